/*
 * Bullet built from a property set and an EditBltExeable that drives its motion; when destroyed it
 * spawns an effect at the centre of its bounding rectangle.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import com.badlogic.gdx.math.Rectangle;
import com.galdalia.flyisland.entity.bullet.SequenceFrameBullet;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.utils.GdxUtil;

public class EditBullet extends SequenceFrameBullet{

	public EditBullet(BulletProperty bulletProperty,EditBltExeable editBltExeable) {
		super(bulletProperty,editBltExeable);

		
	}

	@Override
	protected void addBangEffect() {
		Rectangle rect = getBoundActorCp().getBoundingRectangle();
		// Images under the bullet_rabbit0 path prefix get the petal effect, all others the generic
		// one.
		if(bulletProperty.imgPath.startsWith("img/game/blt/bullet_rabbit0")){
			GdxUtil.getGameScreen().effect.addPetalDestroyEffect(rect.x + rect.width / 2, rect.y + rect.height / 2);
		}else{
			GdxUtil.getGameScreen().effect.addBulletDestroyEffect(rect.x + rect.width / 2, rect.y + rect.height / 2);
		}

	}

}
