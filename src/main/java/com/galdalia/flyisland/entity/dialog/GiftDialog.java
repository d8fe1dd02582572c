/*
 * Shows one of four purchasable gift packs and starts payment for it. The constructor picks the
 * pack's name, contents and price text by GiftType. It then fills the content table with a title,
 * the pack icon with a rotating light behind it, the contents and the price, with a single buy
 * button below. Tapping buy maps the GiftType to a PayUtil.PayType and hands it to GdxUtil.setPay.
 * The dialog grants nothing itself and stays open.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.ActionFactory;
import com.galdalia.flyisland.utils.GdxUtil;
import com.dravora.PayUtil;

/**
 * 礼包弹窗
 * 
 *
 */
public class GiftDialog extends DialogEx implements ButtonEx.InputListenerEx{

	public enum GiftType{
		NEW, //新手礼包
		PETCOIN, //宠物币礼包
		SPUER, //超值礼包
		WORLD, //拯救世界礼包
	}

	GiftType giftType;
	ButtonEx buyBtn;

	public GiftDialog(GiftType giftType) {
		super("img/scene/screen/infoFrameBgL.png");
		this.giftType = giftType;
		setHideOnClickOuter();
		
		String giftName = "";
		String giftInfo = "";
		String price = "";
		switch (giftType) {
		case NEW:
			giftName = "新手礼包";
			giftInfo = "宠物币x5，钻石x50，金币X1000,血瓶（中）X5";
			price = "仅需人民币1元";
			break;
		case PETCOIN:
			giftName = "宠物币礼包";
			giftInfo = "宠物币X20，钻石X50，金币x3000";
			price = "仅需人民币10元";
			break;
		case SPUER:
			giftName = "超值礼包";
			giftInfo = "宠物币X50，钻石X200，金币X15000";
			price = "仅需人民币15元";
			break;
		case WORLD:
			giftName = "拯救世界礼包";
			giftInfo = "宠物币X100，钻石X500，金币X50000";
			price = "仅需人民币20元";
			break;

		default:
			break;
		}
		
		LabelEx nameLabel = new LabelEx(giftName, Const.COLOR_BROWN, 
				"新手礼包" + "宠物币礼包" + "超值礼包" + "拯救世界礼包");
		nameLabel.setSca(0.9f);
		getContentTable().add(nameLabel).row();
		
		Group group = new Group();
		
		// The icon file is chosen by enum position, so reordering GiftType changes which image
		// each pack shows; NEW loads giftFrameIcon0.png.
		ImageEx giftIcon = new ImageEx("img/scene/screen/giftFrameIcon" + giftType.ordinal() + ".png");
		// The group takes the icon's size so the light can be centred on half its width and
		// height.
		group.setSize(giftIcon.getWidth(), giftIcon.getHeight());
		group.addActor(giftIcon);
		ImageEx light = new ImageEx("img/scene/screen/shopFrameLight.png");
		light.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
		light.setOrigin(Align.center);
		light.addAction(ActionFactory.foreverRotate());
		// Putting the light before the icon in child order draws it underneath, so it spins behind
		// the icon.
		group.addActorBefore(giftIcon, light);
		getContentTable().add(group).row();
		
		LabelEx info = new LabelEx(giftInfo, Color.BLUE, "宠物币x5，钻石x50，金币X1000,血瓶（中）X5"
				+ "宠物币X20，钻石X50，金币x3000" + "宠物币X50，钻石X200，金币X1500"
				+ "0" + "20元\t"
				+ "宠物币X100，钻石X500，金币X50000");
		info.setSca(0.4f);
		getContentTable().add(info).row();
		
		LabelEx priceInfo = new LabelEx(price, Color.RED, "仅需0123456789元");
		priceInfo.setColor(1, 1, 1, 0.1f);
		priceInfo.setSca(0.4f);
		
		getContentTable().add(priceInfo).row();
		
		// The button image depends only on PayUtil.isKeng(); the tap handling below is the same
		// either way.
		buyBtn = new ColorChangeBtnEx(PayUtil.isKeng() ? "getBtn.png" : "buyBtn.png");
		buyBtn.addListener(this);

		getButtonTable().add(buyBtn).padBottom(20);
	}

	public void touchUp(Actor actor) {
		if(actor == buyBtn){
			// A new GiftType needs a case here as well as in the constructor, or the default
			// branch leaves the buy button doing nothing.
			switch (giftType) {
			case NEW:
				GdxUtil.setPay(PayUtil.PayType.gift_2);
				break;
			case PETCOIN:
				GdxUtil.setPay(PayUtil.PayType.gift_4);
				break;
			case SPUER:
				GdxUtil.setPay(PayUtil.PayType.gift_6);
				break;
			case WORLD:
				GdxUtil.setPay(PayUtil.PayType.gift_10);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean touchDown(Actor actor) {return true;}
}
