/*
 * A spinning black-hole image grows at a fixed point (700, 270), then pulls in the enemies on
 * screen. Its constructor queues the whole life of the effect as one action sequence. Partway
 * through, that sequence calls pullInEnemies, which gives each matching enemy its own move, spin
 * and kill actions.
 */
package com.galdalia.flyisland.entity.effect;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.entity.enemy.Enemy;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.screen.GameScreen;

import java.util.Iterator;

public class BlackHoleEffect extends ImageEx {

	int holeCenX = 700, holeCenY = 270;
	GameScreen screen;

	public BlackHoleEffect(GameScreen screen) {
		super("img/game/petSkillEffect4.png");
		this.screen = screen;
		setPosition(holeCenX, holeCenY, Align.center);
		setOrigin(Align.center);
		setScale(0);
		// Grows to scale 2 over 1s, pulls enemies in, holds for 3s, shrinks over 1s, then removes
		// itself. The whole effect lasts 5s.
		addAction(Actions.sequence(Actions.scaleTo(2, 2, 1), Actions.run(new Runnable() {
			@Override
			public void run() {
				pullInEnemies();
			}
		}), Actions.delay(3), Actions.scaleTo(0, 0, 1), Actions.removeActor()));
	}

	public void pullInEnemies() {
		Iterator<Actor> ie = screen.enemyGroup.getChildren().iterator();
		while(ie.hasNext()) {
			Actor actor = ie.next();
			if (actor instanceof Enemy) {
				final Enemy enemy = (Enemy) actor;
				// Only enemies whose model number is below 21 are pulled in; all others are left
				// alone.
				if (enemy.getEnemyModelNum() < 21) {
					// Clears the enemy's existing actions so they cannot fight the pull.
					actor.clearActions();
					// Travel time is distance divided by 100, so an enemy 400 units away takes 4s
					// to arrive. The kill runs in parallel after a fixed 3s, so an enemy farther
					// than 300 units is hurt before it reaches the center.
					enemy.addAction(Actions.parallel(
							Actions.moveTo(holeCenX-enemy.getWidth()/2,holeCenY-enemy.getHeight()/2, Vector2.dst(enemy.getCenX(), enemy.getCenY(), holeCenX, holeCenY)/100),
							Actions.sequence(
									Actions.parallel(
											Actions.rotateBy(1200, 3),
											Actions.delay(3)
											)
									,
									Actions.run(new Runnable() {
										@Override
										public void run() {
											enemy.hurt(999999);
										}
									})
									)
							)
					);
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Adds 5 degrees of spin every frame, independent of delta.
		setRotation(getRotation()+5);
	}
}
