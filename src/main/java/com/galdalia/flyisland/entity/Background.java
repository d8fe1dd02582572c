package com.galdalia.flyisland.entity;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.MyMath;

/**
 * The level's backdrop: two copies 960 apart scrolling left by speed px a frame, as
 * MainGroup.BgLayer does. One image per ten levels; battle mode (level 0) takes the first.
 */
public class Background extends Group implements Pauseable {
	private ImageEx imgs[] = new ImageEx[2];
	private float speed = 6;
	private float bgDistance;

	public Background(GameScreen screen, int levelNum) {
		for (int i = 0; i < imgs.length; i++) {
			imgs[i] = new ImageEx("img/game/gameBg" + MyMath.change1_50To0_4(Math.max(levelNum, 1)) + ".jpg");
			imgs[i].setPos(960 * i, 0);
			addActor(imgs[i]);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		bgDistance += speed;
		imgs[0].moveBy(-speed, 0);
		if (imgs[0].getX() <= -960) {
			imgs[0].moveBy(960, 0);
		}
		imgs[1].setX(imgs[0].getX() + 960);
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/** Total distance scrolled, the sum of the speeds of every frame so far. */
	public float getBgDistance() {
		return bgDistance;
	}
}
