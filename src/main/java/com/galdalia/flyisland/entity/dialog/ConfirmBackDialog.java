/*
 * Asks during play whether to leave the game and go back to the shop. Confirming has the game
 * screen switch to a new MainScreen opened on the shop page and then hides the dialog; the no
 * button only hides it.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 返回主界面确定弹窗（游戏界面）
 * 
 *
 */
public class ConfirmBackDialog extends DialogEx implements ButtonEx.InputListenerEx{

	GameScreen screen;
	ButtonEx yesBtn;
	ButtonEx noBtn;
	
	public ConfirmBackDialog(GameScreen screen) {
		super("img/scene/screen/backpackInfoBg.png");
		this.screen = screen;
		
		String info = "退出游戏回到商店?";
		LabelEx infoLabel = new LabelEx(info, Const.COLOR_TINTWHITE, info);
		// The label is placed by fixed coordinates on the dialog itself, not in its content table,
		// so it sits at a set spot over the background image.
		infoLabel.setPos(82, 67);
		infoLabel.setSize(79, 76);
		infoLabel.setFontScale(0.6f);
		infoLabel.setAlign(Align.center);
		addActor(infoLabel);
		
		yesBtn = new ColorChangeBtnEx("yesBtn.png").addListener(this);
		noBtn = new ColorChangeBtnEx("noBtn.png").addListener(this);
		// No is added before yes, so it sits on the left, the same order AddPowerDialog uses.
		getButtonTable().add(noBtn);
		getButtonTable().add(yesBtn);
		getButtonTable().padBottom(10);
	}

	@Override
	public boolean touchDown(Actor actor) {return true;}

	@Override
	public void touchUp(Actor actor) {
		if(actor == yesBtn){
			screen.changeScreen(true, new MainScreen(new UI_Shop(0)));
			hide();
		}else if(actor == noBtn){
			hide();
		}
	}

	
}
