/*
 * An on-screen badge shows one hero multiplier as an icon and a percentage. Type 0 reads the
 * bullet attack factor; any other type reads the defense factor. Each frame it re-reads the
 * factor, repositions itself, and removes itself once the factor drops to 1 or below. The inner
 * label reads the shared fac field, so the displayed text always follows the group's latest read.
 */
package com.galdalia.flyisland.entity.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.screen.GameScreen;

public class HeroFacGroup extends Group {

	float fac;
	int facType = 0;
	GameScreen screen;

	public HeroFacGroup(GameScreen screen, int type) {
		this.screen = screen;
		facType = type;
		setName("HeroFacGroup"+type);
		// 初始化界面
		Table table = new Table();
		ImageEx imgIcon = new ImageEx("img/scene/screen/propItem"+((type==0)?"6":"8")+".png");
		imgIcon.setSize(25, 25);
		table.add(imgIcon).maxHeight(25).maxWidth(25).minWidth(25).minHeight(25);
		HeroFacLabel heroFacLabel = new HeroFacLabel();
		heroFacLabel.setSca(0.65f);
		heroFacLabel.setSize(46, 20);
		table.add(heroFacLabel);
		table.setSize(table.getPrefWidth(),  table.getPrefHeight());
		addActor(table);
		table.left();
		
		// In the constructor the group has no parent yet. A non-zero type therefore gets only its
		// factor read here and is placed on the first act.
		align();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		align();
		// A factor of 1.5 shows "150%" and keeps the badge visible; 1.0 or less removes it.
		if (fac <= 1) {
			remove();
		}
	}

	private void align() {
		if (facType == 0) {
			fac = screen.hero.getBltAtkFac();
			setPosition(15, 425);
		} else {
			fac = screen.hero.getDEFFac();
			Group group = getParent();
			if (group != null) {
				Actor heroFacGroup0 = group.findActor("HeroFacGroup0");
				if (heroFacGroup0 != null) {
					// Stacks under the type 0 badge when both share a parent; otherwise it takes
					// the top slot at y 425.
					setPosition(15, 400);
				} else {
					setPosition(15, 425);
				}
			}
		}
	}

	class HeroFacLabel extends LabelEx {
		
		public HeroFacLabel() {
			super("100%", facType == 0 ?(Const.COLOR_BROWN) : (Const.COLOR_BROWN), "0123456789%");
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// The int cast truncates, so a factor of 1.256 shows "125%".
			setText(((int) (fac * 100)) + "%");
		}
	}
}
