/*
 * Abstract movement path; subclasses move an actor in actMove, given a Runnable.
 */
package com.galdalia.flyisland.entity.enemy;

import com.galdalia.flyisland.extend.ActorEx;

public abstract class Track {
	public float x,y;

	public Track(){

	}

	public abstract void actMove(ActorEx actor, Runnable afterExecute);
}
