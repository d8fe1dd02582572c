/*
 * Holds how one weapon fires: a height offset, the bullet angles, a bullet id and count, and two
 * time intervals. All fields are public and set once by the constructor.
 */
package com.galdalia.flyisland.entity.javabean;

/**
 * A row of json/bulletControl.json: how a weapon fires its bullets.
 */
public class BulletControlProperty {
	public float heightOffset;
	/**
	 * The constructor stores the caller's array reference, so later writes to that array show
	 * through here.
	 */
	public float[] bulletAngles;
	public String bulletId;
	public int bulletNum;
	public float fireTimeInterval;
	public float bulletTimeInterval;

	public BulletControlProperty(float heightOffset, float[] bulletAngles, String bulletId, int bulletNum, float fireTimeInterval,
			float bulletTimeInterval) {
		this.heightOffset = heightOffset;
		this.bulletAngles = bulletAngles;
		this.bulletId = bulletId;
		this.bulletNum = bulletNum;
		this.fireTimeInterval = fireTimeInterval;
		this.bulletTimeInterval = bulletTimeInterval;
	}
}
