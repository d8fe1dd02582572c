/*
 * Base for the motion models. It keeps a scalar speed and the per-frame x and y steps derived from
 * that speed and the actor's rotation in degrees. Subclasses move the actor by these steps in act.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entity.bullet.edit.TrackExeable;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;

/**
 * 形体模型，可通过setSpeed和setAngle控制运动
 */
public abstract class MotionModel implements TrackExeable{

	protected float xSpeed;
	protected float ySpeed;
	private float speed;
	protected FatherScreen screen;
	protected ActorEx actor;
	public MotionModel(FatherScreen screen, ActorEx actor,float speed) {
		super();
		this.screen = screen;
		this.actor = actor;
		// A subclass override of setSpeed runs here, before the subclass's own fields are
		// initialised.
		setSpeed(speed);
	}

	protected void setSpeed(float speed){
		this.speed = speed;
		// For example, speed 10 at rotation 90 gives xSpeed close to 0 and ySpeed 10.
		xSpeed = speed * MathUtils.cosDeg(actor.getRotation());
		ySpeed = speed * MathUtils.sinDeg(actor.getRotation());
	}
	
	public float getSpeed() {
		return speed;
	}
	
	/**
	 * Re-applies the current speed so the steps follow the new rotation.
	 */
	protected void setAngle(float angle) {
		actor.setRotation(angle);
		setSpeed(getSpeed());
	}

	protected float getAngle(){
		return actor.getRotation();
	}
	
	public abstract void act(Actor actor,float delta);
	
	
	
}
