package com.galdalia.flyisland.entity.javabean;

import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.utils.MyMath;

/**
 * A hero's role and pet with the values they give at their levels. hp and mp start full and are
 * spent in play.
 */
public class HeroProperty {
	/** 0 girl, 1 boy */
	public int roleType;
	public int roleLv;
	/** 0 cat, 1 dog, 2 rabbit, 3 bird, 4 panda */
	public int petType;
	public int petLv;
	public int hp, mp;
	public int hpUpper, mpUpper;
	/** the pet weapon's bullet attack */
	public int ATK;
	/** mp cost of the role skill and of the pet skill */
	public int skillMp;
	/** girl: share of hpUpper healed; boy: attack factor for 10 s */
	public float skillFac;
	/** pet skill damage */
	public int skillATK;
	/** fire point from the skeleton position */
	public float fireX = 20, fireY = 6;
	/** keys of json/bulletControl.json: the pet's weapon and the role's weapon */
	public String firstBulConId, secondBulConId;
	private float DEFFac = 1;

	/** the role and pet the player has chosen, at their levels */
	public HeroProperty() {
		this(Data.roleType, Data.roleLv, Data.petType, Data.petLvs[Data.petType]);
	}

	public HeroProperty(int roleType, int roleLv, int petType, int petLv) {
		this.roleType = roleType;
		this.roleLv = roleLv;
		this.petType = petType;
		this.petLv = petLv;
		hpUpper = 100 + (roleLv - 1) * 3;
		mpUpper = 100 + (roleLv - 1) * 2;
		hp = hpUpper;
		mp = mpUpper;
		skillMp = 50;
		skillFac = roleType == 0 ? 0.3f + roleLv * 0.01f : 1.2f + roleLv * 0.016f;
		// The pet weapon fires the bullet row the main page shows for this pet level ("cat" for all
		// but the dog, as Const.getSelectPetName); the upgrade preview asks for level 51 at the cap.
		firstBulConId = (petType == 1 ? "dog" : "cat") + "First" + Math.min(petLv, 50);
		secondBulConId = Const.getRoleName(roleType) + "Second" + MyMath.change1_50To0_4(roleLv);
		ATK = TableFactory.getInst().getBullet(firstBulConId).atk;
		skillATK = ATK * 3;
	}

	/** 防御: 20 at pet level 1, 10% more each level, times the active defence buffs */
	public int getDEF() {
		return (int) ((int) (20 * Math.pow(1.1, petLv - 1)) * DEFFac);
	}

	public void setDEFFac(float DEFFac) {
		this.DEFFac = DEFFac;
	}
}
