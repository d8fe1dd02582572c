package com.galdalia.flyisland.entity.bullet;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.entity.bullet.edit.TrackExeable;
import com.galdalia.flyisland.entity.effect.BangLabel;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.extend.AnimEx;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.utils.GdxUtil;

/**
 * A bullet played from a sprite sheet of tileW x tileH frames and moved each frame by its track.
 * Its hit box is the frame, turned and scaled with the actor. It goes once well off-screen.
 */
public class SequenceFrameBullet extends AnimEx {
	protected BulletProperty bulletProperty;
	TrackExeable track;
	float atkScl = 1;
	private CollisionPolygon cp;

	public SequenceFrameBullet(BulletProperty bulletProperty, TrackExeable track) {
		super(bulletProperty.imgPath, bulletProperty.tileW, bulletProperty.tileH, 0.1f, Animation.PlayMode.LOOP);
		this.bulletProperty = bulletProperty;
		this.track = track;
		setOrigin(Align.center);
		setScale(bulletProperty.scale);
		cp = new CollisionPolygon(new float[] { 0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight() });
		cp.setOrigin(getOriginX(), getOriginY());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		track.act(this, delta);
		// FallInSkyModel parks its bullets at y 600 before they fall.
		if (getX() < -100 || getX() > 1060 || getY() < -100 || getY() > 640) {
			remove();
		}
	}

	public CollisionPolygon getBoundActorCp() {
		cp.setPosition(getX(), getY());
		cp.setRotation(getRotation());
		cp.setScale(getScaleX(), getScaleY());
		return cp;
	}

	/**
	 * Removes the bullet and returns its damage: atk times the attack multiplier; with chance
	 * bangFac a critical hit does 1.4 times that and shows the number.
	 */
	public int destroy() {
		remove();
		addBangEffect();
		int atk = (int) (bulletProperty.atk * atkScl);
		if (MathUtils.random() < bulletProperty.bangFac) {
			atk = (int) (atk * 1.4f);
			GdxUtil.getGameScreen().effect.addActor(new BangLabel(String.valueOf(atk), getCenX(), getCenY()));
		}
		return atk;
	}

	protected void addBangEffect() {
		GdxUtil.getGameScreen().effect.addBulletDestroyEffect(getCenX(), getCenY());
	}
}
