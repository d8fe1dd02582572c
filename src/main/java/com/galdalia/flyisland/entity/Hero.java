/*
 * Abstract skeleton-animated character that keeps its hp, mp and fire point in a HeroProperty. Its
 * atlas comes from the role type and its animation from the pet type and pet level. Each frame
 * also advances its pet, and the hp and mp setters clamp values to the property's limits.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.bullet.BulletControl;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.utils.MyMath;

abstract public class Hero extends SkeletonActor {

	protected HeroProperty heroProperty;

	protected Pet pet;

	public BulletControl firstBulletControl;
	public BulletControl secondBulletControl;

	@Override
	public void act(float delta) {
		super.act(delta);
		pet.act(delta);
	}

	/**
	 * 构造一个人物，自动确定宠物
	 * 
	 * @param hp
	 */
	public Hero(HeroProperty hp) {
		// Loads role/hero/<role name>.atlas and plays "flyWithPet<petType>_<n>", where n is what
		// MyMath.change1_50To0_4 returns for petLv.
		super("role/hero/" + Const.getRoleName(hp.roleType) + ".atlas", "flyWithPet" + hp.petType + "_" + MyMath.change1_50To0_4(hp.petLv), true);
		heroProperty = hp;
	}

	public int getHp() {
		return heroProperty.hp;
	}

	public int getMp() {
		return heroProperty.mp;
	}

	public int getRoleType() {
		return heroProperty.roleType;
	}

	/**
	 * Clamps to [0, hpUpper], e.g. with hpUpper 100, setHp(130) stores 100 and setHp(-5) stores 0.
	 */
	public void setHp(int hp) {
		if (hp > heroProperty.hpUpper) {
			hp = heroProperty.hpUpper;
		}
		if (hp < 0) {
			hp = 0;
		}
		heroProperty.hp = hp;
	}

	/**
	 * Clamps to [0, mpUpper] the same way as setHp.
	 */
	public void setMp(int mp) {
		if (mp > heroProperty.mpUpper) {
			mp = heroProperty.mpUpper;
		}
		if (mp < 0) {
			mp = 0;
		}
		heroProperty.mp = mp;
	}

	@Override
	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
		shapes.end();
		shapes.begin(ShapeType.Filled);
		shapes.setColor(Color.BLUE);
		shapes.rect(getSkelX() + heroProperty.fireX - 3, getSkelY() + heroProperty.fireY - 3, 6, 6);
	}

	public HeroProperty getHeroProperty() {
		return heroProperty;
	}

	public void setHeroProperty(HeroProperty heroProperty) {
		this.heroProperty = heroProperty;
	}
}
