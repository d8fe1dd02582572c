/*
 * Builds a scaled pop-up panel with four tabs: VIP rewards, daily tasks (ids 0–7), normal tasks
 * (ids 8–31) and achievements (ids 32–68). The panel listens to its own tab buttons, and each
 * click goes through setFocus. setFocus builds that tab's card the first time and then switches
 * visibility between the cards built so far. Each task row reads GameTask completion and
 * Data.taskRewardsGet to choose a go, claim or claimed button. Claiming writes the flag to Data
 * and SPUtil before granting the reward. Tip bubbles poll the completed-task counts every frame
 * and remove themselves when the count reaches zero.
 */
package com.galdalia.flyisland.entity.uigroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.entity.dialog.TaskRewardsDialog;
import com.galdalia.flyisland.entity.javabean.TaskProperty;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.entity.uitype.UI_Shop;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.extend.button.MultipleImgBtn;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;
import com.dravora.PayUtil;

public class TaskGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {
	MainScreen screen;
	/**
	 * Filled lazily by setFocus, so an entry stays null until its tab is first opened; both arrays
	 * use the same tab index 0–3.
	 */
	Card[] cards = new Card[4];
	MultipleImgBtn[] btns = new MultipleImgBtn[4];

	public TaskGroup(MainScreen screen) {

		this.screen = screen;
		ImageEx bg = new ImageEx("img/scene/screen/taskDialogBg.png");
		// The group takes the background's size so that the centred origin set below makes show
		// and hide scale around the panel's middle.
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		setOrigin(Align.center);

		ImageEx bg1 = new ImageEx("img/scene/screen/taskDialogBg1.png");
		bg1.setPos(155, 85);
		addActor(bg1);

		//VIP奖励
		btns[0] = new MultipleImgBtn("vipRewardBtn0.png", "vipRewardBtn1.png").setPos(31, 284).addTo(this)
				.addListener(this);
		//每日任务(8)
		btns[1] = new MultipleImgBtn("dayTaskBtn0.png", "dayTaskBtn1.png").setPos(31, 222).addTo(this)
				.addListener(this);
		//普通任务(24)
		btns[2] = new MultipleImgBtn("normalTaskBtn0.png", "normalTaskBtn1.png").setPos(31, 162).addTo(this)
				.addListener(this);
		//成就(37)
		btns[3] = new MultipleImgBtn("achievementBtn0.png", "achievementBtn1.png").setPos(31, 100).addTo(this)
				.addListener(this);
		// Opens the daily tab by default; this must come after all four buttons are assigned,
		// because setFocus calls setDownImg on every entry of btns.
		setFocus(1);
		VipGroup vipGroup = new VipGroup();
		vipGroup.setPosition(171, 29);
		addActor(vipGroup);

		// Bubbles are created only if the count is above zero at construction, so a task finished
		// while the panel is open adds no new bubble. The ranges match the tabs: 0–7 daily, 8–31
		// normal, 32 to the last progress entry. The VIP tab gets no bubble.
		if (GameTask.getInst().getCompleteTaskNum(0, 7) > 0) {
			TipBubble tipBubble = new TipBubble(0, 7);
			tipBubble.setPosition(130, 260);
			addActor(tipBubble);
		}
		if (GameTask.getInst().getCompleteTaskNum(8, 31) > 0) {
			TipBubble tipBubble = new TipBubble(8, 31);
			tipBubble.setPosition(130, 200);
			addActor(tipBubble);
		}
		if (GameTask.getInst().getCompleteTaskNum(32, Data.taskCptPro.length - 1) > 0) {
			TipBubble tipBubble = new TipBubble(32, Data.taskCptPro.length - 1);
			tipBubble.setPosition(130, 140);
			addActor(tipBubble);
		}

	}

