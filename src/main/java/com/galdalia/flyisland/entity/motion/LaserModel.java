/*
 * Moves the actor along its heading while holding its vertical center on the hero's fire height.
 * On a GameScreen it also keeps the actor's x from falling behind the hero's x.
 */
package com.galdalia.flyisland.entity.motion;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entity.Hero;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;

public class LaserModel extends MotionModel {
	Hero hero;
	boolean isGameScreen = false;
	GameScreen gameScreen;
	public LaserModel(FatherScreen screen, ActorEx actor, float speed,Hero hero) {
		super(screen, actor, speed);
		this.hero = hero;
		if (screen instanceof GameScreen) {
			isGameScreen = true;
			gameScreen = (GameScreen) screen;
		}
	}

	@Override
	public void act(Actor actor, float delta) {
		actor.moveBy(xSpeed, ySpeed);
		if (hero != null) {
			// Centers the actor vertically on the hero's y plus firstBulletControl.fireY. This
			// overrides any vertical step from the move above.
			actor.setY(hero.getY()+hero.firstBulletControl.fireY-actor.getHeight()/2);
		}
		if (isGameScreen) {
			if (gameScreen.hero.getX() > actor.getX()) {
				actor.setX(gameScreen.hero.getX());
			}
		}
		
	}

}
