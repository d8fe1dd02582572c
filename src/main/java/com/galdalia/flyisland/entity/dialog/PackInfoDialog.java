/*
 * Shows the description of one backpack item and, for any item except pet coins (id 10), offers to
 * put it in the quick bar. Confirming adds the item to Data.fastBar and removes the head entry. It
 * then writes every entry back through SPUtil under the keys fastBar0, fastBar1 and so on.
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
import com.galdalia.flyisland.utils.MyLog;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.SoundUtil;

/**
 * 背包界面详细信息弹窗
 * 
 *
 */
public class PackInfoDialog extends DialogEx implements ButtonEx.InputListenerEx{

	int propId;
	ButtonEx yesBtn;
	ButtonEx noBtn;
	
	public PackInfoDialog(int propId) {
		super("img/scene/screen/backpackInfoBg.png");
		this.propId = propId;
		
		LabelEx infoLabel = new LabelEx(getDescribe(propId), Const.COLOR_TINTBLUE, getDescribe(propId));
		// The description is placed by fixed coordinates on the dialog rather than in the content
		// table.
		infoLabel.setPos(82, 67);
		infoLabel.setSize(79, 76);
		infoLabel.setFontScale(0.6f);
		infoLabel.setAlign(Align.center);
		addActor(infoLabel);
		
		// 宠物币不能加入快捷栏
		if(propId != 10){
			LabelEx hintLabel = new LabelEx("点击加入快捷栏", Const.COLOR_TINTYELLOW, "点击加入快捷栏");
			hintLabel.setPos(7, 57);
			hintLabel.setFontScale(0.49f);
			hintLabel.setAlign(Align.center);
			addActor(hintLabel);
			
			yesBtn = new ColorChangeBtnEx("yesBtn.png").addListener(this);
		}
		noBtn = new ColorChangeBtnEx("noBtn.png").addListener(this);
		getButtonTable().add(noBtn);
		getButtonTable().add(yesBtn);
		getButtonTable().padBottom(10);
	}

	@Override
	public boolean touchDown(Actor actor) {return true;}
	
	public void touchUp(Actor actor) {
		if(actor == yesBtn){
			SoundUtil.playSound("inQuickBar");
			Data.fastBar.add(propId);
			// Adding one id and then polling one keeps the bar's size unchanged: a bar with three
			// entries still holds three afterwards, with the former head gone.
			Data.fastBar.poll();
			// Saved keys follow toArray order, so fastBar0 holds the queue's head after the
			// update, and each save overwrites the same keys by index.
			Object[] propIds = Data.fastBar.toArray();
			for (int i = 0; i < propIds.length; i++) {
				// toArray returns Object[], so each element is cast back to Integer before its int
				// value is committed.
				SPUtil.commit("fastBar" + i, ((Integer)propIds[i]).intValue());
			}
			MyLog.i("PackInfoDialog", "快捷栏中物品:" + Data.fastBar);
			hide();
		}else if(actor == noBtn){
			hide();
		}
	}
	
	/**
	 * Builds the item's text from its id, taking the number from Const.propVar. Ids 0 to 5 cast it
	 * to int as a restore amount, ids 6 to 9 print it unchanged as a multiplier, id 10 is fixed
	 * text, and any other id yields an empty string.
	 */
	private String getDescribe(int propId){
		String describe = "";
		switch (propId) {
		case 0:
			describe = "小血瓶，恢复" + (int)Const.propVar[propId] + "生命";
			break;
		case 1:
			describe = "中血瓶，恢复" + (int)Const.propVar[propId] + "生命";
			break;
		case 2:
			describe = "大血瓶，恢复" + (int)Const.propVar[propId] + "生命";
			break;
		case 3:
			describe = "小蓝瓶，恢复" + (int)Const.propVar[propId] + "魔法";
			break;
		case 4:
			describe = "中蓝瓶，恢复" + (int)Const.propVar[propId] + "魔法";
			break;
		case 5:
			describe = "大蓝瓶，恢复" + (int)Const.propVar[propId] + "魔法";
			break;
		case 6:
			describe = "攻击提升" + Const.propVar[propId] + "倍";
			break;
		case 7:
			describe = "攻击提升" + Const.propVar[propId] + "倍";
			break;
		case 8:
			describe = "防御提升" + Const.propVar[propId] + "倍";
			break;
		case 9:
			describe = "防御提升" + Const.propVar[propId] + "倍";
			break;
		case 10:
			describe = "宠物币集齐一定\n数量可兑换宠物";
			break;

		default:
			break;
		}
		return describe;
	}
	
}
