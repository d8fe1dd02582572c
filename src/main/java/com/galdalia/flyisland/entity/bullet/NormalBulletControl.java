package com.galdalia.flyisland.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.Hero;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.BulletControlProperty;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.entity.motion.FallInSkyModel;
import com.galdalia.flyisland.entity.motion.FollowModel;
import com.galdalia.flyisland.entity.motion.GoTrackModel;
import com.galdalia.flyisland.entity.motion.LineModel;
import com.galdalia.flyisland.entity.motion.MotionModel;
import com.galdalia.flyisland.entity.motion.PetalModel;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;

/**
 * Every fireTimeInterval s a volley of bulletNum bullets starts; bullet i leaves
 * i*bulletTimeInterval s later at bulletAngles[i], the volley stacked heightOffset apart around the
 * fire point. The first volley leaves at once.
 */
public class NormalBulletControl extends BulletControl {
	private float timer;
	private int shot;

	public NormalBulletControl(FatherScreen screen, Hero hero, Group bulletGroup, BulletControlProperty p) {
		super(screen, hero, bulletGroup, p);
		timer = p.fireTimeInterval;
	}

	@Override
	public void act(float delta) {
		timer += delta;
		if (timer >= p.fireTimeInterval) {
			timer = 0;
			shot = 0;
		}
		while (shot < p.bulletNum && timer >= shot * p.bulletTimeInterval) {
			fire(shot++);
		}
	}

	private void fire(int i) {
		BulletProperty bp = TableFactory.getInst().getBullet(p.bulletId);
		SequenceFrameBullet bullet = new SequenceFrameBullet(bp, null);
		// The motion models take their heading from the rotation when they are built.
		bullet.setRotation(p.bulletAngles[i % p.bulletAngles.length]);
		bullet.setPosition(hero.getSkelX() + fireX - bullet.getWidth() / 2,
				hero.getSkelY() + fireY + p.heightOffset * (i - (p.bulletNum - 1) / 2f) - bullet.getHeight() / 2);
		bullet.track = getModel(bp, bullet);
		bullet.atkScl = bltAtkScl;
		bulletGroup.addActor(bullet);
	}

	/** traceClass names the motion model; homing needs enemies, so off the game screen it flies straight. */
	private MotionModel getModel(BulletProperty bp, SequenceFrameBullet bullet) {
		if (bp.traceClass.equals("FollowModel") && screen instanceof GameScreen) {
			return new FollowModel(screen, bullet, bp.speed, ((GameScreen) screen).enemyGroup);
		} else if (bp.traceClass.equals("GoTrackModel")) {
			return new GoTrackModel(screen, bullet, bp.speed);
		} else if (bp.traceClass.equals("PetalModel")) {
			return new PetalModel(screen, bullet, bp.speed);
		} else if (bp.traceClass.equals("FallInSkyModel")) {
			return new FallInSkyModel(screen, bullet, bp.speed);
		}
		return new LineModel(screen, bullet, bp.speed);
	}
}
