package com.galdalia.flyisland.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.Hero;
import com.galdalia.flyisland.entity.javabean.BulletControlProperty;
import com.galdalia.flyisland.screen.FatherScreen;

/**
 * One weapon of a hero: fires into bulletGroup from the hero's skeleton position plus the fire
 * offset while its owner calls act.
 */
public abstract class BulletControl {
	protected FatherScreen screen;
	protected Hero hero;
	protected Group bulletGroup;
	protected BulletControlProperty p;
	public float fireX, fireY;
	protected float bltAtkScl = 1;

	public BulletControl(FatherScreen screen, Hero hero, Group bulletGroup, BulletControlProperty p) {
		this.screen = screen;
		this.hero = hero;
		this.bulletGroup = bulletGroup;
		this.p = p;
	}

	public BulletControl setFirePos(float fireX, float fireY) {
		this.fireX = fireX;
		this.fireY = fireY;
		return this;
	}

	/** Attack multiplier for the bullets fired from now on. */
	public void setBltAtkScl(float bltAtkScl) {
		this.bltAtkScl = bltAtkScl;
	}

	public abstract void act(float delta);
}
