/*
 * Holds one enemy row as public fields. The constructor sets every field except enemyId, which it
 * leaves null.
 */
package com.galdalia.flyisland.entity.javabean;

/**
 * A row of json/enemy.json.
 */
public class EnemyProperty {
	public String enemyId;
	/**
	 * Asset.loadRes turns this into the skeleton path role/enemy/enemy_<enemyModelNum>.atlas and
	 * queues each distinct model once.
	 */
	public int enemyModelNum;
	public String animStr;
	public String bltFile;
	public String bltId;
	public int atk;
	public int life;

	public EnemyProperty(int enemyModelNum, String animStr, String bltFile, String bltId, int atk, int life) {
		this.enemyModelNum = enemyModelNum;
		this.animStr = animStr;
		this.bltFile = bltFile;
		this.bltId = bltId;
		this.atk = atk;
		this.life = life;
	}
}
