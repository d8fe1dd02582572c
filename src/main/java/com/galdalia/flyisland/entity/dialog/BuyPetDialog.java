/*
 * Lets the player buy the pet of a given type with either pet coins or gems. Both are checked
 * against the same Const.petPrice entry. Each button checks the balance, deducts the price and
 * marks the pet as bought, saving both values through SPUtil. It then swaps the main screen's UI
 * group for a fresh shop page. A failed check only shows a toast and leaves the dialog open, and
 * once the pet is flagged as bought further taps do nothing.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;

/**
 * 购买宠物弹窗（商店界面）
 * 
 *
 */
public class BuyPetDialog extends DialogEx implements ButtonEx.InputListenerEx{

	MainScreen screen;
	int petType; //要购买宠物的宠物类型

	ButtonEx petCoin;
	ButtonEx gemBtn;

	public BuyPetDialog(MainScreen screen,int petType) {
		super("img/scene/screen/backpackInfoBg.png");
		this.petType = petType;
		this.screen = screen;
		setHideOnClickOuter();

		LabelEx info = new LabelEx("使用:", Const.COLOR_TINTWHITE, "使用:");
		info.setFontScale(0.7f);
		info.setAlign(Align.center);
		// The heading spans both columns so the two option labels on the next row sit side by side
		// beneath it, in the same order as the two buttons: pet coins on the left, gems on the
		// right.
		getContentTable().add(info).colspan(2).minWidth(200).maxWidth(200).padBottom(5).row();
		
		LabelEx petcoinLab = new LabelEx("宠物币购买", Const.COLOR_TINTWHITE, "使用宠物币购买");
		petcoinLab.setFontScale(0.5f);
		getContentTable().add(petcoinLab);
		
		LabelEx gemLab = new LabelEx("钻石购买", Const.COLOR_TINTWHITE, "使用钻石购买");
		gemLab.setFontScale(0.5f);
		getContentTable().add(gemLab);
		
		petCoin = new ColorChangeBtnEx("yesBtn.png").addListener(this);
		gemBtn = new ColorChangeBtnEx("yesBtn.png").addListener(this);
		
		getButtonTable().add(petCoin).padBottom(10);
		getButtonTable().add(gemBtn).padBottom(10);
	}

public boolean touchDown(Actor actor) {return true;}
    
    public void touchUp(Actor actor) {
		// The page is rebuilt a moment after a purchase: a second tap before then buys nothing.
		if (Data.isBuyPet[petType]) {
			return;
		}
		if(actor == petCoin){
			// Pet coins are kept in slot 10 of Data.propsNum and saved under the key propsNum10.
			// For example, with 30 coins and a price of 20, 10 remain.
			if(Data.propsNum[10] >= Const.petPrice[petType]){
				Data.propsNum[10] -= Const.petPrice[petType];
				SPUtil.commit("propsNum10", Data.propsNum[10]);
				Data.isBuyPet[petType] = true;
				SPUtil.commit("isBuyPet" + petType, Data.isBuyPet[petType]);
				// Rebuilding the shop page makes it show the pet as bought and takes the dialog
				// away with it.
				screen.changeUIGroup(new UI_Shop(0));
				ToastUtil.show("购买成功");
			}else{
				ToastUtil.show("宠物币不足");
			}
		}else if(actor == gemBtn){
			if(Data.gem >= Const.petPrice[petType]){
				// Gems are changed through DataDealUtil.change, while the pet-coin branch writes
				// and commits the array slot itself.
				DataDealUtil.change(DataDealUtil.DataKind.gem, - Const.petPrice[petType]);
				Data.isBuyPet[petType] = true;
				SPUtil.commit("isBuyPet" + petType, Data.isBuyPet[petType]);
				screen.changeUIGroup(new UI_Shop(0));
				ToastUtil.show("购买成功");
			}else {
				ToastUtil.show("钻石不足");
			}
			
		}
	}
    
}
