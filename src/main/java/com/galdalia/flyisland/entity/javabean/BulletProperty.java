/*
 * Holds one bullet row as public fields set once by the constructor: image path, scale and tile
 * size, attack, crit rate, speed, two string keys and a rotation.
 */
package com.galdalia.flyisland.entity.javabean;

/**
 * A row of json/bullet.json.
 */
public class BulletProperty {
	public String imgPath;
	public float scale;
	public int tileW;
	public int tileH;
	/**
	 * HeroProperty takes this atk from the bullet row keyed by its pet weapon id as its ATK, and
	 * triples it for skillATK.
	 */
	public int atk;
	/** 暴击率 */
	public float bangFac;
	public int speed;
	public String traceClass;
	public String belongTo;
	public float rotate;

	public BulletProperty(String imgPath, float scale, int tileW, int tileH, int atk, float bangFac, int speed, String traceClass, String belongTo,
			float rotate) {
		this.imgPath = imgPath;
		this.scale = scale;
		this.tileW = tileW;
		this.tileH = tileH;
		this.atk = atk;
		this.bangFac = bangFac;
		this.speed = speed;
		this.traceClass = traceClass;
		this.belongTo = belongTo;
		this.rotate = rotate;
	}
}
