/*
 * Plain holder for one emitter's base values. B_Ctrl reads start, end and the event list straight
 * from here, and reads all other values through CtrlModData, which adds the runtime offsets.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import java.util.ArrayList;

/**
 * One bullet emitter of an enemy's script, as ParseMFSV reads it. Frames and degrees; the setters
 * chain.
 */
public class CtrlData {
	/**
	 * Frames counted by B_Ctrl's timeLine: firing starts no earlier than frame 2 and start, and an
	 * end of 0 or below never removes the emitter.
	 */
	private int start, end;
	/**
	 * Speed is in px per frame and acceleration in px per frame squared, with directions in
	 * degrees; B_Ctrl turns them into x and y parts with cos and sin.
	 */
	private float speed, speedDir, acc, accDir;
	/**
	 * Offset of the emitter from the enemy's bullet bone.
	 */
	private float offsetX, offsetY;
	/**
	 * r and rotate put the emitter on a circle of radius r at angle rotate around that point;
	 * bulletDir is the centre of the spread.
	 */
	private float r, rotate, bulletDir;
	/**
	 * fireNum bullets leave every interval frames; since the timer is decremented before the
	 * check, an interval of 0 or 1 fires on every frame.
	 */
	private int fireNum, interval;
	/**
	 * Spread width in degrees: fireNum 3 with round 90 gives -30, 0 and 30 around bulletDir, and
	 * fireNum 4 with round 360 gives -135, -45, 45 and 135.
	 */
	private float round;
	/**
	 * B_Ctrl builds one EventCheck for each group, and the group's true conditions add Modifiers
	 * that change CtrlModData.
	 */
	private ArrayList<EventGroupData> eventList = new ArrayList<EventGroupData>();

	public ArrayList<EventGroupData> getEventList() {
		return eventList;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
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

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public float getR() {
		return r;
	}

	public float getRotate() {
		return rotate;
	}

	public float getBulletDir() {
		return bulletDir;
	}

	public int getFireNum() {
		return fireNum;
	}

	public int getInterval() {
		return interval;
	}

	public float getRound() {
		return round;
	}

	/**
	 * Setters return this so that a parser can chain them.
	 */
	public CtrlData setStart(int start) {
		this.start = start;
		return this;
	}

	public CtrlData setEnd(int end) {
		this.end = end;
		return this;
	}

	public CtrlData setSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	public CtrlData setSpeedDir(float speedDir) {
		this.speedDir = speedDir;
		return this;
	}

	public CtrlData setAcc(float acc) {
		this.acc = acc;
		return this;
	}

	public CtrlData setAccDir(float accDir) {
		this.accDir = accDir;
		return this;
	}

	public CtrlData setOffsetX(float offsetX) {
		this.offsetX = offsetX;
		return this;
	}

	public CtrlData setOffsetY(float offsetY) {
		this.offsetY = offsetY;
		return this;
	}

	public CtrlData setR(float r) {
		this.r = r;
		return this;
	}

	public CtrlData setRotate(float rotate) {
		this.rotate = rotate;
		return this;
	}

	public CtrlData setBulletDir(float bulletDir) {
		this.bulletDir = bulletDir;
		return this;
	}

	public CtrlData setFireNum(int fireNum) {
		this.fireNum = fireNum;
		return this;
	}

	public CtrlData setInterval(int interval) {
		this.interval = interval;
		return this;
	}

	public CtrlData setRound(float round) {
		this.round = round;
		return this;
	}

}
