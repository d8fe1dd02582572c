/*
 * Layers runtime offsets over a TrackData: every getter returns the offset plus the base value,
 * and every setter adds to the offset instead of replacing it. The speed, acceleration and
 * position setters also raise dirty flags, which TrackCtrl reads and clears after recomputing its
 * vectors or position. The constructor raises all flags so the first frame applies the base
 * values.
 */
package com.galdalia.flyisland.entity.bullet.edit;

public class TrackModData {
	private TrackData trackData;
	private int start = 0;
	private int end = 0;
	private float speed = 0;// 速度大小
	private float speedDir = 0;// 速度方向
	private float acc = 0;// 加速度大小
	private float accDir = 0;// 加速度方向
	private float x = 0, y = 0;
	/**
	 * Scale offsets start at 0, so the scale getters return the base scale until a modifier adds
	 * to them.
	 */
	private float scaleX, scaleY;

	private boolean accCha;// 用于标记变化脏数据
	private boolean speedCha;
	private boolean positionCha;
	private boolean birth;

	public TrackModData(TrackData trackData) {
		this.trackData = trackData;
		accCha = true;
		speedCha = true;
		positionCha = true;
		birth = true;
	}

	public TrackData getTrackData() {
		return trackData;
	}

	public boolean isBirth() {
		return birth;
	}

	public void setBirth(boolean birth) {
		this.birth = birth;
	}

	public boolean isPositionCha() {
		return positionCha;
	}

	public void setPositionCha(boolean positionCha) {
		this.positionCha = positionCha;
	}

	public boolean isSpeedCha() {
		return speedCha;
	}

	public boolean isAccCha() {
		return accCha;
	}

	public void setSpeedCha(boolean speedCha) {
		this.speedCha = speedCha;
	}

	public void setAccCha(boolean accCha) {
		this.accCha = accCha;
	}

	/**
	 * Example: base scale 1 followed by two calls to setScaleX(0.5) gives 2.
	 */
	public float getScaleX() {
		return scaleX + trackData.getScaleX();
	}

	public float getScaleY() {
		return scaleY + trackData.getScaleY();
	}

	public float getSpeed() {
		return speed + trackData.getSpeed();
	}

	public float getSpeedDir() {
		return speedDir + trackData.getSpeedDir();
	}

	public float getAcc() {
		return acc + trackData.getAcc();
	}

	public float getAccDir() {
		return accDir + trackData.getAccDir();
	}

	public int getStart() {
		return start + trackData.getStart();
	}

	public int getEnd() {

		return end + trackData.getEnd();
	}

	public float getX() {
		return x + trackData.getX();
	}

	public float getY() {
		return y + trackData.getY();
	}

	public void setScaleX(float scaleX) {
		this.scaleX += scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY += scaleY;
	}

	/**
	 * start and end raise no flag because TrackCtrl reads them on every frame.
	 */
	public void setStart(int start) {
		this.start += start;
	}

	public void setEnd(int end) {
		this.end += end;
	}

	public void setSpeed(float speed) {
		this.speed += speed;
		speedCha = true;
	}

	public void setSpeedDir(float speedDir) {
		this.speedDir += speedDir;
		speedCha = true;
	}

	public void setAcc(float acc) {
		this.acc += acc;
		accCha = true;
	}

	public void setAccDir(float accDir) {
		this.accDir += accDir;
		accCha = true;
	}

	/**
	 * Example: base x 100 and setX(5) gives 105. The raised flag makes TrackCtrl call setPosition,
	 * which discards any movement accumulated through moveBy.
	 */
	public void setX(float x) {
		this.x += x;
		positionCha = true;
	}

	public void setY(float y) {
		this.y += y;
		positionCha = true;
	}

}
