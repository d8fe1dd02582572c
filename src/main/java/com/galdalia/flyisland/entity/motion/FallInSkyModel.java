/*
 * Moves the actor along its heading until y passes 540, then puts it at a random x from 0 to 500
 * at y 600, facing 270 degrees with speed 0, waits two seconds, and lets it fall.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;

public class FallInSkyModel extends MotionModel {

	int moveStep=0;
	float timer = 2;
	public FallInSkyModel(FatherScreen screen, ActorEx actor, float speed) {
		super(screen, actor, speed);
	}



	@Override
	public void act(Actor actor, float delta) {
		actor.moveBy(xSpeed, ySpeed);
		if (moveStep==0&&actor.getY()>540) {
			moveStep =1;
			this.setSpeed(0);
			setAngle(270);
			actor.setX(MathUtils.random(0, 500));
			actor.setY(600);
		}
		
		if (moveStep == 1) {
			timer-=delta;
			if (timer<=0) {
				this.setSpeed(7);
				moveStep = 2;
			}
		}
		
		// Speed grows by 1 per frame with no cap, so the fall runs 7, 8, 9 and so on.
		if (moveStep== 2) {
			this.setSpeed(getSpeed()+1);
		}
			
		
	}

}
