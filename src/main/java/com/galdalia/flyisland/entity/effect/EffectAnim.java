/*
 * An animation that can track another actor. Each frame after the animation advances, it
 * repositions itself at the followed actor's position plus a fixed offset.
 */
package com.galdalia.flyisland.entity.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extend.AnimEx;

public class EffectAnim extends AnimEx {

    Actor followActor;
    float offsetX, offsetY;

    public EffectAnim(String filePath, int tileW, int tileH, float frameDuration, Animation.PlayMode playMode) {
        super(filePath, tileW, tileH, frameDuration, playMode);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With no followed actor, the position stays wherever it was last set.
        if (followActor != null) {
            setPosition(followActor.getX() + offsetX, followActor.getY() + offsetY);
        }
    }

    public void setFollowActor(Actor followActor) {
        this.followActor = followActor;
    }

    /**
     * Also places the effect at once, so it does not show at a stale position for one frame before
     * act runs.
     */
    public void setFollowActor(Actor followActor, float offsetX, float offsetY) {
        this.followActor = followActor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        setPosition(followActor.getX() + offsetX, followActor.getY() + offsetY);
    }

    public Animation getAnim() {
        return animation;
    }
}