	/**
	 * Presses only the chosen button image and builds the card on first visit. Each new card is
	 * added after the existing children, so it draws on top. For example, the first click on tab 3
	 * creates cards[3] and then hides cards[1], the card built by default.
	 */
	private void setFocus(int btnId) {
		for (int i = 0; i < 4; i++) {
			if (btnId == i) {
				btns[i].setDownImg(true);
			} else {
				btns[i].setDownImg(false);
			}
		}
		if (cards[btnId] == null) {
			switch (btnId) {
			case 0:
				cards[btnId] = new Card0();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			case 1:
				cards[btnId] = new Card1();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			case 2:
				cards[btnId] = new Card2();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			case 3:
				cards[btnId] = new Card3();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			default:
				break;
			}
		}
		// Null entries are tabs never opened, so they are skipped; every built card keeps its
		// actor and only its visibility changes.
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] != null) {
				cards[i].updateVisible(btnId);
			}
		}
	}

	@Override
	public void show() {
		// Pops from zero to 110% in about 0.133 s, then settles to 100% in about 0.067 s; both
		// durations are divided by 1.5.
		addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f / 1.5f),
				Actions.scaleTo(1, 1, 0.1f / 1.5f)));
	}

	@Override
	public void hide() {
		// Shrinks to zero over 0.2 s but leaves the group attached to its parent.
		addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Matches the released actor by identity against the four tab buttons; any other actor is
		// ignored.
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
	 * All cards share the same bounds inside the panel, so visibility alone decides which one is
	 * seen.
	 */
	abstract class Card extends Group {
		public Card() {
			setSize(486, 253);
			setPosition(160, 90);
		}

		int cardId;

		public void setCardId(int cardId) {
			this.cardId = cardId;
		}

		/**
		 * cardId defaults to 0, so setCardId must run before this or the card would act as the VIP
		 * tab.
		 */
		void updateVisible(int btnId) {
			if (cardId == btnId) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}
	}

	//VIP任务界面，10条
	class Card0 extends Card {

		public Card0() {

			VerticalGroup verticalGroup = new VerticalGroup();
			verticalGroup.padLeft(30);

			// Ten rows for VIP levels 0–9; each row's icon file name is one higher, vipIcon1 to
			// vipIcon10.
			for (int i = 0; i < 10; i++) {
				verticalGroup.addActor(new VipTaskItem(i));
			}

			// The ScrollPaneStyle arguments are background, horizontal bar, horizontal knob,
			// vertical bar and vertical knob, so only the vertical scroll bar is drawn.
			ScrollPane sp = new ScrollPane(verticalGroup, new ScrollPane.ScrollPaneStyle(null, null, null,
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarBg.png"))),
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			// Insets the pane 10 pixels at the bottom and top of the 253-pixel card.
			sp.setBounds(0f, 10f, getWidth(), getHeight() - 20);
			// Disables horizontal scrolling and keeps vertical scrolling.
			sp.setScrollingDisabled(true, false);

			addActor(sp);
		}

		class VipTaskItem extends Group {
			public VipTaskItem(int vipNum) {
				setSize(505, 85);

				ImageEx img = new ImageEx("img/scene/screen/taskBlock.png");
				img.setPos(5, 9);
				addActor(img);

				ImageEx img1 = new ImageEx("img/scene/screen/vipIcon" + (vipNum + 1) + ".png");
				img1.setPos(10, 12);
				addActor(img1);

				ImageEx img2 = new ImageEx("img/scene/screen/taskDialogBg2.png");
				img2.setPos(89, 4);
				addActor(img2);

				LabelEx lab = new LabelEx(Const.getVipRewardsInfo(vipNum), Const.COLOR_BROWN, "每日奖励:钻石，金币，vip点数0123456789");
				lab.setPos(94, 25);
				lab.setSize(357, 40);
				lab.setSca(0.65f);
				lab.setAlign(Align.center);
				addActor(lab);
			}
		}
	}

	//日常任务界面,8条
	class Card1 extends Card {

		public Card1() {

			Table table = new Table();
			table.padLeft(15);

			// The countdown row sits above the eight daily tasks inside the same scrolling table.
			table.add(new CountdownGroup());
			table.row();

			for (int i = 0; i < 8; i++) {
				table.add(new TaskItem(i));
				table.row();
			}

			ScrollPane sp = new ScrollPane(table, new ScrollPane.ScrollPaneStyle(null, null, null,
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarBg.png"))),
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			sp.setBounds(0f, 10f, getWidth(), getHeight() - 20);
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}

		/**
		 * 倒计时模块
		 */
		class CountdownGroup extends Group {
			/**
			 * Starting at zero makes the first act refresh the label at once; after that it
			 * refreshes about once per second.
			 */
			private float timer = 0;
			private LabelEx label;

			public CountdownGroup() {
				setSize(505, 50);

				ImageEx img = new ImageEx("img/scene/screen/countdownBg.png");
				img.setPos(40, 20);
				addActor(img);

				label = new LabelEx(Const.getTime(), Const.COLOR_TINTWHITE, "剩余时间:小时分秒0123456789");
				label.setPos(81, 19);
				label.setAlign(Align.center);
				label.setSca(0.60f);
				label.setWidth(310);
				addActor(label);
			}

			@Override
			public void act(float delta) {
				super.act(delta);

				// Delta is subtracted until the timer drops to zero, then the timer resets to one
				// second and Const.getTime() is read again.
				timer -= delta;
				if (timer <= 0) {
					timer = 1;
					label.setText(Const.getTime());
				}
			}

		}
	}

	//普通任务界面，24条
	class Card2 extends Card {

		public Card2() {
			Table table = new Table();
			table.padLeft(15);
			// Covers task ids 8 through 31, which is 24 rows.
			for (int i = 8; i < 32; i++) {
				table.add(new TaskItem(i));
				table.row();
			}

			ScrollPane sp = new ScrollPane(table, new ScrollPane.ScrollPaneStyle(null, null, null,
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarBg.png"))),
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			sp.setBounds(0f, 10f, getWidth(), getHeight() - 20);
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
	}

	//成就界面，37条
	class Card3 extends Card {

		public Card3() {
			Table table = new Table();
			table.padLeft(15);

			// Covers task ids 32 through 68, which is 37 rows.
			for (int i = 32; i < 69; i++) {
				table.add(new TaskItem(i));
				table.row();
			}

			ScrollPane sp = new ScrollPane(table, new ScrollPane.ScrollPaneStyle(null, null, null,
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarBg.png"))),
					new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			sp.setBounds(0f, 10f, getWidth(), getHeight() - 20);
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
	}

	/**
	 * 日常，成就列表条目
	 */
	class TaskItem extends Group implements ButtonEx.InputListenerEx {
		/**
		 * Holds -1 until set in the constructor; 0 means go, 1 means claim and 2 means already
		 * claimed. Only states 0 and 1 attach a listener to btn.
		 */
		int taskState = -1;
		int taskId;
		ButtonEx btn;

		public TaskItem(int taskId) {
			this.taskId = taskId;

			setSize(450, 85);

			ImageEx block0 = new ImageEx("img/scene/screen/taskBlock.png");
			block0.setPos(0, 0);
			addActor(block0);

			ButtonEx giftIconBtn = new ColorChangeBtnEx("giftIconBtn.png");
			giftIconBtn.setPosition(block0.getWidth() / 2, block0.getHeight() / 2, Align.center);
			// The gift icon opens the reward dialog for this task id on the screen's main stage,
			// whatever the task's state.
			giftIconBtn.addListener(new ButtonEx.InputListenerEx() {
				@Override
				public boolean touchDown(Actor actor) {
					return true;
				}

				@Override
				public void touchUp(Actor actor) {
					new TaskRewardsDialog(taskId).show(screen.mainStage);
				}
			});
			addActor(giftIconBtn);

			LabelEx rewardsKindLab = new LabelEx("x" + new TaskProperty(taskId).rewardsKindNum, Const.COLOR_TINTWHITE, "x0123456789");
			rewardsKindLab.setBounds(59, 11, 13, 20);
			rewardsKindLab.setSca(0.62f);
			rewardsKindLab.setAlign(Align.center);
			addActor(rewardsKindLab);

			LabelEx taskDes = new LabelEx(new TaskProperty(taskId).des, Const.COLOR_BROWN, new TaskProperty(taskId).des);
			taskDes.setPos(100, 39);
			taskDes.setSca(0.65f);
			taskDes.setAlign(Align.center);
			taskDes.setWidth(185);
			addActor(taskDes);

			TaskBar taskBar = new TaskBar();
			taskBar.setPosition(97, 21);
			addActor(taskBar);

			// The three branches cover every combination of completed and claimed, so btn is
			// always assigned before setPos runs below.
			if (GameTask.getInst().isTaskCpt(taskId) && !Data.taskRewardsGet[taskId]) {//领取(高亮)
				btn = new ColorChangeBtnEx("taskBtn1.png");
				taskState = 1;
				btn.addListener(this);
			} else if (!GameTask.getInst().isTaskCpt(taskId)) {//前往
				btn = new ColorChangeBtnEx("taskBtn0.png");
				taskState = 0;
				btn.addListener(this);
			} else if (GameTask.getInst().isTaskCpt(taskId) && Data.taskRewardsGet[taskId]) {//已领取
				btn = new ColorChangeBtnEx("taskBtn2.png");
				taskState = 2;
			}
			btn.setPos(295, 21);
			addActor(btn);
		}

		class TaskBar extends Group {

			public TaskBar() {
				ImageEx barBg = new ImageEx("img/scene/screen/taskBarBg.png");
				setSize(barBg.getWidth(), barBg.getHeight());
				addActor(barBg);

				TextureRegion tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/taskBarFill.png"));
				// Progress ratio clamped to 1. For example, progress 3 with upper 5 gives 0.6, so
				// setRegion keeps the leftmost 60% of the fill texture and the Image takes that
				// narrower width. Progress 7 of 5 is clamped to 1, showing the full bar.
				float fac = (float) Data.taskCptPro[taskId] / new TaskProperty(taskId).upper;
				if (fac > 1) {
					fac = 1;
				}
				tr.setRegion(0, 0, fac, 1);
				Image barFill = new Image(tr);
				addActor(barFill);

				LabelEx progressLabel = new LabelEx("(" + Data.taskCptPro[taskId] + "/" + new TaskProperty(taskId).upper + ")",
						Const.COLOR_TINTWHITE, "(" + Data.taskCptPro[taskId] + "/" + new TaskProperty(taskId).upper + ")");
				progressLabel.setPos(76, -6);
				progressLabel.setAlign(Align.center);
				progressLabel.setSca(0.62f);
				progressLabel.setWidth(37);
				addActor(progressLabel);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// Only presses on the state button are handled here; the gift icon has its own
			// listener.
			if (actor == btn) {
				switch (taskState) {
				case 0:// 前往

					// Go: switches the screen to the main UI so the player can work on the task.
					screen.changeUIGroup(new UI_Main());
					break;

				case 1:// 领取(高亮)
					// The claimed flag is set in memory and persisted under "taskRewardsGet" plus
					// the id before the reward is granted. The image then changes to the claimed
					// state, and the listeners are cleared so a second press cannot claim again,
					// even though taskState stays 1.
					Data.taskRewardsGet[taskId] = true;
					SPUtil.commit("taskRewardsGet" + taskId, true);
					btn.setBg(Asset.getInst().getTexture("img/btn/taskBtn2.png"));
					btn.clearListeners();
					new TaskProperty(taskId).getreward();
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * 任务提示气泡
	 */
	class TipBubble extends Group {

		/**
		 * An inclusive task-id range passed to getCompleteTaskNum, both here and on every frame in
		 * act.
		 */
		int min, max;
		LabelEx lab;

		public TipBubble(int min, int max) {
			this.min = min;
			this.max = max;
			ImageEx bg = new ImageEx("img/scene/screen/point.png");
			bg.setSize(30, 30);
			setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);

			lab = new LabelEx(GameTask.getInst().getCompleteTaskNum(min, max) + "", Color.WHITE, "0123456789");
			lab.setBounds(0, 0, bg.getWidth(), bg.getHeight());
			lab.setAlign(Align.center);
			lab.setSca(0.65f);
			addActor(lab);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Recounts every frame. At zero the bubble detaches itself, and because a detached
			// actor is no longer acted on, the count stops updating.
			int completeNum = GameTask.getInst().getCompleteTaskNum(min, max);

			if (completeNum == 0) {

				remove();
			}
			lab.setText(completeNum + "");

		}
	}

	//VIP进度条
	class VipGroup extends Group {

		public VipGroup() {
			String s;
			// Level zero shows no icon and a different message; otherwise the text points to the
			// next level, such as VIP3 when the player is at level 2.
			if (Const.getVipLev() != 0) {
				ImageEx vipIcon = new ImageEx("img/scene/screen/vipIcon" + Const.getVipLev() + ".png");
				vipIcon.setPos(0, -5);
				addActor(vipIcon);
				s = "充值钻石升级为VIP" + (Const.getVipLev() + 1) + "吧";
			} else
				s = "您还没有获得VIP徽章";
			LabelEx label = new LabelEx(s, Const.COLOR_BROWN, s);
			label.setBounds(80, 30, 230, 15);
			label.setAlign(Align.center);
			label.setSca(0.51f);
			addActor(label);

			ImageEx bg = new ImageEx("img/scene/screen/vipBarBg.png");
			bg.setPos(80, 10);
			addActor(bg);

			// The fill width is the share of points toward the current cap. For example, 150
			// points of 300 gives 0.5, showing the left half of the fill texture.
			float fac = (float) Data.vipPoint / Const.getVipUpper();
			TextureRegion tr = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/vipBarFill.png"));
			tr.setRegion(0, 0, fac, 1);
			Image fill = new Image(tr);
			fill.setPosition(bg.getX(), bg.getY());
			addActor(fill);

			LabelEx facLabel = new LabelEx("(" + Data.vipPoint + "/" + Const.getVipUpper() + ")", Const.COLOR_TINTWHITE,
					"(" + Data.vipPoint + "/" + Const.getVipUpper() + ")");
			facLabel.setPos(180, -1);
			facLabel.setAlign(Align.center);
			facLabel.setSca(0.45f);
			facLabel.setWidth(25);
			addActor(facLabel);

			// PayUtil.isKeng() only picks the button image; both variants open shop page 3 and
			// show the same toast about earning VIP points.
			ButtonEx buyBtn = new ColorChangeBtnEx(PayUtil.isKeng() ? "getBtn.png" : "buyBtn.png");
			buyBtn.setPos(332, -5);
			buyBtn.addListener(new ButtonEx.InputListenerEx() {
				@Override
				public boolean touchDown(Actor actor) {
					return true;
				}

				@Override
				public void touchUp(Actor actor) {
					screen.changeUIGroup(new UI_Shop(3));
					ToastUtil.show("购买游戏计费点可获取相应VIP点数,购买价格越多，赠送VIP点数越大");
				}
			});
			addActor(buyBtn);
		}
	}
}
