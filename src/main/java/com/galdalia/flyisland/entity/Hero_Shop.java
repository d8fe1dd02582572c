/*
 * Shows a hero on the shop screen. It builds default hero stats, the matching bullet controls and
 * a mount pet, and every frame runs both bullet controls, which put their bullets into the given
 * group. Unlike the in-game hero, it has no collision, movement, buffs or start flags.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.bullet.LaserBulletControl;
import com.galdalia.flyisland.entity.bullet.NormalBulletControl;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.screen.MainScreen;

public class Hero_Shop extends Hero{

	MainScreen mainScreen;
	public Hero_Shop(MainScreen screen, Group showGroup) {
		super(new HeroProperty());
		mainScreen = screen;
		init(showGroup);

	}
	
	private void init(Group showGroup)
	{
		// Replaces the stats passed to super with another fresh default set; the bullet controls
		// and the pet read this one.
		heroProperty = new HeroProperty();
		//位置
		setPosition(-150, 400);
		setSize(34, 26);
		setPosOffset(17, 11);
		//子弹
		if(heroProperty.petType == 3)
			firstBulletControl = new LaserBulletControl(mainScreen, this, showGroup, TableFactory.getInst().getBulletControl(heroProperty.firstBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		else
			firstBulletControl = new NormalBulletControl(mainScreen, this, showGroup, TableFactory.getInst().getBulletControl(heroProperty.firstBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		secondBulletControl = new NormalBulletControl(mainScreen, this, showGroup, TableFactory.getInst().getBulletControl(heroProperty.secondBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		
		//宠物
		pet = new Pet(this);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Firing runs every frame, with no start flag gating it.
		firstBulletControl.act(delta);
		secondBulletControl.act(delta);
	}
}
