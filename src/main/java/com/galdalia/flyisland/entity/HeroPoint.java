/*
 * Skeleton effect that follows a Hero, placed each frame at the hero's position plus (19, 17).
 */
package com.galdalia.flyisland.entity;

import com.galdalia.flyisland.extend.SkeletonActor;

public class HeroPoint extends SkeletonActor {

	Hero hero;

	public HeroPoint(Hero hero) {
		super("effectSke/heroPoint.atlas", "heroPoint", true);
		this.hero = hero;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setPosition(hero.getX() + 19, hero.getY() + 17);
	}
}
