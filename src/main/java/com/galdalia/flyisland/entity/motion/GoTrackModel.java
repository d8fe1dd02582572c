/*
 * For its first half second the actor drifts by a random whole offset from -3 to 3 on each axis
 * per frame. After that its speed grows by 1 each frame along its rotation, with no upper limit.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;

public class GoTrackModel extends MotionModel{
	Vector2 initSpeed;
	float initSpeedTime = 0.5f;
	public GoTrackModel(FatherScreen screen, ActorEx actor, float speed) {
		super(screen, actor, speed);
		initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
	}
	@Override
	public void act(Actor actor, float delta) {
		if (initSpeedTime > 0) {
			initSpeedTime -= delta;
			actor.moveBy(initSpeed.x, initSpeed.y);
		}else {
			setSpeed(getSpeed()+1);
			actor.moveBy(xSpeed, ySpeed);
		}
		
	}

}
