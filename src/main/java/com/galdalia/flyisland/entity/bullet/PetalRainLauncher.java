/*
 * The launcher is an actor that works wherever it is added. Its timer starts at 0, so the first
 * petal leaves on the first act. Each petal is a new EditBullet placed at the launcher's position
 * and added to the hero's bullet group, with PetalRainModel driving its path.
 */
package com.galdalia.flyisland.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entity.bullet.edit.EditBullet;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.entity.motion.PetalRainModel;
import com.galdalia.flyisland.screen.GameScreen;

/**
 * The rabbit's skill: from (x, y) it sends 20 petals, one each 0.1 s, along PetalRainModel
 * modelNum, each doing the hero's skillATK, then removes itself.
 */
public class PetalRainLauncher extends Actor {
	private GameScreen screen;
	private int modelNum;
	private int count = 20;
	private float timer;

	public PetalRainLauncher(GameScreen screen, float x, float y, int modelNum) {
		this.screen = screen;
		this.modelNum = modelNum;
		setPosition(x, y);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		timer -= delta;
		if (timer <= 0) {
			// The timer is reset to 0.1 rather than increased by 0.1, so a long frame launches
			// only one petal; a lagging game slows the rain instead of releasing a burst.
			timer = 0.1f;
			BulletProperty bp = TableFactory.getInst().getBullet("rabbitPetal");
			// Attack is read again for every petal, so a change to skillATK during the rain
			// applies to the petals launched after it.
			bp.atk = screen.hero.getHeroProperty().skillATK;
			SequenceFrameBullet petal = new EditBullet(bp, null);
			petal.setPosition(getX(), getY());
			petal.track = new PetalRainModel(screen, petal, modelNum);
			screen.heroBulletGroup.addActor(petal);
			// Count is decremented first, so with count 20 the launcher removes itself right after
			// the 20th petal, about 1.9 s after the first.
			if (--count == 0) {
				remove();
			}
		}
	}
}
