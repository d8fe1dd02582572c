/*
 * Pairs one bullet's state data with its control data; the constructor creates both, so the parser
 * fills them in place through the getters.
 */
package com.galdalia.flyisland.entity.bullet.edit;

public class SingleData{

	BulletData bulletData;
	CtrlData ctrlData;
	
	public SingleData(){
		bulletData = new BulletData();
		ctrlData = new CtrlData();
	}

	public BulletData getBulletData() {
		return bulletData;
	}

	public CtrlData getCtrlData() {
		return ctrlData;
	}

	public void setBulletData(BulletData bulletData) {
		this.bulletData = bulletData;
	}

	public void setCtrlData(CtrlData ctrlData) {
		this.ctrlData = ctrlData;
	}

}
