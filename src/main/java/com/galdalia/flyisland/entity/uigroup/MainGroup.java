/*
 * Builds the main-screen hub: two pulsing buttons that lead to the map screen and the sport UI, a
 * gift button, a left frame that switches between role and pet views with skill and upgrade
 * buttons, a right frame with the matching stat bars, and a right-hand column of shortcuts with a
 * badge for completed tasks. The left frame's setFocus picks which card the right frame builds,
 * and each upgrade, after changing the static level and currency fields in Data, rebuilds the
 * cards and models that show them. Taps on every ButtonEx come back through touchUp and are
 * matched by identity. The show and hide moves are relative, so the buttons return to their start
 * only if the two calls alternate.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.Hero;
import com.galdalia.flyisland.entity.Hero_Shop;
import com.galdalia.flyisland.entity.Pet;
import com.galdalia.flyisland.entity.bullet.SequenceFrameBullet;
import com.galdalia.flyisland.entity.dialog.GiftDialog;
import com.galdalia.flyisland.entity.dialog.SkillInfoDialog;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.entity.javabean.UpPrice;
import com.galdalia.flyisland.entity.uitype.UI_Backpack;
import com.galdalia.flyisland.entity.uitype.UI_Friend;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.entity.uitype.UI_SportFront;
import com.galdalia.flyisland.entity.uitype.UI_Task;
import com.galdalia.flyisland.extend.GroupEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.BigMapScreen;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.ActionFactory;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.SoundUtil;
import com.galdalia.flyisland.utils.ToastUtil;
import com.dravora.PayUtil;

import java.util.Iterator;

/**
 * Acts as the listener for its own three buttons, and each nested frame listens to its own buttons
 * the same way.
 */
public class MainGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {
	ButtonEx levelBtn;
	ButtonEx sportBtn;
	public LeftRolePetMoreFrame rolePetMoreFrame;
	ButtonEx giftBtn;
	RightRolePropertyFrame propertyFrame;
	RightBar rightBar;

	/**
	 * Nested classes use this screen to switch UI groups and screens and as the stage for dialogs.
	 */
	MainScreen screen;

	public MainGroup(MainScreen screen) {
		this.screen = screen;

		// Starts at y -90; show lifts it by a net 100, to y 10, and hide lowers it back by the
		// same amount.
		levelBtn = new ScalAnimBtn("levelBtn.png").setPos(520, -90).addTo(this).addListener(this);

		sportBtn = new ScalAnimBtn("sportBtn.png").setPos(250, -90).addTo(this).addListener(this);

		rolePetMoreFrame = new LeftRolePetMoreFrame();
		rolePetMoreFrame.setPosition(85, 105);
		// A centered origin makes the show/hide scaling pivot around the frame's middle.
		rolePetMoreFrame.setOrigin(Align.center);
		addActor(rolePetMoreFrame);

		// Added before giftBtn, so the spinning light draws underneath the gift button.
		ImageEx btnLight2 = new ImageEx("img/scene/screen/btnLight.png").setPos(837, 433).addTo(this);
		// Turning off touch lets taps on the light fall through to giftBtn above it.
		btnLight2.setTouchable(Touchable.disabled);
		// One full turn every 2 seconds, repeated for as long as the actor lives.
		btnLight2.addAction(Actions.forever(Actions.rotateBy(360, 2)));
		btnLight2.setOrigin(Align.center);

		// Opens UI_Shop with argument 3 from touchUp.
		giftBtn = new ColorChangeBtnEx("giftBtn.png").setPos(870, 460).addTo(this).addListener(this);

		propertyFrame = new RightRolePropertyFrame();
		propertyFrame.setPosition(514, 106);
		propertyFrame.setOrigin(Align.center);
		addActor(propertyFrame);

		// RightBar's constructor slides it 100 to the left, so it settles at x 865.
		rightBar = new RightBar();
		rightBar.setPosition(965, 5);
		addActor(rightBar);
	}

