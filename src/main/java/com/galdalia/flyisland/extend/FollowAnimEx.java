package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * 跟随主角移动的动画
 * 
 *
 */
public class FollowAnimEx extends AnimEx {

	private ActorEx followActor;
	private float x;
	private float y;
	
	
	/**
	 * @param filePath
	 * @param tileW
	 * @param tileH
	 * @param frameDuration 帧播放间隔
	 * @param playMode
	 */
	public FollowAnimEx(String filePath, int tileW, int tileH, float frameDuration, Animation.PlayMode playMode) {
		super(filePath, tileW, tileH, frameDuration, playMode);
		
	}

	/**
	 * 设置跟随对象-自动居于中央
	 * @param actor 跟随的对象
	 */
	public void setFollowActor(ActorEx actor) {
		this.followActor = actor;
		// The offset centres the animation on the actor; e.g. a 100-wide actor and a 40-wide
		// animation give 30.
		this.x = followActor.getWidth()/2 - getWidth()/2;
		this.y = followActor.getHeight()/2 - getHeight()/2;
	}
	
	/**
	 * 设置跟随对象
	 * @param actor
	 * @param x 在跟随对象上x的偏移量
	 * @param y 同上
	 */
	public void setFollowActor(ActorEx actor, float x, float y){
		this.followActor = actor;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(followActor != null){
			// Re-applied every frame after super.act, so the animation tracks the actor's latest
			// position.
			setPosition(followActor.getX() + x, followActor.getY() + y);
		}
	}
}
