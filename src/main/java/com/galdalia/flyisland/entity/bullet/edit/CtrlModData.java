/*
 * B_Ctrl owns one of these per emitter and reads every position and firing value through it on
 * each frame, so a Modifier step takes effect at the next read. Only speed, speed direction,
 * acceleration and acceleration direction set a dirty flag. B_Ctrl recomputes its x and y speed or
 * acceleration only while the flag is set, then clears it; all other values are read fresh every
 * frame. Both flags start true, so the first active frame builds the vectors.
 */
package com.galdalia.flyisland.entity.bullet.edit;

/**
 * Runtime offsets over a CtrlData, as TrackModData is over a TrackData: getters return base plus
 * offset, setters add to the offset (Modifier passes float steps).
 */
public class CtrlModData {
	private CtrlData ctrlData;
	private float speed, speedDir, acc, accDir;
	private float offsetX, offsetY;
	private float r, rotate, bulletDir;
	/**
	 * These are float offsets over int bases, and B_Ctrl truncates the sums: a fireNum base of 3
	 * with +0.5 still fires 3 bullets, and a second +0.5 makes it 4.
	 */
	private float fireNum, interval, round;

	private boolean speedCha = true;// 用于标记变化脏数据
	private boolean accCha = true;

	public CtrlModData(CtrlData ctrlData) {
		this.ctrlData = ctrlData;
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

	public float getSpeed() {
		return speed + ctrlData.getSpeed();
	}

	public float getSpeedDir() {
		return speedDir + ctrlData.getSpeedDir();
	}

	public float getAcc() {
		return acc + ctrlData.getAcc();
	}

	public float getAccDir() {
		return accDir + ctrlData.getAccDir();
	}

	public float getOffsetX() {
		return offsetX + ctrlData.getOffsetX();
	}

	public float getOffsetY() {
		return offsetY + ctrlData.getOffsetY();
	}

	public float getR() {
		return r + ctrlData.getR();
	}

	public float getRotate() {
		return rotate + ctrlData.getRotate();
	}

	public float getBulletDir() {
		return bulletDir + ctrlData.getBulletDir();
	}

	public float getFireNum() {
		return fireNum + ctrlData.getFireNum();
	}

	public float getInterval() {
		return interval + ctrlData.getInterval();
	}

	public float getRound() {
		return round + ctrlData.getRound();
	}

	/**
	 * A step here only marks speed as dirty; the new velocity is computed in B_Ctrl's next active
	 * frame.
	 */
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
	 * Offset, r and rotate changes move the emitter at the next frame without any flag, because
	 * its position is rebuilt every frame.
	 */
	public void setOffsetX(float offsetX) {
		this.offsetX += offsetX;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY += offsetY;
	}

	public void setR(float r) {
		this.r += r;
	}

	public void setRotate(float rotate) {
		this.rotate += rotate;
	}

	/**
	 * Turns the whole spread: a step of 10 on every frame rotates the volley by 10 degrees per
	 * frame.
	 */
	public void setBulletDir(float bulletDir) {
		this.bulletDir += bulletDir;
	}

	public void setFireNum(float fireNum) {
		this.fireNum += fireNum;
	}

	public void setInterval(float interval) {
		this.interval += interval;
	}

	public void setRound(float round) {
		this.round += round;
	}

}
