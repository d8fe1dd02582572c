/*
 * Mutable record of one event rule with chainable setters: cond, comp and value feed condRst,
 * while resultKind, way, rstVal, by and frame pass unchanged to the Modifier it spawns.
 */
package com.galdalia.flyisland.entity.bullet.edit;

public class EventData {
	String cond;
	String comp;
	/**
	 * Kept as text and parsed as a float on every evaluation, so a non-numeric value throws
	 * NumberFormatException.
	 */
	String value;
	String resultKind;
	String way;
	String rstVal;
	String by;
	/**
	 * Becomes the Modifier's timeLimit, the number of frames it applies its step.
	 */
	int frame;

	public String getCond() {

		return cond;
	}

	public String getComp() {
		return comp;
	}

	public String getValue() {

		return value;
	}

	public String getResultKind() {

		return resultKind;
	}

	public String getWay() {
		return way;
	}

	public String getRstVal() {

		return rstVal;
	}

	public String getBy() {

		return by;
	}

	public int getFrame() {

		return frame;
	}

	public EventData setCond(String cond) {
		this.cond = cond;
		return this;
	}

	public EventData setComp(String comp) {
		this.comp = comp;
		return this;
	}

	public EventData setValue(String value) {
		this.value = value;
		return this;
	}

	public EventData setResultKind(String resultKind) {
		this.resultKind = resultKind;
		return this;
	}

	public EventData setWay(String way) {
		this.way = way;
		return this;
	}

	public EventData setRstVal(String rstVal) {
		this.rstVal = rstVal;
		return this;
	}

	public EventData setBy(String by) {
		this.by = by;
		return this;
	}

	public EventData setFrame(int frame) {
		this.frame = frame;
		return this;
	}

}
