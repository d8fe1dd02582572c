/*
 * Shows the world map. Five region buttons drop in from the top edge one after another. Once the
 * last one lands, the region labels fade in and the level group for the current level's region
 * slides in from the right. A level group holds ten LevelBtn buttons with star rows and an arrow
 * over the next playable level; choosing a level opens MainScreen with UI_LevelFront. MapBtn reads
 * and writes the public unitMapGroup and btns fields, and the back button closes an open level
 * group before it leaves for the main menu.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.uitype.UI_LevelFront;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.button.AlphaChangeBtnEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.extend.button.MapBtn;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.LevelInfoManager;
import com.galdalia.flyisland.utils.MyMath;
import com.galdalia.flyisland.utils.SoundUtil;
import com.galdalia.flyisland.utils.ToastUtil;

public class BigMapScreen extends FatherScreen implements ButtonEx.InputListenerEx {
	private ButtonEx backBtn;
	/**
	 * Null means no level group is shown; MapBtn creates one and hide() clears it.
	 */
	public UnitMapGroup unitMapGroup;
	public MapBtn[] btns = new MapBtn[5];

	/**
	 * Final y of each region button after the drop; x keeps the value set by setPos.
	 */
	private float[] btnYs = { 146, 35, -1, 155, 186 };

	public BigMapScreen() {
		super(ProcessEx.ProcessType.bigMapScreen);
	}

	@Override
	public void show() {
		super.show();
		new ImageEx("img/scene/screen/cloudBg.jpg").addTo(mainStage);
		Group buttGroup = new Group();

		// Each vertex array holds x,y pairs of the hit polygon. Every button starts at y 540, the
		// top of the 540-high viewport.
		btns[0] = new MapBtn(this, 0, new float[] { 6, 66, 149, 17, 256, 65, 86, 138, 3, 115 });
		btns[0].addListener(this);
		btns[0].setPos(121, 540);
		buttGroup.addActor(btns[0]);

		btns[1] = new MapBtn(this, 1, new float[] { 10, 24, 237, 73, 235, 138, 143, 182, 51, 139 });
		btns[1].addListener(this);
		btns[1].setPos(233, 540);
		buttGroup.addActor(btns[1]);

		btns[2] = new MapBtn(this, 2, new float[] { 8, 75, 112, 0, 355, 124, 356, 250 });
		btns[2].addListener(this);
		btns[2].setPos(354, 540);
		buttGroup.addActor(btns[2]);

		btns[3] = new MapBtn(this, 3, new float[] { 1, 56, 97, 11, 225, 94, 194, 230 });
		btns[3].addListener(this);
		btns[3].setPos(445, 540);
		buttGroup.addActor(btns[3]);

		btns[4] = new MapBtn(this, 4, new float[] { 10, 104, 169, 15, 383, 193, 207, 246 });
		btns[4].addListener(this);
		btns[4].setPos(253, 540);
		// It is inserted ahead of btns[3] in the group, so btns[3] draws on top where the two
		// overlap.
		buttGroup.addActorBefore(btns[3], btns[4]);

		mainStage.addActor(buttGroup);

		backBtn = new AlphaChangeBtnEx("backBtn.png");
		backBtn.addListener(this);
		backBtn.setPos(16, 452);
		mainStage.addActor(backBtn);

		// The drops are staggered by 0.1 s and each takes 0.3 s, so the last one lands at 0.7 s.
		btns[0].addAction(Actions.moveTo(btns[0].getX(), btnYs[0], 0.3f));
		btns[1].addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(btns[1].getX(), btnYs[1], 0.3f)));
		btns[2].addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(btns[2].getX(), btnYs[2], 0.3f)));
		btns[3].addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(btns[3].getX(), btnYs[3], 0.3f)));
		btns[4].addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(btns[4].getX(), btnYs[4], 0.3f), Actions.run(new Runnable() {

			@Override
			public void run() {
				addMapName();
				// Runs after btns[4] lands and opens the region that MyMath.change1_50To0_4 gives
				// for the current level.
				unitMapGroup = new UnitMapGroup(MyMath.change1_50To0_4(LevelInfoManager.getCurrLev()));
				mainStage.addActor(unitMapGroup);
			}
		})));

	}

	private void addMapName() {
		// Holds x,y pairs per label: label i uses p[2i] and p[2i+1], so label 2 sits at (702,
		// 120).
		int[] p = { 29, 142, 213, 15, 702, 120, 661, 292, 171, 344 };
		for (int i = 0; i < 5; i++) {
			ImageEx img = new ImageEx("img/scene/screen/mapTxt" + i + ".png");
			img.setTouchable(Touchable.disabled);
			img.setScale(0.4f);
			img.setPos(p[i * 2], p[i * 2 + 1]);
			// Alpha starts at 0 so that fadeIn brings the label in over one second.
			img.setColor(1, 1, 1, 0);
			img.addAction(Actions.fadeIn(1));
			mainStage.addActor(img);
		}
	}

	class LevelBtn extends ColorChangeBtnEx implements ButtonEx.InputListenerEx {
		int starNum;// -1表示不可点，0表示待通过，1~3表示几星
		private int levelNum;

		public LevelBtn(String imgName, String text, int starNum) {
			super(imgName, text, Asset.getInst().getBitmapFont("font/font.fnt"), Const.COLOR_TINTWHITE);
			this.starNum = starNum;
			// The text doubles as the level number, so it must be a plain integer or parseInt
			// throws.
			this.levelNum = Integer.parseInt(text);
			findActor("textLabel").moveBy(0, 8);
			// There are three star slots at x -10, 22 and 55. The first starNum slots use star1
			// and the rest use star0, so -1 and 0 both show three empty stars.
			switch (starNum) {
			case -1:
			case 0:
				new ImageEx("img/scene/screen/star0.png").addTo(this).setPos(-10, -20);
				new ImageEx("img/scene/screen/star0.png").addTo(this).setPos(22, -20);
				new ImageEx("img/scene/screen/star0.png").addTo(this).setPos(55, -20);
				break;
			case 1:
				new ImageEx("img/scene/screen/star1.png").addTo(this).setPos(-10, -20);
				new ImageEx("img/scene/screen/star0.png").addTo(this).setPos(22, -20);
				new ImageEx("img/scene/screen/star0.png").addTo(this).setPos(55, -20);
				break;
			case 2:
				new ImageEx("img/scene/screen/star1.png").addTo(this).setPos(-10, -20);
				new ImageEx("img/scene/screen/star1.png").addTo(this).setPos(22, -20);
				new ImageEx("img/scene/screen/star0.png").addTo(this).setPos(55, -20);
				break;
			case 3:
				new ImageEx("img/scene/screen/star1.png").addTo(this).setPos(-10, -20);
				new ImageEx("img/scene/screen/star1.png").addTo(this).setPos(22, -20);
				new ImageEx("img/scene/screen/star1.png").addTo(this).setPos(55, -20);
				break;

			}
			addListener(this);
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// A locked level only shows a toast, unless TESTMODE is on.
			if (starNum == -1 && !Const.TESTMODE) {
				ToastUtil.show("前面的关卡还没闯过呢！");
			} else {
				BigMapScreen.this.changeScreen(true, new MainScreen(new UI_LevelFront(levelNum)));
			}
		}

	}

	/**
	 * Region title that falls from y 600 and bounces to rest on a floor.
	 */
	class MapTxtGroup extends Group {
		boolean isSpeed = true;
		float speedY = 0;
		float ylower = 350;

		public MapTxtGroup(int num) {
			// The floor is at y 30 for regions 1, 3 and 4 and at y 350 otherwise.
			if (num == 1 || num == 3 || num == 4)
				ylower = 30;
			ImageEx img = new ImageEx("img/scene/screen/mapTxt" + num + ".png");
			addActor(img);
			setPosition(325, 600);
			setTouchable(Touchable.disabled);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			if (isSpeed) {
				// Speed drops by 1 on each act call, regardless of delta. At the floor the speed
				// is reversed and halved. Landing at -20 rebounds at 10 and the title keeps
				// bouncing; landing at -4 gives 2, which is below 3, so the motion stops.
				moveBy(0, speedY);
				speedY -= 1;
				if (getY() <= ylower) {
					setY(ylower);
					speedY *= -0.5f;
					if (speedY < 3) {
						speedY = 0;
						isSpeed = false;
					}
				}
			}

		}

	}

	public class UnitMapGroup extends Group {

		private ButtonEx[] levelBtns = new ButtonEx[10];

		public UnitMapGroup(int unitNum) {
			new ImageEx("img/scene/screen/unitMap" + unitNum + ".png").addTo(this);
			float[] place = LevelInfoManager.getUnitBtnPlace(unitNum);
			boolean hasCurrbutton = false;
			float x = 0, y = 0;
			for (int i = 0; i < 10; i++) {
				// Levels start at unitNum*10+1, so region 2 holds levels 21 to 30. place holds x,y
				// pairs for the ten buttons.
				int levelNum = i + 1 + unitNum * 10;
				int starNum = LevelInfoManager.getStarNum(levelNum);
				String btnImg;
				// A star count of 0 marks the next playable level, -1 a locked level, and any
				// other value a completed one.
				if (starNum == 0) {
					btnImg = "currbutton.png";
					hasCurrbutton = true;
				} else if (starNum == -1) {
					btnImg = "notbutton.png";
				} else {
					btnImg = "completebutton.png";
				}
				levelBtns[i] = new LevelBtn(btnImg, levelNum + "", starNum);
				levelBtns[i].setPos(place[i * 2], place[i * 2 + 1]);
				// If several levels have 0 stars, the arrow follows the last one.
				if (starNum == 0) {
					x = place[i * 2];
					y = place[i * 2 + 1];
				}
				addActor(levelBtns[i]);
			}
			// The group starts off the right edge, slides to x 71, then settles back to 81.
			setPosition(960, 29);
			addAction(Actions.sequence(Actions.moveTo(71, 29, 0.3f), Actions.moveTo(81, 29, 0.1f)));
			SoundUtil.playSound("unitMap");
			MapTxtGroup mapTxtGroup = new MapTxtGroup(unitNum);
			addActor(mapTxtGroup);

			if (hasCurrbutton) {
				ImageEx img = new ImageEx("img/scene/screen/arrow" + Data.roleType + ".png");
				img.setTouchable(Touchable.disabled);
				img.setOrigin(45, 2);
				// The arrow pulses between scale 0.9 and 1.1, one second each way, around origin
				// (45, 2). It sits 10 left of and 30 above the current level's button.
				img.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.scaleTo(1.1f, 1.1f, 1))));
				img.setPos(x - 10, 30 + y);
				addActor(img);
			}
		}

		public void hide() {
			addAction(Actions.sequence(Actions.moveTo(960, 29, 0.3f), Actions.removeActor()));
			// The field is cleared at once while the group is still sliding out, so a new group
			// can be created during that 0.3 s.
			unitMapGroup = null;
		}

	}

	@Override
	public void initStage() {
		// Both stages use a 960 by 540 stretched viewport; only mainStage is added as an input
		// processor here.
		mainStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(mainStage);
		guideStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(guideStage);
		input.addProcessor(mainStage);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Back closes an open level group first, and returns to the main menu only when no group
		// is open.
		if (actor == backBtn) {
			if (unitMapGroup != null) {
				SoundUtil.playSound("unitMap");
				unitMapGroup.hide();
			} else {
				changeScreen(true, new MainScreen(new UI_Main()));
			}
		}
	}

}