	/**
	 * Slides each button up 110 in 0.2 s and then back 10 in 0.1 s, a net of +100. Both frames pop
	 * from scale 0 to 1.1 and settle at 1, each step lasting 0.2/3 s, about 0.067 s.
	 */
	public void show() {
		levelBtn.addAction(Actions.sequence(Actions.moveBy(0, 110, 0.2f), Actions.moveBy(0, -10, 0.1f)));
		sportBtn.addAction(Actions.sequence(Actions.moveBy(0, 110, 0.2f), Actions.moveBy(0, -10, 0.1f)));

		propertyFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f / 3), Actions.scaleTo(1, 1, 0.2f / 3)));
		// The Runnable is the last step of the left frame's sequence, so the gift check runs only
		// after the pop-in has finished.
		rolePetMoreFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f / 3), Actions.scaleTo(1, 1, 0.2f / 3), Actions.run(new Runnable() {
			@Override
			public void run() {
				// Opens the WORLD gift dialog when no guide type is set and PayUtil.isKeng()
				// holds. Every call to show makes this check again, so the dialog can open each
				// time the group is shown.
				if (Guide.getInst().type == null && PayUtil.isKeng()) {
					new GiftDialog(GiftDialog.GiftType.WORLD).show(screen.mainStage);
				}
			}
		})));

	}
	/**
	 * Mirrors show: -110 then +10 gives a net -100, so a button at y 10 ends at y -90. Both frames
	 * shrink to scale 0 over 0.2 s.
	 */
	public void hide() {
		levelBtn.addAction(Actions.sequence(Actions.moveBy(0, -110, 0.2f), Actions.moveBy(0, 10, 0.1f)));
		sportBtn.addAction(Actions.sequence(Actions.moveBy(0, -110, 0.2f), Actions.moveBy(0, 10, 0.1f)));

		propertyFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f)));
		rolePetMoreFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f)));
	}

	/**
	 * Returns true for every actor; the actual dispatch happens in touchUp.
	 */
	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	/**
	 * Compares by identity against the three button fields. Touches from any other actor do
	 * nothing.
	 */
	@Override
	public void touchUp(Actor actor) {
		if (actor == levelBtn) {
			screen.changeScreen(true, new BigMapScreen());
		} else if (actor == sportBtn) {
			screen.changeUIGroup(new UI_SportFront());
		} else if (actor == giftBtn) {
			screen.changeUIGroup(new UI_Shop(3));
		}
	}

	/**
	 * Inner class of MainGroup, so it reads the outer propertyFrame field. That field is still
	 * null while this frame is built, because the MainGroup constructor creates this frame first.
	 */
	public class LeftRolePetMoreFrame extends Group implements ButtonEx.InputListenerEx {
		/**
		 * The array holds ColorChangeBtnEx instances but is typed as ButtonEx, so only ButtonEx
		 * methods such as setBg are called on the elements.
		 */
		ButtonEx[] btns = new ColorChangeBtnEx[3];
		/**
		 * The textures come in pairs per button: even indexes (0, 2, 4) are the normal look and
		 * odd indexes (1, 3, 5) are the focused look of the role, pet and more buttons.
		 */
		Texture[] btnTextures = { Asset.getInst().getTexture("img/btn/roleBtn0.png"), // 0
				Asset.getInst().getTexture("img/btn/roleBtn1.png"), // 1
				Asset.getInst().getTexture("img/btn/petBtn0.png"), // 2
				Asset.getInst().getTexture("img/btn/petBtn1.png"), // 3
				Asset.getInst().getTexture("img/btn/moreBtn0.png"), // 4
				Asset.getInst().getTexture("img/btn/moreBtn1.png") // 5
		};
		public RoleGroup roleGroup;
		public PetGroup petGroup;
		public MoreGroup moreGroup;

		public LeftRolePetMoreFrame() {
			Image bgImg = new ImageEx("img/scene/screen/infoFrameBgL.png");
			addActor(bgImg);

			setSize(bgImg.getWidth(), bgImg.getHeight());

			// The animated background layer sits in a 335 by 191 box that is placed at (21, 89)
			// inside the frame.
			GroupEx group1 = new GroupEx(new Rectangle(0, 0, 335, 191));
			group1.setBounds(21, 89, 335, 191);
			group1.addActor(new BgLayer());
			addActor(group1);

			// The initial images already show the role tab as focused, matching the setFocus(0)
			// call below.
			btns[0] = new ColorChangeBtnEx("roleBtn1.png").setPos(9, 292).addTo(this).addListener(this);
			btns[1] = new ColorChangeBtnEx("petBtn0.png").setPos(120, 292).addTo(this).addListener(this);
			btns[2] = new ColorChangeBtnEx("moreBtn0.png").setPos(235, 292).addTo(this).addListener(this);
			// propertyFrame is still null at this point, so the right frame is not updated here;
			// its own constructor calls updateShow(0) instead.
			setFocus(0);
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		/**
		 * The third button only shows a toast and never changes focus, so case 2 of setFocus runs
		 * only when something calls setFocus(2) directly.
		 */
		@Override
		public void touchUp(Actor actor) {
			if (actor == btns[0]) {
				setFocus(0);
			} else if (actor == btns[1]) {
				setFocus(1);
			} else if (actor == btns[2]) {
				ToastUtil.show("更多内容敬请期待");
			}

		}

		/**
		 * Removes whichever groups exist, builds a fresh group for the chosen tab, swaps the
		 * button images, and then asks the right frame for the matching card. For example,
		 * setFocus(1) gives pet textures 0, 3 and 4, a new PetGroup, and
		 * propertyFrame.updateShow(1). Values other than 0 to 2 clear the left content and still
		 * pass the number to the right frame.
		 */
		public void setFocus(int btnNum) {
			// Old groups are removed from the tree but their fields keep the references, so code
			// elsewhere that reaches roleGroup still gets the last one built.
			if (roleGroup != null) {
				roleGroup.remove();
			}
			if (petGroup != null) {
				petGroup.remove();
			}
			if (moreGroup != null) {
				moreGroup.remove();
			}
			switch (btnNum) {

			// Index 1 is the focused role image; the other two buttons get their normal images 2
			// and 4.
			case 0:
				btns[0].setBg(btnTextures[1]);
				btns[1].setBg(btnTextures[2]);
				btns[2].setBg(btnTextures[4]);

				roleGroup = new RoleGroup();
				addActor(roleGroup);

				break;
			case 1:
				btns[0].setBg(btnTextures[0]);
				btns[1].setBg(btnTextures[3]);
				btns[2].setBg(btnTextures[4]);

				petGroup = new PetGroup();
				addActor(petGroup);

				break;
			case 2:
				btns[0].setBg(btnTextures[0]);
				btns[1].setBg(btnTextures[2]);
				// RightRolePropertyFrame.updateShow has no case 2, so this focus leaves the right
				// frame empty.
				btns[2].setBg(btnTextures[5]);

				moreGroup = new MoreGroup();
				addActor(moreGroup);

				break;
			}

			// Skipped only during the first call from the constructor, before MainGroup has
			// assigned propertyFrame.
			if (propertyFrame != null) {
				propertyFrame.updateShow(btnNum);
			}
		}

		/**
		 * Two copies of the same image, each at half scale, are placed 480 apart and scroll left
		 * together, forming an endless horizontal loop.
		 */
		class BgLayer extends Group {
			ImageEx img = new ImageEx("img/scene/screen/roleCreateBg.jpg");
			ImageEx img1;

			public BgLayer() {
				img.setScale(0.5f);
				addActor(img);
				img1 = new ImageEx("img/scene/screen/roleCreateBg.jpg");
				img1.setPos(480, 0);
				img1.setScale(0.5f);
				addActor(img1);
			}

			@Override
			public void act(float delta) {
				super.act(delta);
				// Each image moves 1 pixel per frame rather than per second, so the scroll speed
				// follows the frame rate.
				img.moveBy(-1, 0);
				img1.moveBy(-1, 0);

				// Once an image passes x -480, it jumps to 480 past its partner. For example, if
				// img reaches -481 while img1 is at -1, img moves to 479.
				if (img.getX() < -480) {
					img.setX(img1.getX() + 480);
				}

				if (img1.getX() < -480) {
					img1.setX(img.getX() + 480);
				}
			}
		}

		/**
		 * The pet tab: a bobbing pet model plus skill and upgrade buttons at the same spots as in
		 * RoleGroup.
		 */
		public class PetGroup extends Group implements ButtonEx.InputListenerEx {
			ButtonEx skillBtn;
			ButtonEx upBtn;
			Pet pet;

			public PetGroup() {
				setName("PetGroup");

				skillBtn = new ColorChangeBtnEx("skillBtn.png").setPos(40, 20).addTo(this).addListener(this);

				upBtn = new ColorChangeBtnEx("upBtn.png").setPos(190, 20).addTo(this).addListener(this);

				updateShowPet();
			}

			/**
			 * Replaces the pet model rather than updating it, so after an upgrade the display is
			 * rebuilt from a fresh HeroProperty.
			 */
			private void updateShowPet() {
				if (pet != null) {
					pet.remove();
				}
				pet = new Pet(new HeroProperty());
				// Bobs 20 pixels up and back down, one second each way, forever.
				pet.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 1), Actions.moveBy(0, -20, 1))));
				pet.setPosition(143, 150);
				pet.setSize(100, 50);
				pet.setPosOffset(50, 25);
				// Tapping the pet opens UI_Shop with argument 0.
				pet.addListener(new ClickListener() {
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						screen.changeUIGroup(new UI_Shop(0));
					}
				});
				// The scale is applied after the size and position offset are set, so the 100 by
				// 50 size is scaled down to 0.2.
				pet.setScale(0.2f);
				addActor(pet);
			}

			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
				if (actor == upBtn) {
					upBtn();
				} else if (actor == skillBtn) {
					// The dialog key is "pet" followed by the current pet type index, for example
					// "pet1".
					new SkillInfoDialog("pet" + Data.petType).show(screen.mainStage);
				}
			}

			/**
			 * Level cap is 50. If the player has at least the price in the required currency, the
			 * price is deducted, the level goes up and is saved, progress is advanced on tasks 3
			 * and 15 to 21, and the pet card, hero model and pet model are rebuilt. Otherwise a
			 * toast shows the price and nothing changes. For example, a price of 500 coins with
			 * 499 coins only shows the shortage toast.
			 */
			public void upBtn() {
				if (Data.petLvs[Data.petType] < 50) {
					UpPrice price = Const.getPetUpPrice();
					// priceType 0 charges coins; any other value charges gems. The two branches
					// are otherwise the same.
					if (price.priceType == 0) {
						if (Data.coin >= price.price) {
							SoundUtil.playSound("upGrade");
							DataDealUtil.change(DataDealUtil.DataKind.coin, -price.price);
							// The level is raised before the save and the refreshes so that all of
							// them see the new level; the preference key is "petLvs" plus the pet
							// type.
							Data.petLvs[Data.petType]++;
							SPUtil.commit("petLvs" + Data.petType, Data.petLvs[Data.petType]);

							// 升级宠物任务
							GameTask.getInst().evolve(3);
							// Advances task 3 and then tasks 15 through 21, seven more in total.
							for (int i = 15; i <= 21; i++) {
								GameTask.getInst().evolve(i);
							}

							// Refreshes the pet card and rebuilds the hero model, then rebuilds
							// the pet so it reflects the new level.
							propertyFrame.petPropertyCard.updateShow();
							roleGroup.updateShowHero();

							updateShowPet();

							ToastUtil.show("升级成功，消耗" + price.price + "金币");
						} else {
							ToastUtil.show("金币不够,升级宠物需要" + price.price + "金币");
						}
					} else {
						if (Data.gem >= price.price) {
							SoundUtil.playSound("upGrade");
							DataDealUtil.change(DataDealUtil.DataKind.gem, -price.price);
							Data.petLvs[Data.petType]++;
							SPUtil.commit("petLvs" + Data.petType, Data.petLvs[Data.petType]);

							// 升级宠物任务
							GameTask.getInst().evolve(3);
							for (int i = 15; i <= 21; i++) {
								GameTask.getInst().evolve(i);
							}

							propertyFrame.petPropertyCard.updateShow();
							roleGroup.updateShowHero();
							updateShowPet();

							ToastUtil.show("升级成功，消耗" + price.price + "钻石");
						} else {
							ToastUtil.show("钻石不够,升级宠物需要" + price.price + "钻石");
						}
					}
				} else {
					ToastUtil.show("宠物已经满级");
				}
			}
		}

		/**
		 * The role tab: a bobbing Hero_Shop model plus skill and upgrade buttons.
		 */
		public class RoleGroup extends Group implements ButtonEx.InputListenerEx {
			Hero hero;

			ButtonEx skillBtn;
			ButtonEx upBtn;

			public RoleGroup() {
				setName("RoleGroup");

				skillBtn = new ColorChangeBtnEx("skillBtn.png").setPos(40, 20).addTo(this).addListener(this);
				upBtn = new ColorChangeBtnEx("upBtn.png").setPos(190, 20).addTo(this).addListener(this);

				updateShowHero();

			}

			/**
			 * Removes the previous hero and adds a new Hero_Shop, which receives this group as
			 * well as the screen.
			 */
			public void updateShowHero() {
				if (hero != null) {
					hero.remove();
				}
				hero = new Hero_Shop(screen, RoleGroup.this);
				hero.setPosition(80, 150);
				hero.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 1), Actions.moveBy(0, -20, 1))));
				addActor(hero);
			}

			/**
			 * Runs every frame. The two buttons are raised to the top so that actors added later
			 * stay behind them, and any SequenceFrameBullet child past x 350 is dropped so bullets
			 * do not pile up.
			 */
			@Override
			public void act(float delta) {
				super.act(delta);
				skillBtn.toFront();
				upBtn.toFront();
				Iterator<Actor> ei = getChildren().iterator();
				while (ei.hasNext()) {
					Actor actor = ei.next();
					// Only bullets are pruned; other children, such as the hero and the buttons,
					// are never removed by this loop.
					if (actor instanceof SequenceFrameBullet) {
						if (actor.getX() > 350) {
							actor.remove();
						}
					}
				}
			}

			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
				if (actor == upBtn) {

					upBtn();
				} else if (actor == skillBtn) {
					// The key is "role" plus the role type index.
					new SkillInfoDialog("role" + Data.roleType).show(screen.mainStage);
				}

			}

			/**
			 * Same flow as the pet upgrade, but it uses Data.roleLv (cap 50), Const.getRoleUpPrice
			 * and the "roleLv" key, advances tasks 2 and 8 to 14, and refreshes only the hero
			 * card.
			 */
			public void upBtn() {
				if (Data.roleLv < 50) {
					UpPrice price = Const.getRoleUpPrice();
					if (price.priceType == 0) {
						if (Data.coin >= price.price) {
							SoundUtil.playSound("upGrade");
							DataDealUtil.change(DataDealUtil.DataKind.coin, -price.price);
							Data.roleLv++;
							SPUtil.commit("roleLv", Data.roleLv);

							// 升级主角任务
							GameTask.getInst().evolve(2);
							for (int i = 8; i <= 14; i++) {
								GameTask.getInst().evolve(i);
							}
							// Only the hero card is refreshed; the hero model on the left is not
							// rebuilt by this path.
							propertyFrame.heroPropertyCard.updateShow();
							ToastUtil.show("升级成功，消耗" + price.price + "金币");
						} else {
							ToastUtil.show("金币不够,升级角色需要" + price.price + "金币");
						}
					} else {
						if (Data.gem >= price.price) {
							SoundUtil.playSound("upGrade");
							DataDealUtil.change(DataDealUtil.DataKind.gem, -price.price);
							Data.roleLv++;
							SPUtil.commit("roleLv", Data.roleLv);

							// 升级主角任务
							GameTask.getInst().evolve(2);
							for (int i = 8; i <= 14; i++) {
								GameTask.getInst().evolve(i);
							}
							propertyFrame.heroPropertyCard.updateShow();
							ToastUtil.show("升级成功，消耗" + price.price + "钻石");
						} else {
							ToastUtil.show("钻石不够,升级角色需要" + price.price + "钻石");
						}
					}
				} else {
					ToastUtil.show("角色已经满级");
				}
			}

		}

		/**
		 * An empty placeholder used only by setFocus(2).
		 */
		class MoreGroup extends Group {
			public MoreGroup() {
				setName("MoreGroup");
			}
		}

	}

	/**
	 * 右边属性
	 * 
	 */
	class RightRolePropertyFrame extends Group {
		/**
		 * At most one card is attached at a time; the field of the card not chosen keeps its last
		 * instance.
		 */
		HeroPropertyCard heroPropertyCard;
		PetPropertyCard petPropertyCard;

		public RightRolePropertyFrame() {
			ImageEx img = new ImageEx("img/scene/screen/infoFrameBgS.png").addTo(this);
			setSize(img.getWidth(), img.getHeight());

			// Starts on the hero card, matching the left frame's first focus on the role tab.
			updateShow(0);
		}

		/**
		 * Removes both cards, then builds card 0 (hero) or card 1 (pet). Any other value leaves
		 * the frame with only its background.
		 */
		public void updateShow(int propertyType) {
			if (heroPropertyCard != null) {
				heroPropertyCard.remove();
			}
			if (petPropertyCard != null) {
				petPropertyCard.remove();
			}
			switch (propertyType) {
			case 0:
				// 确定主角属性显示
				heroPropertyCard = new HeroPropertyCard();
				addActor(heroPropertyCard);
				break;
			case 1:
				// 确定宠物属性显示
				petPropertyCard = new PetPropertyCard();
				addActor(petPropertyCard);
				break;
			}
		}

		/**
		 * A table of level and name, total battle power, a divider, and the three role bars (types
		 * 0 to 2).
		 */
		class HeroPropertyCard extends Group {
			// 3条属性条
			private ABar[] bars = new ABar[3];
			private LabelEx zhandouli;

			public HeroPropertyCard() {
				Table table = new Table();
				table.setBounds(0, 0, 320, 285);

				// bandVar ties the label to the role level with an "Lv" prefix, so the "Lv" and
				// roleLv text given here is only the starting content.
				LabelEx LvLabel = new LabelEx("Lv" + Data.roleLv, Const.COLOR_TINTGREEN, "Lv0123456789");
				LvLabel.setSca(0.5f);
				LvLabel.bandVar(LabelEx.BandType.roleLv);
				LvLabel.setFrontTxt("Lv");
				table.add(LvLabel);
				String s;
				// Role type 0 gets one display name; every other role type gets the second one.
				if (Data.roleType == 0) {
					s = "娜塔莉";
				} else {
					s = "雷诺";
				}

				LabelEx nameLabel = new LabelEx(s, Const.COLOR_BROWN, Data.name);
				nameLabel.setSca(0.7f);
				table.add(nameLabel);
				table.row();

				ImageEx baImg = new ImageEx("img/scene/screen/battlePowerIcon.png");
				table.add(baImg);
				// A fixed 100-pixel cell keeps the table from shifting as the number changes
				// width.
				zhandouli = new LabelEx("总战斗力:" + Const.getBattlePower(), "battlePower.fnt", Color.WHITE);
				zhandouli.setAlign(Align.center);
				zhandouli.setSca(0.6f);
				table.add(zhandouli).maxWidth(100).minWidth(100);
				table.row();

				ImageEx line = new ImageEx("img/scene/screen/line.png");
				table.add(line).colspan(2).row();

				bars[0] = new ABar(0);
				table.add(bars[0]).colspan(2).row();

				bars[1] = new ABar(1);
				table.add(bars[1]).colspan(2).row();

				bars[2] = new ABar(2);
				table.add(bars[2]).colspan(2).row();

				// The spacing is applied after every cell is added, so all of them, including the
				// colspan rows, get 10 pixels around them.
				Array<Cell> cells = table.getCells();
				for (int i = 0; i < cells.size; i++) {
					cells.get(i).space(10);
				}
				updateShow();

				addActor(table);
			}

			/**
			 * Re-reads each bar and the battle power; RoleGroup.upBtn calls this after a level-up.
			 */
			public void updateShow() {
				for (int i = 0; i < bars.length; i++) {
					bars[i].updateShow();
				}
				zhandouli.setText("总战斗力:" + Const.getBattlePower());
			}
		}

		/**
		 * A table of pet level and name, a divider, and four bars of types 3 to 6.
		 */
		class PetPropertyCard extends Group {
			ABar[] bars = new ABar[4];

			public PetPropertyCard() {
				Table table = new Table();
				table.setBounds(0, 0, 320, 285);

				LabelEx label = new LabelEx("Lv", Const.COLOR_TINTGREEN, "Lv0123456789");
				label.setSca(0.5f);
				label.bandVar(LabelEx.BandType.petLv);
				label.setFrontTxt("Lv");
				table.add(label);

				LabelEx petName = new LabelEx(Const.getSelectPetNameCn(), Const.COLOR_BROWN, Const.getSelectPetNameCn());
				petName.setSca(0.8f);
				petName.setAlign(Align.center);
				table.add(petName);
				table.row();

				ImageEx line = new ImageEx("img/scene/screen/line.png");
				table.add(line).colspan(2).row();

				// Bar types 3 to 6 map to attack, defense, crit damage and crit rate in ABar.
				bars[0] = new ABar(3);
				table.add(bars[0]).colspan(2).row();

				bars[1] = new ABar(4);
				table.add(bars[1]).colspan(2).row();

				bars[2] = new ABar(5);
				table.add(bars[2]).colspan(2).row();

				bars[3] = new ABar(6);
				table.add(bars[3]).colspan(2).row();

				// Fills the bars before the spacing is set; the spacing only affects layout, not
				// the bar sizes.
				updateShow();
				Array<Cell> cells = table.getCells();
				for (int i = 0; i < cells.size; i++) {
					cells.get(i).space(10);
				}
				addActor(table);
			}

			public void updateShow() {
				for (int i = 0; i < bars.length; i++) {
					bars[i].updateShow();
				}
			}
		}

		/**
		 * One stat row: a label, an optional icon, an empty track, a fill image cropped to the
		 * stat, and a VarLab showing the current and next-level values.
		 */
		class ABar extends Group {
			ImageEx bar;
			int type;

			/**
			 * type must be 0 to 6. Any other value leaves label and bar null, and the setSca call
			 * below then fails.
			 */
			public ABar(int type) {
				this.type = type;
				setSize(229, 22);
				LabelEx label = null;
				ImageEx icon = null;
				// The empty track sits at (57, -4); the fill is placed at (59, 3) and the value
				// text is laid over the track.
				ImageEx emptyBar = new ImageEx("img/scene/screen/emptyBar.png").addTo(this).setPos(57, -4);
				bar = null;
				switch (type) {
				case 0:
					label = new LabelEx("血量", Const.COLOR_BROWN, "血量");
					icon = new ImageEx("img/scene/screen/hpIcon.png");
					bar = new ImageEx("img/scene/screen/bar0.png");
					break;
				case 1:
					label = new LabelEx("魔法", Const.COLOR_BROWN, "魔法");
					icon = new ImageEx("img/scene/screen/mpIcon.png");
					bar = new ImageEx("img/scene/screen/bar1.png");
					break;
				case 2:
					label = new LabelEx("技能", Const.COLOR_BROWN, "技能");
					icon = new ImageEx("img/scene/screen/skillIcon.png");
					bar = new ImageEx("img/scene/screen/bar2.png");
					break;
				case 3:
					label = new LabelEx("攻击", Const.COLOR_BROWN, "攻击");
					bar = new ImageEx("img/scene/screen/bar0.png");
					break;
				case 4:
					label = new LabelEx("防御", Const.COLOR_BROWN, "防御");
					bar = new ImageEx("img/scene/screen/bar1.png");
					break;
				case 5:
					label = new LabelEx("暴击", Const.COLOR_BROWN, "暴击");
					bar = new ImageEx("img/scene/screen/bar2.png");
					break;
				case 6:
					label = new LabelEx("爆率", Const.COLOR_BROWN, "爆率");
					bar = new ImageEx("img/scene/screen/bar3.png");
					break;
				}
				label.setSca(0.6f);
				label.setAlign(Align.bottomLeft);
				addActor(label);

				bar.setPos(59, 3);
				addActor(bar);

				// Only types 0 to 2 create an icon.
				if (icon != null) {
					icon.setPos(40, -3);
					addActor(icon);
				}

				// The text box copies the empty track's bounds, raised by 1 pixel, and centres its
				// text within it.
				VarLab varLab = new VarLab(type);
				varLab.setAlign(Align.center);
				varLab.setSca(0.55f);
				varLab.setBounds(emptyBar.getX(), emptyBar.getY() + 1, emptyBar.getWidth(), emptyBar.getHeight());
				addActor(varLab);
			}

			/**
			 * Computes every stat on each call, then crops the fill texture to a fraction w for
			 * this bar's type. For example, hp 125 gives w = 125/250 = 0.5, so the bar shows half
			 * the texture width.
			 */
			public void updateShow() {
				HeroProperty property = new HeroProperty();
				float hp = property.hp;
				float mp = property.mp;
				float skill = property.skillFac;

				// The lookup key is the selected pet name plus "First" plus the pet level, so it
				// changes on each pet upgrade.
				BulletProperty bp = TableFactory.getInst().getBullet(Const.getSelectPetName() + "First" + Data.petLvs[Data.petType]);
				float atk = bp.atk;

				// 20 × 1.1^(level − 1), truncated: level 1 gives 20, and level 11 gives 20 ×
				// 2.5937 = 51.87, which becomes 51.
				float def = (int) (20 * Math.pow(1.1, Data.petLvs[Data.petType] - 1));
				float bangAtk = bp.atk * 1.4f;
				float bangFac = bp.bangFac;

				TextureRegion tr = null;
				float w = 0;
				switch (type) {
				case 0:
					w = hp / 250;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar0.png"));
					break;
				case 1:
					w = mp / 250;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar1.png"));
					break;
				case 2:
					w = skill / 2f;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar2.png"));
					break;
				case 3:
					w = atk / 9000;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar0.png"));
					break;
				case 4:
					w = def / 3000;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar1.png"));
					break;
				case 5:
					w = bangAtk / 12000;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar2.png"));
					break;
				case 6:
					w = bangFac / 1.0f;
					tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/bar3.png"));
					break;
				}
				// setRegion with float arguments takes texture coordinates, so the width runs from
				// 0 to w of the texture and the height uses the whole texture. The actor is then
				// resized to that region's pixel size.
				tr.setRegion(0, 0, w, 1);
				bar.setSize(tr.getRegionWidth(), tr.getRegionHeight());
				bar.setDrawable(new TextureRegionDrawable(tr));
			}

			/**
			 * Rebuilds its "current->next" text on every frame, so it follows level changes
			 * without being called.
			 */
			class VarLab extends LabelEx {
				int type;

				public VarLab(int type) {
					super("", Const.COLOR_BROWN, ".0123456789->");
					this.type = type;
				}

				@Override
				public void act(float delta) {
					super.act(delta);
					// 升级之后属性值变化
					HeroProperty heroProperty = new HeroProperty();
					// The same role and pet types, each one level higher, give the preview values
					// shown after "->".
					HeroProperty heroProperty1 = new HeroProperty(Data.roleType, Data.roleLv + 1, Data.petType, Data.petLvs[Data.petType] + 1);

					// 升级前
					BulletProperty bp = TableFactory.getInst().getBullet(Const.getSelectPetName() + "First" + Data.petLvs[Data.petType]);

					// 升级后
					int nextPetLv = Data.petLvs[Data.petType] + 1;
					// The next pet level is capped at 50, so at the cap both bullet lookups use
					// level 50 and type 6 shows the same value on both sides.
					if (nextPetLv > 50) {
						nextPetLv = 50;
					}
					BulletProperty bp1 = TableFactory.getInst().getBullet(Const.getSelectPetName() + "First" + nextPetLv);
					switch (type) {
					case 0:
						setText(heroProperty.hp + "->" + heroProperty1.hp);
						break;
					case 1:
						setText(heroProperty.mp + "->" + heroProperty1.mp);
						break;
					case 2:
						setText(heroProperty.skillATK + "->" + heroProperty1.skillATK);
						break;
					case 3:
						setText(heroProperty.ATK + "->" + heroProperty1.ATK);
						break;
					case 4:
						setText(heroProperty.getDEF() + "->" + heroProperty1.getDEF());
						break;
					case 5:
						// This mirrors bangAtk in ABar.updateShow: crit damage is attack * 1.4,
						// cut to a whole number.
						setText((int) (heroProperty.ATK * 1.4f) + "->" + (int) (heroProperty1.ATK * 1.4f));
						break;
					case 6:
						// Only the crit rate reads the bullet tables; types 0 to 5 come from
						// HeroProperty.
						setText(bp.bangFac + "->" + bp1.bangFac);
						break;
					}
				}
			}
		}
	}

	/**
	 * 右边按钮
	 * 
	 */
	class RightBar extends Group implements ButtonEx.InputListenerEx {

		/**
		 * Set to true in the constructor as soon as the slide-in starts, not when it finishes.
		 */
		boolean isOut = false;
		/**
		 * Created by a field initializer, so it exists before the constructor body runs and sets
		 * its origin.
		 */
		ButtonEx shopBtn = new ColorChangeBtnEx("shopBtn.png").setPos(10, 357).addTo(this).addListener(this);
		ButtonEx packBtn;
		ButtonEx friendBtn;
		TaskCptBubble taskCptBubble;

		/**
		 * Each button is centred and gets the same ActionFactory.scale(0.95f, 1.05f, 1) action
		 * before the whole bar slides in.
		 */
		public RightBar() {

			shopBtn.setOrigin(Align.center);
			shopBtn.addAction(ActionFactory.scale(0.95f, 1.05f, 1));

			packBtn = new ColorChangeBtnEx("packBtn.png").setPos(10, 267).addTo(this).addListener(this);
			packBtn.setOrigin(Align.center);
			packBtn.addAction(ActionFactory.scale(0.95f, 1.05f, 1));

			friendBtn = new ColorChangeBtnEx("friendBtn.png").setPos(10, 183).addTo(this).addListener(this);
			friendBtn.setOrigin(Align.center);
			friendBtn.addAction(ActionFactory.scale(0.95f, 1.05f, 1));

			taskBtn = new ColorChangeBtnEx("taskBtn.png").setPos(10, 93).addTo(this).addListener(this);
			taskBtn.setOrigin(Align.center);
			taskBtn.addAction(ActionFactory.scale(0.95f, 1.05f, 1));

			// Slides 100 to the left over 0.2 seconds, relative to the position MainGroup sets
			// after construction.
			addAction(Actions.sequence(Actions.moveBy(-100, 0, 0.2f)));
			isOut = true;
		}
		/**
		 * Creates the badge once, the first time at least one task counts as complete, and does
		 * not check again after that.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);
			if (taskCptBubble == null) {
				// Counts completed tasks across the whole range of Data.taskCptPro, from index 0
				// to length − 1.
				int num = GameTask.getInst().getCompleteTaskNum(0, Data.taskCptPro.length - 1);
				if (num > 0) {
					// 创建任务完成气泡
					taskCptBubble = new TaskCptBubble();
					// The badge ignores touches so taps on it reach the buttons underneath.
					taskCptBubble.setTouchable(Touchable.disabled);
					taskCptBubble.setPosition(47, 145);
					addActor(taskCptBubble);
				}
			}
		}

		/**
		 * Assigned in the constructor; field order does not matter because it has no initializer.
		 */
		ButtonEx taskBtn;

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// Each button opens its own UI group; the shop uses argument 0.
			if (actor == shopBtn) {
				screen.changeUIGroup(new UI_Shop(0));
			} else if (actor == packBtn) {
				screen.changeUIGroup(new UI_Backpack());
			} else if (actor == friendBtn) {
				screen.changeUIGroup(new UI_Friend());
			} else if (actor == taskBtn) {
				screen.changeUIGroup(new UI_Task());
			}
		}

		/**
		 * A 30 by 30 dot with the count of completed tasks centred on it.
		 */
		class TaskCptBubble extends Group {
			float timer = 1;
			LabelEx numLabel;

			public TaskCptBubble() {
				ImageEx bgImg = new ImageEx("img/scene/screen/point.png");
				bgImg.setSize(30, 30);
				addActor(bgImg);

				// The count is filled in when the badge is built, then refreshed by act.
				numLabel = new LabelEx("" + GameTask.getInst().getCompleteTaskNum(0, Data.taskCptPro.length - 1), Color.WHITE, "0123456789");
				numLabel.setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
				numLabel.setSca(0.7f);
				numLabel.setAlign(Align.center);
				addActor(numLabel);
			}
			@Override
			public void act(float delta) {
				super.act(delta);
				// Counts down from 1. Once the timer falls to one frame's delta or below, it
				// resets and the text is updated, so the refresh happens roughly once per second.
				timer -= delta;
				if (timer <= delta) {
					timer = 1;

					// 文本
					numLabel.setText("" + GameTask.getInst().getCompleteTaskNum(0, Data.taskCptPro.length - 1));
				}
			}
		}
	}

	/**
	 * A button that pulses around its centre, shrinking to 0.95 and growing to 1.05 over one
	 * second each, forever.
	 */
	class ScalAnimBtn extends ColorChangeBtnEx {
		public ScalAnimBtn(String imgName) {
			super(imgName);
			setOrigin(Align.center);
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 1), Actions.scaleTo(1.05f, 1.05f, 1))));
		}
	}

}
