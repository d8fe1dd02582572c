/*
 * Steers a homing actor. After a half-second random drift, it speeds up by 0.3 per frame and turns
 * up to maxAngle degrees per frame toward a SkeletonActor's center. isAddAngle2Target picks the
 * turn direction. The target is either given directly or taken from a Group by getNearActor.
 * setMoveAngle and the setSpeed override keep xSpeed and ySpeed in step with rotation and speed.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.utils.MyMath;

public class FollowModel extends MotionModel {
	private SkeletonActor targetActor;
	private float maxAngle = 1;// 转弯能力
	private Group dstGroup;
	Vector2 initSpeed;
	float initSpeedTime = 0.5f;
	/**
	 * Group form: there is no target at first, so act searches dstGroup until one is found.
	 */
	public FollowModel(FatherScreen screen, ActorEx actor, float speed,Group dstGroup) {
		super(screen, actor, speed);
		this.dstGroup = dstGroup;
		initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
	}

	/**
	 * Fixed-target form: dstGroup stays null, so once the target has no parent the actor only
	 * flies straight.
	 */
	public FollowModel(FatherScreen screen, ActorEx actor, float speed,SkeletonActor dstActor) {
		super(screen, actor, speed);
		targetActor = dstActor;
		initSpeed = new Vector2(MathUtils.random(-3, 3), MathUtils.random(-3, 3));
	}

	/**
	 * Wraps by whole turns into the range -180 to 180; for example, 370 gives 10 and -190 gives
	 * 170.
	 */
	public float angle2180180(float angle0) {
		float angle = angle0;
		while (angle > 180) {
			angle -= 360;
		}
		while (angle < -180) {
			angle += 360;
		}
		return angle;
	}

	/**
	 * Returns true when turning counter-clockwise is the shorter way to the enemy, with atan2
	 * giving the target angle in degrees. For example, with bullet 170 and target -170, the gap of
	 * 340 exceeds 180, so it adds and crosses 180 after 10 degrees.
	 */
	public boolean isAddAngle2Target(float bulletAngle, float bulletX, float bulletY, float enemyX, float enemyY) {
		boolean isAdd = false;
		float targetAngle = MathUtils.atan2(enemyY - bulletY, enemyX - bulletX) * MathUtils.radiansToDegrees;
		float to180180Angle = angle2180180(bulletAngle);
		if (targetAngle > to180180Angle) {
			if (targetAngle-to180180Angle > 180){
				isAdd = false;
			}else {
				isAdd = true;
			}
		} else {
			if (to180180Angle  - targetAngle > 180) {
				isAdd = true;
			} else {
				isAdd = false;
			}
		}
		return isAdd;
	}

	public void setMoveAngle(float moveAngle) {
		if (moveAngle != actor.getRotation()) {
			xSpeed = getSpeed() * MathUtils.cosDeg(moveAngle);
			ySpeed = getSpeed() * MathUtils.sinDeg(moveAngle);
			actor.setRotation(moveAngle);
		}
	}

	@Override
	public void setSpeed(float speed) {
		// Because of this guard, a zero speed passed through the superclass constructor changes
		// nothing and leaves both components at 0.
		if (speed != getSpeed()) {
			xSpeed = MathUtils.cosDeg(actor.getRotation()) * speed;
			ySpeed = MathUtils.sinDeg(actor.getRotation()) * speed;
			super.setSpeed(speed);
		}
	}

	/**
	 * Returns true on the first initialised SkeletonActor child whose getA1toA2Dst2 value from
	 * this actor's origin is below 9000000, and makes that child the target. Null slots in the
	 * begin() array fail instanceof and are skipped, and end() runs on both return paths.
	 */
	private boolean getNearActor(){
		float dis = 9000000;
		SkeletonActor dst;
		SnapshotArray<Actor> children = dstGroup.getChildren();
		Object[] childrens = children.begin();
		for (int i = 0; i < childrens.length; i++) {
			if (childrens[i] instanceof SkeletonActor) {
				dst = (SkeletonActor) childrens[i];
				if (dst.isInit()) {
					float tmpDis = MyMath.getA1toA2Dst2(actor.getX()+actor.getOriginX(), actor.getY()+actor.getOriginY(), dst.getSkelX(), dst.getSkelY());
					if (tmpDis < dis) {
						targetActor = dst;
						children.end();
						return true;
					}
				}
			}
		}
		children.end();
		return false;
	}
	@Override
	public void act(Actor actor, float delta) {
		if (initSpeedTime > 0) {
			initSpeedTime -= delta;
			actor.moveBy(initSpeed.x, initSpeed.y);
			return;
		}
		setSpeed(getSpeed()+0.3f);
		if (targetActor != null && targetActor.hasParent()) {
			float currAngle = actor.getRotation();
			float actorX = actor.getX();
			float centerX = actor.getOriginX() + actorX;
			float actorY = actor.getY();
			float centerY = actor.getOriginY() + actorY;
			// 接下来计算 是加还是减
			if (isAddAngle2Target(currAngle, centerX, centerY, targetActor.getCenX(), targetActor.getCenY())) {
				setMoveAngle(maxAngle + currAngle);
			} else {
				setMoveAngle(currAngle - maxAngle);
			}
		}else if (dstGroup != null) {
			// Without a live target it only searches its group, if it was given one. This frame it
			// still moves straight.
			getNearActor();
		}
		actor.moveBy(xSpeed, ySpeed);
		
	}

}
