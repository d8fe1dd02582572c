/*
 * After a 0.2-second drift by a random whole offset per frame, the actor moves along its heading.
 * The heading starts at 30 degrees and drops 1 degree per frame until it reaches -30, which takes
 * 60 frames.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;

public class PetalModel extends MotionModel {

	float initSpeedTime = 0.2f;
	Vector2 initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
	public PetalModel(FatherScreen screen, ActorEx actor, float speed) {
		super(screen, actor, speed);
		setAngle(30);
	}

	@Override
	public void act(Actor actor, float delta) {
		if (initSpeedTime > 0) {
			initSpeedTime -= delta;
			actor.moveBy(initSpeed.x, initSpeed.y);
		} else {
			if (getAngle() > -30) {
				setAngle(getAngle() - 1);
			}
			actor.moveBy(xSpeed, ySpeed);
		}
	}

}
