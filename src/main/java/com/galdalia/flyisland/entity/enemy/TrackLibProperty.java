package com.galdalia.flyisland.entity.enemy;

/**
 * One trackLib.json entry, keyed by its string id in TableFactory.
 */
public class  TrackLibProperty {
    public int trackId;
    public float[] enemyPos;
    public int randomFac;
    public float[] track;
    public TrackLibProperty(int trackId, float[] enemyPos, int randomFac, float[] track) {
        this.trackId = trackId;
        this.enemyPos = enemyPos;
        this.randomFac = randomFac;
        this.track = track;
    }

}
