/*
 * Spine actor for the hero's mount. Its atlas is chosen by pet type and by pet level mapped
 * through MyMath.change1_50To0_4, and it plays the fly animation.
 */
package com.galdalia.flyisland.entity;

import com.esotericsoftware.spine.attachments.SkeletonAttachment;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.utils.MyMath;

public class Pet extends SkeletonActor implements Pauseable{

	public Pet(HeroProperty hp) 
	{
		super("role/mount/" + hp.petType + "/" + MyMath.change1_50To0_4(hp.petLv) + ".atlas", "fly", true);
	}
	public Pet(Hero hero) 
	{
		super("role/mount/" + hero.getHeroProperty().petType + "/" + MyMath.change1_50To0_4(hero.getHeroProperty().petLv) + ".atlas", "fly", true);
		// Not drawn on its own; its skeleton becomes the attachment of the hero's mount slot, so
		// it draws with the hero.
		isDraw = false;
		SkeletonAttachment att = new SkeletonAttachment("mount");
		att.setSkeleton(skeleton);
		hero.skeleton.findSlot("mount").setAttachment(att);
	}
	
}
