/*
 * A looping wind animation sweeps right 5 units per frame and carries a triangular collision
 * polygon with it. Each frame, every enemy whose polygon overlaps the triangle is hurt by the
 * hero's skill attack.
 */
package com.galdalia.flyisland.entity.effect;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entity.enemy.Enemy;
import com.galdalia.flyisland.extend.AnimEx;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.screen.GameScreen;

public class WindEffect extends AnimEx {

	GameScreen screen;
	CollisionPolygon cp;
	
	public WindEffect(GameScreen screen) {
		super("img/game/petSkillEffect3.png", 736, 731, 0.08f, Animation.PlayMode.LOOP);
		this.screen = screen;
		// The triangle is given as x,y pairs measured from the effect's position.
		cp = new CollisionPolygon(new float[] { 349, 2, 688, 511, 112, 508 });
	}

	@Override
	public void setPosition(float x, float y) {
		// Overridden so direct placement also moves the polygon and keeps the hitbox aligned.
		super.setPosition(x, y);
		cp.setPosition(x, y);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		moveBy(5, 0);
		cp.setPosition(getX(), getY());
		SnapshotArray<Actor> children = screen.enemyGroup.getChildren();
		// begin() returns a snapshot array, so enemies removed by hurt during the loop do not
		// shift the iteration.
		Actor[] actors = children.begin();
		for (int i = 0, k = children.size; i < k; i++) {
			Actor actor = actors[i];
			if (actor instanceof Enemy) {
				Enemy enemy = (Enemy) actor;
				if (enemy.getPolygon().overlaps(cp)) {
					// Damage is applied on every frame the overlap lasts, not once per enemy.
					enemy.hurt(screen.hero.getHeroProperty().skillATK);
				}
			}
		}
	}
	
	
}
