/*
 * Shows a settings panel with one vibration toggle. The button's down image marks Data.isVibraOn
 * as true. Each release on the button flips the flag, saves it with SPUtil under "isVibraOn" and
 * redraws the button from the new value. The panel is itself the button's listener, and show and
 * hide scale it about its centre.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.MultipleImgBtn;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.SPUtil;

/**
 * 设置面板：震动开关(Data.isVibraOn)，保存在"isVibraOn"
 */
public class SetGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {
	MultipleImgBtn vibraBtn;

	public SetGroup(MainScreen screen) {
		ImageEx bg = new ImageEx("img/scene/screen/setBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);

		LabelEx vibraLabel = new LabelEx("震动", Const.COLOR_BROWN, "震动");
		// The label's right edge sits 20 px left of centre and the button starts at centre, so the
		// pair straddles the middle.
		vibraLabel.setPosition(getWidth() / 2 - 20, getHeight() / 2, Align.right);
		addActor(vibraLabel);
		// 弹起图为关，按下图为开
		vibraBtn = new MultipleImgBtn("noBtn.png", "yesBtn.png");
		vibraBtn.setPos(getWidth() / 2, getHeight() / 2 - vibraBtn.getHeight() / 2).addTo(this).addListener(this);
		// The button starts out showing the saved state, so it matches Data when the panel opens.
		vibraBtn.setDownImg(Data.isVibraOn);

		setOrigin(Align.center);
	}

	@Override
	public void show() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.8f / 6f), Actions.scaleTo(1f, 1f, 0.4f / 6f)));
	}

	@Override
	public void hide() {
		this.addAction(Actions.sequence(Actions.scaleTo(0f, 0f, 0.2f)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == vibraBtn) {
			// The flag is flipped first, and both the save and the image then follow the new
			// value.
			Data.isVibraOn = !Data.isVibraOn;
			SPUtil.commit("isVibraOn", Data.isVibraOn);
			vibraBtn.setDownImg(Data.isVibraOn);
		}
	}
}
