package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalia.flyisland.utils.AnimateFactory;

/**
 * Sprite-sheet animation actor, sized to one frame. It can remove itself when the animation
 * ends, after a number of cycles, or after a time.
 */
public class AnimEx extends ActorEx {

	protected Animation animation;
	protected float stateTime;
	private boolean isRemoveOnFinish;
	private int playTimesUpper;
	private float removeTimer;

	/**
	 * @param filePath sprite sheet, split row by row into tileW x tileH frames
	 * @param frameDuration 帧播放间隔
	 */
	public AnimEx(String filePath, int tileW, int tileH, float frameDuration, Animation.PlayMode playMode) {
		this(AnimateFactory.getAnimate(filePath, tileW, tileH, frameDuration, playMode));
	}

	public AnimEx(Animation animation) {
		this.animation = animation;
		TextureRegion frame = (TextureRegion) animation.getKeyFrames()[0];
		// Through the overridable setSize: subclasses build their hit shapes there.
		setSize(frame.getRegionWidth(), frame.getRegionHeight());
	}

	/** Removed once the frames have played through once, whatever the play mode. */
	public void setRemoveOnFinish() {
		isRemoveOnFinish = true;
	}

	/** Removed after that many full cycles. */
	public void setPlayTimesUpper(int times) {
		playTimesUpper = times;
	}

	/** Removed after that many seconds from now. */
	public void setRemoveTimer(float seconds) {
		removeTimer = seconds;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
		if (removeTimer > 0 && (removeTimer -= delta) <= 0) {
			remove();
		} else if (isRemoveOnFinish && animation.isAnimationFinished(stateTime)) {
			remove();
		} else if (playTimesUpper > 0 && stateTime >= playTimesUpper * animation.getAnimationDuration()) {
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		TextureRegion frame = (TextureRegion) animation.getKeyFrame(stateTime);
		batch.draw(frame, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
