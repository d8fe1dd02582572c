/*
 * Each script change adds its step to an offset field, and readers always get the BulletData base
 * plus the summed offset. The base shared by all bullets of an emitter is therefore never written.
 * Changing speed, speed direction, acceleration or acceleration direction sets the matching dirty
 * flag. The reader then recomputes the velocity and clears the flag with setSpeedCha(false) or
 * setAccCha(false), as B_Ctrl does with CtrlModData.
 */
package com.galdalia.flyisland.entity.bullet.edit;

/**
 * Runtime offsets over a BulletData, one per bullet: getters return base plus offset, setters add
 * to the offset. Both dirty flags start set so the first frame computes the velocity.
 */
public class BulletModData {
	private BulletData bulletData;
	/**
	 * Life and scale have no dirty flag because they are read fresh through the getters.
	 */
	private float life, scaleX, scaleY;
	private float speed, speedDir, acc, accDir;

	private boolean speedCha = true;// 用于标记变化脏数据
	private boolean accCha = true;

	public BulletModData(BulletData bulletData) {
		this.bulletData = bulletData;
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
	 * Base frames plus the summed offset: a base of 60 with two steps of +10 gives 80.
	 */
	public float getLife() {
		return life + bulletData.getLife();
	}

	public float getScaleX() {
		return scaleX + bulletData.getScaleX();
	}

	public float getScaleY() {
		return scaleY + bulletData.getScaleY();
	}

	public float getSpeed() {
		return speed + bulletData.getSpeed();
	}

	public float getSpeedDir() {
		return speedDir + bulletData.getSpeedDir();
	}

	public float getAcc() {
		return acc + bulletData.getAcc();
	}

	public float getAccDir() {
		return accDir + bulletData.getAccDir();
	}

	/**
	 * Like every setter here, this adds to the offset: calling setLife(5) twice adds 10 rather
	 * than setting life to 5.
	 */
	public void setLife(float life) {
		this.life += life;
	}

	public void setScaleX(float scaleX) {
		this.scaleX += scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY += scaleY;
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

}
