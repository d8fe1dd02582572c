/*
 * Builds and refreshes the in-game heads-up display: hero life and energy bars, task progress,
 * score, coins, a pause button, an optional friend button, three prop buttons and two skill
 * buttons. GameWidget creates one NormalGameWidget, then starts hero movement and the ready-go
 * effect. Each child reads shared state from GameScreen and the static Data fields in its act
 * method every frame, so labels and bars track the game without explicit updates. Touches reach
 * NormalGameWidget or PropBtn through ButtonEx.InputListenerEx and are forwarded to
 * screen.control.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.dialog.PauseDialog;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.ScoreLabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;
import com.dravora.PayUtil;

public class GameWidget extends Group {
	private GameScreen screen;
	public NormalGameWidget normalGameWidget;
	public GameWidget(final GameScreen screen) {
		// The screen must be stored before addUIStartGame, because the inner widgets read
		// screen.hero, screen.control and screen.gameProperty while they are built.
		this.screen = screen;
		addUIStartGame();

	}


	/**
	 * The HUD is built before hero.isStartMove is set and addReadyGo runs, so screen.hero and
	 * screen.effect must already exist.
	 */
	public void addUIStartGame() {
		normalGameWidget = new NormalGameWidget();
		addActor(normalGameWidget);

		screen.hero.isStartMove = true;
		screen.effect.addReadyGo();

	}

	public class NormalGameWidget extends Group implements ButtonEx.InputListenerEx {
		private RoleStateBar roleStateBar;
		private LabelEx coinLabel;
		private ScoreLabelEx scoreLabel;
		private ButtonEx pauseBtn;
		private ButtonEx friendBtn;
		private ButtonEx[] propBtn = new ButtonEx[3];
		private Array<TaskChecker.TaskProgress> tasks;

		private SkillBtn mountSkillBtn;
		private SkillBtn roleSkillBtn;

		public NormalGameWidget() {
			roleStateBar = new RoleStateBar();
			roleStateBar.setPosition(9, 445);
			addActor(roleStateBar);

			// 任务栏
			tasks = screen.control.taskChecker.tasks;
			// Index 0 sits at x=250; every later index shares x=470.
			for (int i = 0; i < tasks.size; i++) {
				TaskBar taskBar = new TaskBar(i);
				if (i == 0) {
					taskBar.setPosition(250, 470);
				} else {
					taskBar.setPosition(470, 470);
				}
				addActor(taskBar);
			}

			scoreLabel = new ScoreLabelEx("0");
			scoreLabel.setAlign(Align.center);
			scoreLabel.setBounds(714, 472, 135, 45);
			addActor(scoreLabel);

			coinLabel = new LabelEx("0", "score.fnt", Color.WHITE);
			// The "0" passed to the constructor is replaced at once by the current coin count.
			coinLabel.setText(screen.gameProperty.coin + "");
			coinLabel.setFontScale(0.65f);
			coinLabel.setAlign(Align.right);
			coinLabel.setPos(864, 400);
			addActor(coinLabel);

			ImageEx icon = new ImageEx("img/scene/screen/coinIcon.png");
			icon.setPos(894, 401);
			icon.setScale(0.5f);
			addActor(icon);

			pauseBtn = new ColorChangeBtnEx("pauseBtn.png");
			pauseBtn.setPos(875, 452);
			pauseBtn.addListener(this);
			addActor(pauseBtn);

			// 友军头像
			if (screen.gameProperty.levelNum == 0 && Data.selectFriend != null) {
				friendBtn = new ColorChangeBtnEx("friendBtn1.png");
				friendBtn.setPos(-6, 193);
				friendBtn.addListener(this);
				addActor(friendBtn);
			}

			// Pairs of x and y values, one pair per prop button.
			float[] propPos = { 400, 0, 480, 0, 560, 0 };
			// Data.fastBar needs at least three non-null entries; fewer makes propIds[i] throw,
			// and a null fails when unboxed.
			Object[] propIds = Data.fastBar.toArray();
			for (int i = 0; i < propBtn.length; i++) {
				propBtn[i] = new PropBtn((Integer) propIds[i]);
				// Subtracting half the width centres each button on its x, so an 80-wide button at
				// 400 starts at 360.
				propBtn[i].setPos(propPos[i * 2] - propBtn[i].getWidth() / 2, propPos[i * 2 + 1]);
				addActor(propBtn[i]);
			}

			mountSkillBtn = new SkillBtn(0);
			mountSkillBtn.setPos(874, 0);
			mountSkillBtn.addListener(this);
			addActor(mountSkillBtn);
			roleSkillBtn = new SkillBtn(1);
			roleSkillBtn.setPos(874, 80);
			roleSkillBtn.addListener(this);
			addActor(roleSkillBtn);
		}

		/**
		 * Slides the current bar off to the left in 0.2 s, then builds a fresh bar from the
		 * current hero, starting off-screen and sliding back to x=9. The runnable reassigns
		 * roleStateBar, so later calls move the new bar.
		 */
		public void setUpdateRoleStateBar() {
			roleStateBar.addAction(Actions.sequence(Actions.moveTo(-roleStateBar.getWidth(), 445, 0.2f), Actions.run(new Runnable() {
				@Override
				public void run() {
					roleStateBar = new RoleStateBar();
					roleStateBar.setPosition(-roleStateBar.getWidth(), 445);
					roleStateBar.addAction(Actions.moveTo(9, 445, 0.2f));
					addActor(roleStateBar);

				}
			})));
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Both labels are rewritten every frame from gameProperty, so nothing else needs to
			// push coin or score changes.
			coinLabel.setText(screen.gameProperty.coin + "");
			scoreLabel.setTxt(screen.gameProperty.score + "", screen.mainStage.getRoot());

		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			if (actor == pauseBtn) {
				// Pause opens only while Guide's type is null.
				if (Guide.getInst().type == null)
					new PauseDialog(screen).show(screen.mainStage);
			} else if (actor == mountSkillBtn) {
				screen.control.usePetSkill();
				// After use, the button goes back to the half-transparent tint it starts with.
				mountSkillBtn.setColor(1,1, 1, 0.5f);
			} else if (actor == roleSkillBtn) {
				screen.control.useRoleSkill();
				roleSkillBtn.setColor(1,1, 1, 0.5f);
			} else if (actor == friendBtn) {
				// Clickability is turned off before changeHero, so the friend can be called in
				// only once per widget.
				friendBtn.setClickable(false);
				screen.control.changeHero(true);

			}

		}

		class RoleStateBar extends Group {
			private ProcesBarUI lifeBarUI;
			private ProcesBarUI mpBarUI;

			public RoleStateBar() {
				// The background image name comes from the hero's role type, so each role gets its
				// own frame.
				ImageEx img = new ImageEx("img/scene/screen/" + Const.getRoleName(screen.hero.getRoleType()) + "StateBg.png");
				setSize(img.getWidth(), img.getHeight());
				addActor(img);

				// 生命槽
				lifeBarUI = new ProcesBarUI("img/scene/screen/barBg.png", "img/scene/screen/hpBar.png", 1, 0, 0);
				lifeBarUI.setPosition(82, 47);
				addActor(lifeBarUI);
				// 能量槽
				mpBarUI = new ProcesBarUI("img/scene/screen/barBg.png", "img/scene/screen/mpBar.png", 1, 0, 0);
				mpBarUI.setPosition(82, 28);
				addActor(mpBarUI);

				LabelEx lvLab = new LabelEx(screen.hero.heroProperty.roleLv + "", Color.WHITE, "0123456798");
				lvLab.setAlign(Align.center);
				lvLab.setSca(0.5f);
				lvLab.setBounds(65, 4, 18, 18);
				addActor(lvLab);
			}

			@Override
			public void act(float delta) {
				super.act(delta);
				// The float cast keeps the ratio fractional: hp 30 with hpUpper 120 gives a factor
				// of 0.25, not 0.
				lifeBarUI.setFactor((float) screen.hero.getHp() / screen.hero.getHeroProperty().hpUpper);
				mpBarUI.setFactor((float) screen.hero.getMp() / screen.hero.getHeroProperty().mpUpper);
			}

		}

		class SkillBtn extends ColorChangeBtnEx {
			int btnType = -1;
			ImageEx skillIcon;

			public SkillBtn(int btnType) {
				super("propBtn.png");
				this.btnType = btnType;
				setColor(1,1, 1, 0.5f);
				// Type 0 is the mount skill and type 1 the role skill; any other value adds no
				// icon, and act would leave it unset.
				if (btnType == 0) {
					setSize(80,80);
					skillIcon = new ImageEx("img/scene/screen/mountSkillIcon" + Data.petType + ".png");
					skillIcon.setBounds(-2, -2, 85,85);
					addActor(skillIcon);
				} else if (btnType == 1) {
					setSize(80,80);
					skillIcon = new ImageEx("img/scene/screen/roleSkillIcon" + Data.roleType + ".png");
					skillIcon.setBounds(-2, -2, 85,85);
					addActor(skillIcon);
				}
			}

			@Override
			public void act(float delta) {
				super.act(delta);
				if (btnType == 0) {
					// The icon is re-picked every frame from the hero's own property, not Data, so
					// it follows any change to the hero's types.
					skillIcon.setDraw("img/scene/screen/mountSkillIcon" + screen.hero.getHeroProperty().petType + ".png");
				} else if (btnType == 1) {
					skillIcon.setDraw("img/scene/screen/roleSkillIcon" + screen.hero.getHeroProperty().roleType + ".png");
				}

			}

		}

		class PropBtn extends ColorChangeBtnEx implements ButtonEx.InputListenerEx {
			private int propId;
			private LabelEx num;

			public PropBtn(int propId) {
				super("propBtn.png");
				this.propId = propId;
				setColor(1, 1, 1, 0.5f);
				// An id of -1 marks an empty slot: no listener, image or count label is added, and
				// act skips the count.
				if (propId != -1) {
					addListener(this);
					ImageEx propImg = new ImageEx("img/scene/screen/propItem" + propId + ".png");
					propImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
					addActor(propImg);

					ImageEx point = new ImageEx("img/scene/screen/point.png");
					point.setSize(25, 25);
					point.setPos(-3, 60);
					addActor(point);

					num = new LabelEx(Data.propsNum[propId] + "", Const.COLOR_TINTWHITE, "0123456789");
					num.setAlign(Align.center);
					num.setSca(0.5f);
					num.setPos(4, 63);
					num.setSize(10, 20);
					addActor(num);
				}
			}

			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void act(float delta) {
				super.act(delta);
				if (propId != -1) {
					num.setText(Data.propsNum[propId] + "");
				}
			}

			@Override
			public void touchUp(Actor actor) {
				// The count is lowered and saved under "propsNum" plus the id before the prop is
				// used; id 2 with 3 left saves 2 under "propsNum2".
				if (Data.propsNum[propId] > 0) {
					Data.propsNum[propId]--;
					SPUtil.commit("propsNum" + propId, Data.propsNum[propId]);
					screen.control.useProp(propId);

					GameTask.getInst().evolve(5);

				} else {// 如果该道具已经不够用了
					// When the count is zero, the choice between the payment prompt and the toast
					// depends on PayUtil.isKeng.
					if (PayUtil.isKeng()) {
						GdxUtil.setPay(PayUtil.PayType.gift_6);
					} else {
						ToastUtil.show("这个道具已经用完了");
					}
				}
				this.setColor(1,1, 1, 0.5f);
			}
		}

		class TaskBar extends Group {
			int taskId;
			private LabelEx taskLabel;

			public TaskBar(int taskId) {
				this.taskId = taskId;

				ImageEx img = new ImageEx("img/scene/screen/taskBar.png");
				setSize(img.getWidth(), img.getHeight());
				addActor(img);

				taskLabel = new LabelEx("", Const.COLOR_TINTWHITE, "0123456789/受击小于次击败怪物目标计时秒:坚持存活不超过");
				taskLabel.setBounds(0, 0, getWidth(), getHeight());
				taskLabel.setAlign(Align.center);
				taskLabel.setSca(0.6f);
				addActor(taskLabel);

			}

			@Override
			public void act(float delta) {
				super.act(delta);
				// The text is taken from the shared task list every frame, so progress changes
				// show without any call into the bar.
				taskLabel.setText(tasks.get(taskId).getDescribe());
			}

		}

	}

}
