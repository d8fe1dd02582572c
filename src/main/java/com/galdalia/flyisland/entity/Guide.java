/*
 * Runs a one-time, step-by-step tutorial overlay for three flows: MAIN, GAME and UP. start()
 * queues the steps of one flow and shows the first one. show() dims the screen around a focus
 * rectangle on the screen's guideStage and adds a text box and a finger animation. touchDown()
 * advances the flow only when a tap lands inside the current focus: it runs that step's action,
 * removes the overlay, and either shows the next step after a delay or, after the last step, marks
 * the flow done in Data and commits the flag through SPUtil. One shared instance is reached
 * through getInst(), and at most one flow runs at a time.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.dialog.PackInfoDialog;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.uitype.UI_Backpack;
import com.galdalia.flyisland.entity.uitype.UI_LevelFront;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.screen.BigMapScreen;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.FatherScreen.GameState;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.screen.ResLoadingScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.PixmapFactory;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.StringUtil;

import java.util.LinkedList;

public class Guide extends InputAdapter {
	/**
	 * Set to false when a step is shown and back to true when it is tapped away, so it stays true
	 * during the delay between steps and after a flow ends.
	 */
	public boolean releaseEvent = true;

	/**
	 * The running flow, or null when none runs; start() refuses while it is set, and touchDown()
	 * clears it after the last step.
	 */
	public GuideType type;

	private static final Guide INSTANCE = new Guide();

	Group guideGroup;

	public enum GuideType {
		MAIN, GAME, UP
	}

	/**
	 * Returns false without changes if a flow is already running or the requested flow's
	 * completion flag in Data is set; otherwise it fills guideList and shows the first step at
	 * once.
	 */
	public boolean start(GuideType type) {
		if (this.type != null) {
			return false;
		}
		if (type == GuideType.MAIN && Data.isMainGuideOk) {
			return false;
		}
		if (type == GuideType.GAME && Data.isGameGuideOk) {
			return false;
		}
		if (type == GuideType.UP && Data.isUpgradeGuideOk) {
			return false;
		}
		this.type = type;
		switch (type) {
		case MAIN:
			// Each step holds a focus rectangle in 960x540 stage coordinates with y up, a text,
			// the action run on tap, the delay in seconds before the next step, and the text box
			// position; this first step focuses x 870..950, y 361..441.
			guideList.add(new SingleGuideData(new Rectangle(870, 361, 80, 80), "点击这里:购买和更换人物坐骑", new ShowShopRunnable(), 0.2f, 600,
					305));
			// The focus x depends on the chosen role: 171 when roleType is 0, otherwise 330.
			guideList.add(new SingleGuideData(new Rectangle(Data.roleType == 0 ? 171 : 330, 88, 120, 54), "点击选择人物专属宠物", new BackMainRunnable(), 0.2f,
					200, 160));
			guideList.add(new SingleGuideData(new Rectangle(870, 276, 76, 76), "点击这里进入背包界面浏览背包物品", new ShowBackPackRunnable(), 0.2f, 615, 215));
			guideList.add(new SingleGuideData(new Rectangle(265, 296, 80, 80), "点击一个道具图标", new ShowPropDialogRunnable(), 0.2f, 175, 130));
			guideList.add(new SingleGuideData(new Rectangle(480, 203, 93, 47), "点击是，加入快捷栏。之后就可以在游戏中使用了", new PropDialogOKRunnable(), 0.2f, 490, 20));
			guideList.add(new SingleGuideData(new Rectangle(16, 462, 76, 76), "返回到主页面", new BackMainRunnable(), 0.2f, 15, 285));
			guideList.add(new SingleGuideData(new Rectangle(516, 10, 208, 93), "点击这里开始游戏吧", new LevelBtnRunnable(), 1.6f, 475, 135));
			guideList.add(new SingleGuideData(new Rectangle(199, 145, 66, 66), "当前模式为闯关模式，点击关卡图标", new IntoLev1Runnable(), 0.2f, 300, 125));
			guideList.add(new SingleGuideData(new Rectangle(412, 90, 136, 55), "此页面显示关卡信息，点击开始游戏，游戏将正式开始", new StartLev1Runnable(), 0.2f,
					565, 55));
			break;
		case GAME:
			// GAME steps wait 5 seconds between steps instead of 0.2.
			guideList.add(new SingleGuideData(new Rectangle(321, 153, 313, 236), "首次游戏，尝试体验一次小兔：杰克坐骑吧", new HideTiyanOKRunnable(), 5f, 700, 198));
			guideList.add(new SingleGuideData(new Rectangle(361, 8, 238, 76), "点击此区域按钮使用背包添加的道具", new EmptyRunnable(), 5f, 515, 110));
			guideList.add(new SingleGuideData(new Rectangle(865, -10, 100, 181), "此区域上方为人物技能按钮，下方为宠物技能按钮", new EmptyRunnable(), 5f, 605, 110));
			guideList.add(new SingleGuideData(new Rectangle(522, 8, 77, 77), "受伤了？尝试使用血瓶道具来回血吧。", new UsePropRunnable(), 5f, 305, 110));
			break;
		case UP:
			guideList.add(new SingleGuideData(new Rectangle(404, 45, 151, 60), "失败了别灰心，点击这里提升等级才是王道", new MainScreenRunnable(), 0.2f, 585, 20));
			guideList.add(new SingleGuideData(new Rectangle(375, 476, 407, 57), "你的金币钻石数量显示在这里，现在免费赠送你2000金币", new Get2000CoinRunnable(), 0.2f, 515,
					300));
			guideList.add(new SingleGuideData(new Rectangle(282, 131, 124, 52), "点击这里尝试升级人物，人物属性会随着人物等级提高", new RoleUpBtnRunnable(), 0.2f, 425, 90));
			guideList.add(new SingleGuideData(new Rectangle(213, 400, 110, 41), "好了，让我们看看我们可爱的宠物，点击宠物选项卡", new PetCarBtnRunnable(), 0.2f, 315, 240));
			guideList.add(new SingleGuideData(new Rectangle(282, 131, 124, 52), "点击这里提升宠物的等级，宠物的攻击防御等属性会随之提高。过不了关的时候记得来升级哦。", new PetUpBtnRunnable(),
					0.2f, 425, 90));
			break;
		}
		// The list need not be cleared first: type is only reset after the last step has been
		// removed, so the list is empty whenever start gets past its checks.
		show(guideList.getFirst());
		return true;
	}

	/**
	 * Builds one step's overlay: four dimming rectangles plus a cover image on the focus, a text
	 * box, and a finger animation centred on the focus.
	 */
	private void show(SingleGuideData sgData) {
		releaseEvent = false;
		FatherScreen fatherScreen = GdxUtil.getFatherScreen();
		if (fatherScreen instanceof GameScreen) {
			// Gameplay stays paused while a step is on screen; touchDown() sets it back to run on
			// the matching tap.
			fatherScreen.setGameState(GameState.pause);
		}
		guideGroup = new Group();
		// Also creates grayTexture, which touchDown() disposes together with this group.
		addGrayImg(guideGroup, sgData.focus.x, sgData.focus.y, sgData.focus.width, sgData.focus.height);
		Group txtGroup = new Group();
		txtGroup.setPosition(sgData.txtGroupX, sgData.txtGroupY);
		ImageEx img = new ImageEx("img/scene/screen/backpackInfoBg.png");
		txtGroup.addActor(img);
		LabelEx labelEx = new LabelEx(StringUtil.getAlignTxt(sgData.txt, 10), Color.WHITE, sgData.txt);
		labelEx.setSca(0.6f);
		labelEx.setBounds(0, 0, img.getWidth(), img.getHeight());
		labelEx.setAlign(Align.center);
		txtGroup.addActor(labelEx);
		guideGroup.addActor(txtGroup);
		SkeletonActor sk = new SkeletonActor("effectSke/finger.atlas", "click", true);
		sk.setScale(0.8f);
		// Disabled so the finger actor is skipped by stage hit tests over the focus.
		sk.setTouchable(Touchable.disabled);
		// Centre of the focus, e.g. (870 + 80/2, 361 + 80/2) = (910, 401) for the first MAIN step.
		sk.setPosition(sgData.focus.x + sgData.focus.width / 2, sgData.focus.y + sgData.focus.height / 2);
		guideGroup.addActor(sk);
		fatherScreen.guideStage.addActor(guideGroup);
	}

	/**
	 * Pending steps; the head is the step currently shown or about to be shown.
	 */
	LinkedList<SingleGuideData> guideList = new LinkedList<SingleGuideData>();

	public class SingleGuideData {
		public Rectangle focus;// 聚焦框
		public String txt;
		public Runnable clickRun;
		public float nextDelay;
		public float txtGroupX, txtGroupY;

		public SingleGuideData(Rectangle focus, String txt, Runnable clickRun, float nextDelay, float txtGroupX, float txtGroupY) {
			this.focus = focus;
			this.txt = txt;
			this.clickRun = clickRun;
			this.nextDelay = nextDelay;
			this.txtGroupX = txtGroupX;
			this.txtGroupY = txtGroupY;
		}
	}

	/**
	 * Returns false in every case, so the tap is never reported as handled here.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// map screen coordinates to the 960x540 stage, y pointing up
		int newX = screenX * 960 / Gdx.graphics.getWidth();
		// Flips y to point up, e.g. on a 1920x1080 screen a tap at (1820, 278) becomes (910, 401),
		// inside the first MAIN focus.
		int newY = 540 - screenY * 540 / Gdx.graphics.getHeight();
		if (guideList.getFirst().focus.contains(newX, newY)) {
			FatherScreen fatherScreen = GdxUtil.getFatherScreen();
			if (fatherScreen instanceof GameScreen) {
				fatherScreen.setGameState(GameState.run);
			}
			// The step leaves the list before its action runs, then its overlay and texture are
			// dropped.
			SingleGuideData sgData = guideList.removeFirst();
			sgData.clickRun.run();
			guideGroup.remove();
			grayTexture.dispose();
			releaseEvent = true;
			// After the last step the flow's flag is set in Data and committed under the same key,
			// so start() refuses that flow from then on.
			if (guideList.isEmpty()) {
				if (type == GuideType.MAIN) {
					Data.isMainGuideOk = true;
					SPUtil.commit("isMainGuideOk", true);
				} else if (type == GuideType.GAME) {
					Data.isGameGuideOk = true;
					// Finishing the GAME flow also sets isFirstPanData on the game screen's
					// control.
					GdxUtil.getGameScreen().control.isFirstPanData = true;
					SPUtil.commit("isGameGuideOk", true);
				} else if (type == GuideType.UP) {
					Data.isUpgradeGuideOk = true;
					SPUtil.commit("isUpgradeGuideOk", true);
				}
				releaseEvent = true;
				type = null;
			} else {
				// The next step appears after the finished step's nextDelay seconds.
				new Timer().scheduleTask(new Task() {

					@Override
					public void run() {
						show(guideList.getFirst());
					}
				}, sgData.nextDelay);
			}
		}
		return false;
	}

	/**
	 * Replaces the current screen with a MainScreen showing UI_Main.
	 */
	class MainScreenRunnable implements Runnable {
		@Override
		public void run() {
			FatherScreen fatherScreen = GdxUtil.getFatherScreen();
			fatherScreen.changeScreen(true, new MainScreen(new UI_Main()));
		}
	}

	/**
	 * Replaces the current screen with a MainScreen showing the level-front UI for level 1.
	 */
	class IntoLev1Runnable implements Runnable {
		@Override
		public void run() {
			FatherScreen fatherScreen = GdxUtil.getFatherScreen();
			fatherScreen.changeScreen(true, new MainScreen(new UI_LevelFront(1)));
		}
	}

	class LevelBtnRunnable implements Runnable {
		@Override
		public void run() {
			FatherScreen fatherScreen = GdxUtil.getFatherScreen();
			fatherScreen.changeScreen(true, new BigMapScreen());
		}
	}

	/**
	 * Loads level 1 through a ResLoadingScreen.
	 */
	class StartLev1Runnable implements Runnable {
		@Override
		public void run() {
			FatherScreen fatherScreen = GdxUtil.getFatherScreen();
			fatherScreen.changeScreen(true, new ResLoadingScreen(new GameProperty(1)));
		}
	}

	class PauseRunnable implements Runnable {
		@Override
		public void run() {
			FatherScreen fatherScreen = GdxUtil.getFatherScreen();
			fatherScreen.setGameState(GameState.pause);
		}
	}

	/**
	 * Adds 2000 to the coin count through DataDealUtil.
	 */
	class Get2000CoinRunnable implements Runnable {
		@Override
		public void run() {
			DataDealUtil.change(DataKind.coin, 2000);
		}
	}

	/**
	 * Calls the game control's useProp with 0.
	 */
	class UsePropRunnable implements Runnable {
		@Override
		public void run() {
			GameScreen gameScreen = GdxUtil.getGameScreen();
			gameScreen.control.useProp(0);
		}
	}

	/**
	 * Switches the main screen to the shop UI with argument 0.
	 */
	class ShowShopRunnable implements Runnable {
		@Override
		public void run() {
			MainScreen mainScreen = GdxUtil.getMainScreen();
			mainScreen.changeUIGroup(new UI_Shop(0));
		}
	}

	class BackMainRunnable implements Runnable {
		@Override
		public void run() {
			MainScreen mainScreen = GdxUtil.getMainScreen();
			mainScreen.changeUIGroup(new UI_Main());
		}
	}

	class ShowBackPackRunnable implements Runnable {
		@Override
		public void run() {
			MainScreen mainScreen = GdxUtil.getMainScreen();
			mainScreen.changeUIGroup(new UI_Backpack());
		}
	}

	/**
	 * Set by ShowPropDialogRunnable and hidden by PropDialogOKRunnable; the MAIN step order runs
	 * the first before the second.
	 */
	PackInfoDialog packInfoDialog;

	class ShowPropDialogRunnable implements Runnable {
		@Override
		public void run() {
			packInfoDialog = new PackInfoDialog(0);
			packInfoDialog.show(GdxUtil.getFatherScreen().mainStage);
		}
	}

	class PropDialogOKRunnable implements Runnable {
		@Override
		public void run() {
			// Adding 0 at the tail and polling the head keeps the size, e.g. [3, 5, 7] becomes [5,
			// 7, 0], committed as fastBar0=5, fastBar1=7, fastBar2=0.
			Data.fastBar.add(0);
			Data.fastBar.poll();
			Object[] ints = Data.fastBar.toArray();
			for (int i = 0; i < ints.length; i++) {
				SPUtil.commit("fastBar" + i, (int) ints[i]);
			}
			packInfoDialog.hide();
		}
	}

	class HideTiyanOKRunnable implements Runnable {
		@Override
		public void run() {
			// Removes the actor named "TiyanDialog" from the main stage.
			GdxUtil.getFatherScreen().mainStage.getRoot().findActor("TiyanDialog").remove();
		}
	}

	/**
	 * Action for steps that only explain and have nothing to trigger.
	 */
	class EmptyRunnable implements Runnable {
		@Override
		public void run() {
		}
	}

	/**
	 * The cast relies on the main screen's uiType being UI_Main, which the first UP step installs.
	 */
	class RoleUpBtnRunnable implements Runnable {
		@Override
		public void run() {
			((UI_Main) GdxUtil.getMainScreen().uiType).mainGroup.rolePetMoreFrame.roleGroup.upBtn();
		}
	}

	class PetCarBtnRunnable implements Runnable {
		@Override
		public void run() {
			((UI_Main) GdxUtil.getMainScreen().uiType).mainGroup.rolePetMoreFrame.setFocus(1);
		}
	}

	class PetUpBtnRunnable implements Runnable {
		@Override
		public void run() {
			((UI_Main) GdxUtil.getMainScreen().uiType).mainGroup.rolePetMoreFrame.petGroup.upBtn();
		}
	}

	/** The step's dimming texture, disposed when the step is tapped away. */
	private Texture grayTexture;

	/**
	 * A half-transparent black 1x1 texture is stretched over the four areas around the focus,
	 * leaving it undimmed. grayImg.png is then laid exactly over the focus.
	 */
	private void addGrayImg(Group group, float x, float y, float w, float h) {
		Rectangle[] rects = getRects(new Rectangle(x, y, w, h));
		// A new texture is made for every step, and touchDown() disposes it when that step ends.
		grayTexture = new Texture(PixmapFactory.get(1, 1, 0f, 0f, 0f, 0.5f));
		for (int i = 0; i < 4; i++) {
			Image img = new Image(grayTexture);
			img.setBounds(rects[i].x, rects[i].y, rects[i].width, rects[i].height);
			group.addActor(img);
		}
		ImageEx img = new ImageEx("img/scene/screen/grayImg.png");
		img.setBounds(x, y, w, h);
		group.addActor(img);
	}

	// the four rectangles around the focus area: above, left, right and below
	private Rectangle[] getRects(Rectangle focus) {
		// For focus (870, 361, 80, 80): above (0, 441, 960, 519), left (0, 0, 870, 441), right
		// (950, 0, 10, 441), below (870, 0, 80, 361).
		Rectangle[] rectArr = { new Rectangle(0, focus.y + focus.height, 960, 960 - (focus.y + focus.height)), new Rectangle(0, 0, focus.x, focus.y + focus.height),
				new Rectangle(focus.x + focus.width, 0, 960 - (focus.x + focus.width), focus.y + focus.height), new Rectangle(focus.x, 0, focus.width, focus.y) };
		return rectArr;
	}

	/**
	 * True from a successful start() until the last step of that flow is tapped.
	 */
	public boolean hasGuide() {
		if (type != null) {
			return true;
		}
		return false;
	}

	public static Guide getInst() {
		return INSTANCE;
	}
}
