package com.galdalia.flyisland.entity.enemy;

/**
 * One trackLib.json entry, keyed by its string id in TableFactory. trackId receives the
 * constructor's blockId argument.
 */
public class  TrackLibProperty {
    public int trackId;
    public float[] enemyPos;
    public int randomFac;
    public float[] track;
    public TrackLibProperty(int blockId, float[] enemyPos, int randomFac, float[] track) {
        this.trackId = blockId;
        this.enemyPos = enemyPos;
        this.randomFac = randomFac;
        this.track = track;
    }

}
