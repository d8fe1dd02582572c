/*
 * Builds a four-tab shop panel: pets, gems, props and gifts, each tab a card that is a Group. The
 * arrays btns and cards are parallel by index, and setFocus presses one tab button and asks every
 * card to show itself only when its own index is chosen. Each card builds ShopItem tiles whose
 * buttons are named from the item name, and the card's touchUp reads that name or compares
 * identity to find the item. Pets are selected or bought, gems and gifts start a payment through
 * GdxUtil.setPay, and props are paid for with coins from Data and saved with SPUtil. show and hide
 * animate the panel's scale around its centre.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.dialog.BuyPetDialog;
import com.galdalia.flyisland.entity.dialog.GiftDialog;
import com.galdalia.flyisland.entity.dialog.GiftDialog.GiftType;
import com.galdalia.flyisland.entity.dialog.SkillInfoDialog;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.extend.button.MultipleImgBtn;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.PixmapFactory;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;
import com.dravora.PayUtil;
import com.dravora.PayUtil.PayType;

public class ShopGroup extends Group implements AnimableGroup, InputListenerEx {

	/**
	 * Index i of btns is the tab button that shows cards[i]; touchUp and setFocus both depend on
	 * this pairing.
	 */
	MultipleImgBtn[] btns = new MultipleImgBtn[4];
	Card[] cards = new Card[4];
	MainScreen screen;

	/**
	 * defaultId picks the tab shown first. A value outside 0–3 leaves every button unpressed and
	 * every card hidden.
	 */
	public ShopGroup(MainScreen screen, int defaultId) {
		this.screen = screen;
		ImageEx bg = new ImageEx("img/scene/screen/shopDialogBg.png");
		// The panel takes its size from the background image, so the centre origin set at the end
		// of the constructor matches the visible panel.
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		// The panel itself is the listener for all four tab buttons, so its touchUp receives the
		// pressed button as the actor.
		btns[0] = new MultipleImgBtn("petBtn0.png", "petBtn1.png").setPos(17, 354).addTo(this).addListener(this);
		btns[1] = new MultipleImgBtn("gemBtn0.png", "gemBtn1.png").setPos(141, 354).addTo(this).addListener(this);
		btns[2] = new MultipleImgBtn("propBtn0.png", "propBtn1.png").setPos(264, 354).addTo(this).addListener(this);
		btns[3] = new MultipleImgBtn("giftBtn0.png", "giftBtn1.png").setPos(389, 354).addTo(this).addListener(this);
		cards[0] = new Card0();
		// The cast is needed because Card is a plain interface and addActor takes an Actor; each
		// CardN also extends Group.
		addActor((Card0) cards[0]);
		cards[1] = new Card1();
		addActor((Card1) cards[1]);
		cards[2] = new Card2();
		addActor((Card2) cards[2]);
		cards[3] = new Card3();
		addActor((Card3) cards[3]);
		// This must run after all four cards exist, because it calls updateVisible on each card.
		setFocus(defaultId);
		// Align.center is resolved from the current size, so this must follow setSize; the scale
		// actions in show and hide then grow and shrink from the middle.
		setOrigin(Align.center);
	}

	@Override
	public void show() {
		// Pop-in: the scale snaps to 0, overshoots to 1.1 over two thirds of 0.2 s (about 0.133
		// s), then settles to 1 over the last third (about 0.067 s). Only after that does the
		// Runnable run.
		addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.1f, 1.1f, 0.2f * 2 / 3),
				Actions.scaleTo(1, 1, 0.2f * 1 / 3),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						// MathUtils.random(0, 3) is inclusive, so the gift type is one of the
						// first four GiftType constants, each equally likely.
						if (PayUtil.isKeng() && !Guide.getInst().hasGuide()) {
							new GiftDialog(GiftType.values()[MathUtils.random(0, 3)])
									.show(screen.mainStage);
						}
					}
				})));
	}

	@Override
	public void hide() {
		// Only the scale changes; the panel stays attached to its parent at scale 0.
		addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f)));
	}

	/**
	 * Example: with btnId 2, btns[2] shows its down image and the other three show the up image;
	 * cards 0, 1 and 3 hide and card 2 shows.
	 */
	private void setFocus(int btnId) {
		for (int i = 0; i < 4; i++) {
			if (btnId == i) {
				btns[i].setDownImg(true);
			} else {
				btns[i].setDownImg(false);

			}
		}
		for (int i = 0; i < cards.length; i++) {
			cards[i].updateVisible(btnId);
		}
	}

	/**
	 * This always returns true; the real work happens in touchUp.
	 */
	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Buttons are matched by identity against the array, so an actor that is not one of the
		// four tab buttons changes nothing.
		if (actor == btns[0]) {
			setFocus(0);
		} else if (actor == btns[1]) {
			setFocus(1);
		} else if (actor == btns[2]) {
			setFocus(2);
		} else if (actor == btns[3]) {
			setFocus(3);
		}
	}

	/**
	 * Each card compares the chosen tab index with its own fixed index to set its visibility.
	 */
	interface Card {
		public void updateVisible(int btnId);
	}

	/**
	 * Each ShopItem is a 158×270 tile built by chained calls. Each add or set method returns this,
	 * and every child sits at fixed coordinates inside the tile.
	 */
	class ShopItem extends Group {
		ButtonEx btn;
		String itemName;
		ImageEx innerImg;
		public ShopItem(String itemName, String innerImgPath) {
			this.itemName = itemName;
			setSize(158, 270);
			new ImageEx("img/scene/screen/shopFrame.png").addTo(this).setPos(4, 60);
			ImageEx light = new ImageEx("img/scene/screen/shopFrameLight.png");
			light.setOrigin(Align.center);
			// The light and the inner image are both centred on (79, 166). The centre origin makes
			// the light spin in place, one full turn every 4 seconds.
			light.setPosition(79-light.getWidth()/2, 166- light.getHeight()/2);
			light.addAction(Actions.forever(Actions.rotateBy(360, 4)));
			addActor(light);
			innerImg = new ImageEx(innerImgPath);
			// Card0.MyClick matches this name, for example "pet2InnerImg", to choose which skill
			// dialog to open.
			innerImg.setName(itemName+"InnerImg");
			innerImg.setPosition(79-innerImg.getWidth()/2, 166- innerImg.getHeight()/2);
			addActor(innerImg);
		}
		
		public ShopItem addSmallTxtOnUpper(String txt){
			LabelEx label = new LabelEx(txt, Color.RED, txt);
			label.setAlign(Align.center);
			label.setBounds(13, 208, 132, 20);
			label.setFontScale(0.5f);
			addActor(label);
			return this;
		}
		
		public ShopItem addInnerImgListener(InputListener input){
			innerImg.addListener(input);
			return this;
		}

		public ShopItem setBtn(String btnImgPath, InputListenerEx btnEvent) {
			// A later setBtn call removes the previous button, so a tile never holds more than one
			// button.
			if (btn != null) btn.remove();
			btn = new ColorChangeBtnEx(btnImgPath);
			// Names come out like "pet3Btn", "gem2Btn" or "prop7Btn"; Card0 and Card2 parse the
			// digit out of them, and Card1 compares the whole string.
			btn.setName(itemName + "Btn");
			btn.setPos(18, 0);
			btn.addListener(btnEvent);
			addActor(btn);
			return this;
		}

		public ShopItem addGemPriceAtUpper(String txt) {
			// A 27×26 gem icon sits at (44, 230), and the amount label starts just to its right at
			// x 72.
			new ImageEx("img/scene/screen/gemIcon.png").addTo(this).setPos(44, 230).setSize(27, 26);
			LabelEx label = new LabelEx(txt, Color.YELLOW, txt);
			label.setPos(72, 223);
			label.setFontScale(0.7f);
			addActor(label);
			return this;
		}

		public ShopItem addTxtAtUpper(String txt) {
			LabelEx label = new LabelEx(txt, Const.COLOR_BROWN, txt);
			label.setAlign(Align.center);
			label.setSize(128, 40);
			label.setPos(15, 223);
			label.setFontScale(0.6f);
			addActor(label);
			return this;
		}

		/**
		 * scl is the font scale: Card0 passes 0.4 for its two-line texts and Card2 passes 0.6 for
		 * single-line prices.
		 */
		public ShopItem addTxtAtDown(String txt, float scl) {
			LabelEx label = new LabelEx(txt, Color.valueOf("dfcc62"), txt);
			label.setPos(18, 78);
			label.setSize(128, 41);
			label.setFontScale(scl);
			label.setAlign(Align.center);
			addActor(label);
			return this;
		}

		public ShopItem addImgAtDown(String imgPath) {
			ImageEx img = new ImageEx(imgPath);
			img.setPosition(82, 97, Align.center);
			addActor(img);
			return this;
		}
		
		// Dims a pet card that the current role cannot use
		public ShopItem addZuanShuTxt(int petType){
			// Pet 0 is covered only when Data.roleType is 1, and pet 1 only when it is 0. Every
			// other petType, or any other role, adds nothing.
			switch (petType) {
			case 0:
				if (Data.roleType == 1) {
					// A PixmapFactory texture is stretched to 165×280, a little larger than the
					// 158×270 tile, so it covers the whole tile. Each call creates a new Texture.
					Image img = new Image(new Texture(PixmapFactory.get(1, 1, 0, 0, 0, 0.5f)));
					img.setSize(165, 280);
					addActor(img);
					LabelEx label = new LabelEx("女孩专属\n暂不可用", Const.COLOR_TINTWHITE,"女孩专属暂不可用");
					label.setSca(0.6f);
					label.setPos(0, 135);
					label.setWidth(165);
					label.setAlign(Align.center);
					addActor(label);
				}
				break;
			case 1:
				if (Data.roleType == 0) {
					Image img = new Image(new Texture(PixmapFactory.get(1, 1, 0, 0, 0, 0.5f)));
					img.setSize(165, 280);
					addActor(img);
					LabelEx label = new LabelEx("男孩专属\n暂不可用", Const.COLOR_TINTWHITE,"男孩专属暂不可用");
					label.setSca(0.6f);
					label.setPos(0, 135);
					label.setAlign(Align.center);
					label.setWidth(165);
					addActor(label);
				}
				break;
			default:
				break;
			}
			return this;
		}
	}

	/**
	 * Pet tab: five pet tiles in one row that scrolls sideways. Each tile's button either selects
	 * an owned pet or opens the purchase dialog.
	 */
	class Card0 extends Group implements Card, InputListenerEx {

		public Card0() {
			
			Table table = new Table();
			// Whether the tile shows "use" or "buy" is read from Data.isBuyPet once, when the card
			// is built.
			table.add(new ShopItem("pet0", "img/scene/screen/petIcon0.png")
					.setBtn(Data.isBuyPet[0] ? "useBtn.png" : "buyBtn.png", this)
					.addInnerImgListener(new MyClick())
					.addTxtAtUpper("猫咪：丹丹")
					.addTxtAtDown("女孩专属", 0.4f)
					.addZuanShuTxt(0));
			table.add(new ShopItem("pet1", "img/scene/screen/petIcon1.png")
					.setBtn(Data.isBuyPet[1] ? "useBtn.png" : "buyBtn.png", this)
					.addInnerImgListener(new MyClick())
					.addTxtAtUpper("小狗：大圣")
					.addTxtAtDown("男孩专属", 0.4f)
					.addZuanShuTxt(1));
			table.add(new ShopItem("pet2", "img/scene/screen/petIcon2.png")
					.setBtn(Data.isBuyPet[2] ? "useBtn.png" : "buyBtn.png", this)
					.addInnerImgListener(new MyClick())
					.addTxtAtUpper("小兔：杰克")
					.addTxtAtDown("宠物币200\n或钻石200", 0.4f)
					);
			table.add(new ShopItem("pet3", "img/scene/screen/petIcon3.png")
					.setBtn(Data.isBuyPet[3] ? "useBtn.png" : "buyBtn.png", this)
					.addInnerImgListener(new MyClick())
					.addTxtAtUpper("小鸟：邦德")
					.addTxtAtDown("宠物币500\n或钻石500", 0.4f)
					);
			table.add(new ShopItem("pet4", "img/scene/screen/petIcon4.png")
					.setBtn(Data.isBuyPet[4] ? "useBtn.png" : "buyBtn.png", this)
					.addInnerImgListener(new MyClick())
					.addTxtAtUpper("熊猫：乔丹")
					.addTxtAtDown("宠物币300\n或钻石300", 0.4f)
					);
			// setScrollingDisabled(false, true) leaves horizontal scrolling on and turns vertical
			// scrolling off. Card1 and Card2 use the same bounds and setting.
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(29, 34, 610, 281);
			sp.setScrollingDisabled(false, true);
			addActor(sp);
		}

		@Override
		public void updateVisible(int btnId) {
			if (btnId == 0) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// button names look like "petNBtn"; the digit is the pet index
			int btnId = Integer.parseInt(actor.getName().subSequence(3, 4)
					.toString());
			// Example: "pet3Btn" gives subSequence(3, 4) = "3", so btnId is 3. An owned pet
			// becomes Data.petType, is saved under "petType", and the screen switches to UI_Main;
			// an unowned pet opens BuyPetDialog for that index.
			if (Data.isBuyPet[btnId]) {
				Data.petType = btnId;
				SPUtil.commit("petType", btnId);
				screen.changeUIGroup(new UI_Main());
			} else {
				new BuyPetDialog(screen, btnId).show(screen.mainStage);
			}

		}

		/**
		 * Each inner image gets its own instance. getListenerActor returns the image the listener
		 * is attached to, so its name identifies the pet even when a child was the one touched.
		 */
		class MyClick extends ClickListener {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Actor actor = event.getListenerActor();
				if (actor.getName().equals("pet0InnerImg")) {
					new SkillInfoDialog("pet0").show(screen.mainStage);
				} else if (actor.getName().equals("pet1InnerImg")) {
					new SkillInfoDialog("pet1").show(screen.mainStage);
				} else if (actor.getName().equals("pet2InnerImg")) {
					new SkillInfoDialog("pet2").show(screen.mainStage);
				} else if (actor.getName().equals("pet3InnerImg")) {
					new SkillInfoDialog("pet3").show(screen.mainStage);
				} else if (actor.getName().equals("pet4InnerImg")) {
					new SkillInfoDialog("pet4").show(screen.mainStage);
				} 
			}
			
		}
	}

	/**
	 * Gem tab: five gem packs, each showing its gem amount above and a price image below, in a
	 * horizontally scrolling row.
	 */
	class Card1 extends Group implements Card, InputListenerEx {

		public Card1() {
			Table table = new Table();
			table.add(new ShopItem("gem0", "img/scene/screen/gemIcon0.png")
					.setBtn("buyBtn.png", this)
					.addGemPriceAtUpper("x20")
					.addImgAtDown("img/scene/screen/rmb2.png"));
			table.add(new ShopItem("gem1", "img/scene/screen/gemIcon1.png")
					.setBtn("buyBtn.png", this)
					.addGemPriceAtUpper("x168")
					.addImgAtDown("img/scene/screen/rmb6.png"));
			table.add(new ShopItem("gem2", "img/scene/screen/gemIcon2.png")
					.setBtn("buyBtn.png", this)
					.addGemPriceAtUpper("x268")
					.addImgAtDown("img/scene/screen/rmb10.png"));
			table.add(new ShopItem("gem3", "img/scene/screen/gemIcon3.png")
					.setBtn("buyBtn.png", this)
					.addGemPriceAtUpper("x528")
					.addImgAtDown("img/scene/screen/rmb16.png"));
			table.add(new ShopItem("gem4", "img/scene/screen/gemIcon4.png")
					.setBtn("buyBtn.png", this)
					.addGemPriceAtUpper("x668")
					.addImgAtDown("img/scene/screen/rmb20.png"));
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(29, 34, 610, 281);
			sp.setScrollingDisabled(false, true);
			addActor(sp);
		}

		@Override
		public void updateVisible(int btnId) {
			if (btnId == 1) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// Each "gemNBtn" name maps to exactly one PayType; any other name falls through and
			// does nothing.
			if (actor.getName().equals("gem0Btn")) {
				GdxUtil.setPay(PayType.gem_2);
			} else if (actor.getName().equals("gem1Btn")) {
				GdxUtil.setPay(PayType.gem_4);
			} else if (actor.getName().equals("gem2Btn")) {
				GdxUtil.setPay(PayType.gem_6);
			} else if (actor.getName().equals("gem3Btn")) {
				GdxUtil.setPay(PayType.gem_8);
			} else if (actor.getName().equals("gem4Btn")) {
				GdxUtil.setPay(PayType.gem_10);
			}
		}

	}

	class Card2 extends Group implements Card, InputListenerEx {

		public Card2() {
			Table table = new Table();
			String[] propNames = new String[] { "血瓶（小）", "血瓶（中）", "血瓶（大）",
					"蓝瓶（小）", "蓝瓶（中）", "蓝瓶（大）", "攻击提升50%", "攻击提升100%",
					"防御提升50%", "防御提升100%" };
			// The int cast drops the fraction so the label shows a whole number; a propVar of 50.0
			// would read "HP+50".
			String[] propEffects = new String[] { "HP+" + (int) Const.propVar[0],
					"HP+" + (int) Const.propVar[1], "HP+" + (int) Const.propVar[2],
					"MP+" + (int) Const.propVar[3], "MP+" + (int) Const.propVar[4],
					"MP+" + (int) Const.propVar[5], "持续10秒", "持续10秒", "持续10秒",
					"持续10秒" };

			// The bound of 10 requires propNames, propEffects and Const.propPrice to have at least
			// 10 entries. Prop indices must stay single-digit, because touchUp reads only one
			// character after "prop".
			for (int i = 0; i < 10; i++) {
				table.add(new ShopItem("prop"+i, "img/scene/screen/propItem" + i + ".png")
						.setBtn("buyBtn.png", this)
						.addTxtAtUpper(propNames[i])
						.addTxtAtDown(Const.propPrice[i] + "金币", 0.6f)
						.addSmallTxtOnUpper(propEffects[i]));
			}

			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(29, 34, 610, 281);
			sp.setScrollingDisabled(false, true);
			addActor(sp);
		}

		@Override
		public void updateVisible(int btnId) {
			if (btnId == 2) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// button names look like "propNBtn"; the digit is the prop index
			int btnId = Integer.parseInt(actor.getName().subSequence(4, 5)
					.toString());
			// Example: with a price of 100 and 250 coins, the coins drop to 150 through
			// DataDealUtil.change. The += raises Data.propsNum[3] from 2 to 3 and commits that new
			// value under "propsNum3". After the toast, GameTask.evolve(4) runs. With too few
			// coins, only the warning toast is shown.
			if (Data.coin>=Const.propPrice[btnId]) {
				DataDealUtil.change(DataKind.coin, -Const.propPrice[btnId]);
				SPUtil.commit("propsNum"+btnId, Data.propsNum[btnId]+=1);
				ToastUtil.show("购买一个道具成功,消耗"+Const.propPrice[btnId]+"金币");
				GameTask.getInst().evolve(4);
			}else{
				ToastUtil.show("金币不足");
			}

		}

	}

	class Card3 extends Group implements Card, InputListenerEx {

		/**
		 * The array is declared as ButtonEx but holds ColorChangeBtnEx instances; touchUp matches
		 * them by identity.
		 */
		ButtonEx[] buttons = new ColorChangeBtnEx[4];
		
		public Card3() {
			Table table = new Table();
			// .row() after the fourth frame starts a second row, so each of the four buttons added
			// below sits in the column under its own frame. This card has no scroll pane; the
			// table gets the bounds directly.
			table.add(new GiftFrame(0));
			table.add(new GiftFrame(1));
			table.add(new GiftFrame(2));
			table.add(new GiftFrame(3)).row();
			for (int i = 0; i < 4; i++) {
				// The image is "getBtn.png" when PayUtil.isKeng() is true and "buyBtn.png"
				// otherwise, but a press calls setPay either way.
				buttons[i] = new ColorChangeBtnEx(PayUtil.isKeng() ? "getBtn.png"	: "buyBtn.png");
				buttons[i].addListener(this);
				table.add(buttons[i]);
			}
			addActor(table);
			table.setBounds(29, 34, 610, 281);
		}

		@Override
		public void updateVisible(int btnId) {
			if (btnId == 3) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// buttons[i] pairs with GiftFrame(i) in the same column, and each one starts its own
			// gift PayType.
			if (actor == buttons[0]) {
				GdxUtil.setPay(PayType.gift_2);
			} else if (actor == buttons[1]) {
				GdxUtil.setPay(PayType.gift_4);
			} else if (actor == buttons[2]) {
				GdxUtil.setPay(PayType.gift_6);
			} else if (actor == buttons[3]) {
				GdxUtil.setPay(PayType.gift_10);
			}
		}

		/**
		 * Each frame is sized from its background image. The light and the icon are both centred
		 * through Align.center on that size, and the light turns 360 degrees every 2 seconds.
		 */
		class GiftFrame extends Group {

			public GiftFrame(int id) {
				ImageEx bg = new ImageEx("img/scene/screen/giftFrame"+id+".png");
				setSize(bg.getWidth(), bg.getHeight());
				addActor(bg);
				
				ImageEx light = new ImageEx("img/scene/screen/giftFrameLight.png");
				light.setOrigin(Align.center);
				light.addAction(Actions.forever(Actions.rotateBy(360, 2)));
				light.setPosition(getWidth()/2, getHeight()/2, Align.center);
				addActor(light);
				
				ImageEx icon = new ImageEx("img/scene/screen/giftFrameIcon"+id+".png");
				icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
				addActor(icon);
			}
			
		}
	}

}
