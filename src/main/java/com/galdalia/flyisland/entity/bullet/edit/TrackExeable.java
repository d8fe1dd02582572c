/*
 * Declares a per-frame hook that acts on a given scene2d Actor.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface TrackExeable {
	void act(Actor actor, float delta);
}
