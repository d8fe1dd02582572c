/*
 * Offers to refill power to Const.POWER_UPPER for 60 gems. A yes tap with enough gems takes the
 * gems through DataDealUtil, sets power to the cap and saves it with SPUtil. Either button closes
 * the dialog.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;

/**
 * 加满体力弹窗
 * 
 *
 */
public class AddPowerDialog extends DialogEx implements ButtonEx.InputListenerEx{

	ButtonEx yesBtn;
	ButtonEx noBtn;
	
	public AddPowerDialog() {
		super("img/scene/screen/backpackInfoBg.png");
		
		String info = "使用60钻石加满体力？\n(体力半小时恢复10点)";
		LabelEx infoLabel = new LabelEx(info, Const.COLOR_TINTWHITE, info);
		infoLabel.setPos(82, 60);
		infoLabel.setSize(79, 76);
		infoLabel.setFontScale(0.6f);
		infoLabel.setAlign(Align.center);
		addActor(infoLabel);
		
		yesBtn = new ColorChangeBtnEx("yesBtn.png").addListener(this);
		noBtn = new ColorChangeBtnEx("noBtn.png").addListener(this);
		getButtonTable().add(noBtn);
		getButtonTable().add(yesBtn);
		getButtonTable().padBottom(10);
	}

	@Override
	public boolean touchDown(Actor actor) {return true;}

	@Override
	public void touchUp(Actor actor) {
		if(actor == yesBtn){
			// The 60 here matches the cost in the label text. With exactly 60 gems the check
			// passes and leaves 0.
			if(Data.gem >= 60){
				DataDealUtil.change(DataDealUtil.DataKind.gem, - 60);
				Data.power = Const.POWER_UPPER;
				SPUtil.commit("power", Data.power);
			}else {
				ToastUtil.show("钻石不足");
			}
			// Hiding happens whether or not the purchase went through, so a failed attempt shows
			// the toast and still closes.
			hide();
		}else if(actor == noBtn){
			hide();
		}
	}

	
}
