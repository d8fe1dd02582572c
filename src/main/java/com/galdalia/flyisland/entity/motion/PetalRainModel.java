/*
 * After a 0.3-second random drift, the actor moves at speed 12, starting from heading -30 and
 * turning counter-clockwise slowly. Once its x passes rotateX, it spins 7 degrees per frame until
 * its angle exceeds 360, then goes back to the slow turn.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;

public class PetalRainModel extends MotionModel {

	float initSpeedTime = 0.3f;
	Vector2 initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
	boolean isSlow = true;
	boolean fastSpinDone = false;
	int modelNum = 0;
	float rotateX;// 旋转分割线

	public PetalRainModel(FatherScreen screen, ActorEx actor, int modelNum) {
		super(screen, actor, 12);
		this.modelNum = modelNum;
		// modelNum 0 puts the switch line at x 400 and turns 1.5 degrees per slow frame; any other
		// value uses x 700 and 1 degree.
		if (modelNum == 0) {
			rotateX = 400;
		} else {
			rotateX = 700;
		}
		setAngle(-30);

	}

	@Override
	public void act(Actor actor, float delta) {
		if (initSpeedTime > 0) {
			initSpeedTime -= delta;
			actor.moveBy(initSpeed.x, initSpeed.y);
		} else {
			actor.moveBy(xSpeed, ySpeed);
			if (isSlow) {
				if (modelNum == 0) {
					setAngle(getAngle() + 1.5f);
				} else {
					setAngle(getAngle() + 1);
				}

				// fastSpinDone allows only one fast spin. After crossing rotateX the actor turns 7 degrees
				// per frame until its angle passes 360, then turns slowly for good.
				if (actor.getX() > rotateX && !fastSpinDone) {
					isSlow = false;
					fastSpinDone = true;
				}
			} else {
				setAngle(getAngle() + 7);
				// The angle is never wrapped, so if it is already past 360 when the fast spin
				// starts, the spin lasts a single frame.
				if (getAngle() > 360) {
					isSlow = true;
				}
			}
		}
	}

}
