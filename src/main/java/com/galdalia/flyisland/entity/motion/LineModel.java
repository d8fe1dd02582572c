/*
 * Moves the actor each frame by a fixed step, taken from the speed and the actor's rotation when
 * the model was built.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;

public class LineModel extends MotionModel{

	public LineModel(FatherScreen screen, ActorEx actor, float speed) {
		super(screen, actor, speed);
	}

	@Override
	public void act(Actor actor, float delta) {
		actor.moveBy(xSpeed, ySpeed);
	}

}
