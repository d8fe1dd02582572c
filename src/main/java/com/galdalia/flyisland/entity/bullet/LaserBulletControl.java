package com.galdalia.flyisland.entity.bullet;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.Hero;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.BulletControlProperty;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.entity.motion.LaserModel;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.utils.Asset;

/**
 * The bird's weapon: one laser from the fire point to the right edge, kept alive while act is
 * called each frame.
 */
public class LaserBulletControl extends BulletControl {
	private SimpleLaser laser;

	public LaserBulletControl(FatherScreen screen, Hero hero, Group bulletGroup, BulletControlProperty p) {
		super(screen, hero, bulletGroup, p);
	}

	@Override
	public void act(float delta) {
		if (laser == null || laser.getParent() == null) {
			laser = new SimpleLaser(TableFactory.getInst().getBullet(p.bulletId));
			laser.model = new LaserModel(screen, laser, 0, hero);
			bulletGroup.addActor(laser);
		}
		laser.idle = 0;
		laser.atk = (int) (laser.bp.atk * bltAtkScl);
		laser.setX(hero.getSkelX() + fireX);
	}

	/**
	 * The beam: the first tile of the bullet sheet stretched 960 long. GameControl clips it at the
	 * nearest enemy hit for the next draw only and restarts atkTimer after each damage tick. It
	 * removes itself a frame after its control stops calling act.
	 */
	public static class SimpleLaser extends ActorEx {
		public float atkTimer;
		int atk, idle;
		BulletProperty bp;
		LaserModel model;
		private TextureRegion region;
		private CollisionPolygon cp;
		private float clipX = Float.MAX_VALUE;

		SimpleLaser(BulletProperty bp) {
			this.bp = bp;
			region = new TextureRegion(Asset.getInst().getTexture(bp.imgPath), 0, 0, bp.tileW, bp.tileH);
			setSize(960, bp.tileH * bp.scale);
			cp = new CollisionPolygon(new float[] { 0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight() });
		}

		public CollisionPolygon getCp() {
			cp.setPosition(getX(), getY());
			return cp;
		}

		public void clip(float x) {
			clipX = x;
		}

		public int getAtk() {
			return atk;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			atkTimer -= delta;
			if (++idle > 1) {
				remove();
				return;
			}
			model.act(this, delta);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			batch.draw(region, getX(), getY(), Math.max(0, Math.min(getWidth(), clipX - getX())), getHeight());
			clipX = Float.MAX_VALUE;
		}
	}
}
