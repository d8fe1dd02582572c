package com.galdalia.flyisland.entity.bullet.edit;

import java.util.ArrayList;

/**
 * The state every bullet of one emitter starts with, as ParseMFSV reads it. life is in frames and
 * the motion is relative to the launch angle; the offsets are MyType text, so "a~b" gives each
 * bullet its own random offset.
 */
public class BulletData {
	private int life;
	private String model, anim;
	private float scaleX, scaleY;
	private float speed, speedDir, acc, accDir;
	private MyType offsetX, offsetY;
	private int id;
	private ArrayList<EventGroupData> eventList = new ArrayList<EventGroupData>();

	public ArrayList<EventGroupData> getEventList() {
		return eventList;
	}

	public int getLife() {
		return life;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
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
		return offsetX.getFloatValue();
	}

	public float getOffsetY() {
		return offsetY.getFloatValue();
	}

	public BulletData setLife(int life) {
		this.life = life;
		return this;
	}

	public BulletData setModel(String model) {
		this.model = model;
		return this;
	}

	public BulletData setAnim(String anim) {
		this.anim = anim;
		return this;
	}

	public BulletData setScaleX(float scaleX) {
		this.scaleX = scaleX;
		return this;
	}

	public BulletData setScaleY(float scaleY) {
		this.scaleY = scaleY;
		return this;
	}

	public BulletData setSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	public BulletData setSpeedDir(float speedDir) {
		this.speedDir = speedDir;
		return this;
	}

	public BulletData setAcc(float acc) {
		this.acc = acc;
		return this;
	}

	public BulletData setAccDir(float accDir) {
		this.accDir = accDir;
		return this;
	}

	public BulletData setOffsetX(String offsetX) {
		this.offsetX = new MyType(offsetX);
		return this;
	}

	public BulletData setOffsetY(String offsetY) {
		this.offsetY = new MyType(offsetY);
		return this;
	}

	public BulletData setId(int id) {
		this.id = id;
		return this;
	}

}
