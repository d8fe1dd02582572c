/*
 * Holds the base description of one track: its active frame window, model and animation names,
 * scale, polar speed and acceleration, start position, id and event groups. Setters return this so
 * the parser can chain them, and TrackModData adds its runtime offsets on top of these values.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import java.util.ArrayList;

public class TrackData {
	private int id;
	/**
	 * start and end are frame numbers compared with TrackCtrl's counter, which is 1 on the first
	 * act call. By default the track is active from frame 1 and removed at frame 600.
	 */
	private int start = 1;
	private int end = 600;
	private String model = "enemy_6.atlas";
	private String anim = "enemy_6_daiji";
	private float scaleX = 1, scaleY = 1;
	private float speed = 2;// 速度大小
	/**
	 * Directions are degrees passed to cosDeg and sinDeg, so the default 180 with speed 2 moves
	 * the track 2 units along negative x per frame.
	 */
	private float speedDir = 180;// 速度方向
	private float acc = 0;// 加速度大小
	private float accDir = 0;// 加速度方向
	private float x = 0, y = 0;

	/**
	 * This list instance is shared with TrackCtrl, which builds one EventCheck per group from it
	 * when constructed. Replacing it later does not reach an existing TrackCtrl.
	 */
	private ArrayList<EventGroupData> eventList = new ArrayList<EventGroupData>();

	public int getId() {
		return id;
	}

	public TrackData setId(int id) {
		this.id = id;
		return this;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public TrackData setX(float x) {
		this.x = x;
		return this;
	}

	public TrackData setY(float y) {
		this.y = y;
		return this;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public TrackData setStart(int start) {
		this.start = start;
		return this;
	}

	public TrackData setEnd(int end) {
		this.end = end;
		return this;
	}

	public String getAnim() {
		return anim;
	}

	public TrackData setAnim(String anim) {
		this.anim = anim;
		return this;
	}

	public ArrayList<EventGroupData> getEventList() {
		return eventList;
	}

	public TrackData setEventList(ArrayList<EventGroupData> list) {
		this.eventList = list;
		return this;
	}

	public String getModel() {
		return model;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public TrackData setModel(String model) {
		this.model = model;
		return this;
	}

	public TrackData setScaleX(float scaleX) {
		this.scaleX = scaleX;
		return this;
	}

	public TrackData setScaleY(float scaleY) {
		this.scaleY = scaleY;
		return this;
	}

	public float getSpeed() {
		return speed;
	}

	public float getSpeedDir() {
		return speedDir;
	}

	public float getAcc() {
		return acc;
	}

	public float getAccDir() {
		return accDir;
	}

	public TrackData setSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	public TrackData setSpeedDir(float speedDir) {
		this.speedDir = speedDir;
		return this;
	}

	public TrackData setAcc(float acc) {
		this.acc = acc;
		return this;
	}

	public TrackData setAccDir(float accDir) {
		this.accDir = accDir;
		return this;
	}

}
