/*
 * Holds the settings for one horizontal-obstacle spawn: the track id, the enemy id, the wait time
 * and the track speed scale.
 */
package com.galdalia.flyisland.entity.enemy;

/**
 * 横行障碍轨迹属性
 */
public class BlockProperty {
	public String trackId;
	public String enemyId;
	public float waitTime;
	public float trackSpeedScale;

	public BlockProperty(String trackId, String enemyId, float waitTime, float trackSpeedScale) {
		super();
		this.trackId = trackId;
		this.enemyId = enemyId;
		this.waitTime = waitTime;
		this.trackSpeedScale = trackSpeedScale;
	}
	
}
