/*
 * Builds the role-selection screen on a 960x540 stage: a backdrop, a platform with a light, two
 * sliding selector buttons, the chosen character with its pet, an info panel, an editable name
 * field with a randomizer and a create button. show builds everything once. touchUp then drives
 * every change by setting selectRole before calling showRole and showInfoGroup, because both read
 * that field. A role switch runs timed animations, 0.15 s out and 0.15 s in, while the info panel
 * crossfades over 0.3 s. Pressing create writes the name, role and pet to Data and to persistent
 * storage, then switches to the main screen.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.AnimEx;
import com.galdalia.flyisland.extend.EditTextEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.ParticleActorEx;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.NameUtil;
import com.galdalia.flyisland.utils.StringUtil;

public class RoleCreateScreen extends FatherScreen implements ButtonEx.InputListenerEx {

	private AnimEx randomBtn;
	private ImageEx magicStage;
	private ImageEx magicLight;
	/**
	 * Index of the chosen role: 0 loads the girl images and pet0, 1 loads the boy images and pet1,
	 * and create saves it as both role type and pet type.
	 */
	public int selectRole = 0;
	private ButtonEx createBtn;
	private ButtonEx girlBtn;
	private ButtonEx boyBtn;
	private ImageEx roleImg;
	private ImageEx petImg;
	private ParticleActorEx par;
	private EditTextEx nameLabel;
	private Group infoGroup;

	public RoleCreateScreen() {
		super(ProcessEx.ProcessType.roleCreateScreen);

	}

	@Override
	public void show() {
		super.show();
		new ImageEx("img/scene/screen/startBg.jpg").addTo(mainStage);
		magicStage = new ImageEx("img/scene/screen/girlStage.png");
		magicStage.setPos(349, 53).addTo(mainStage);
		magicLight = new ImageEx("img/scene/screen/magicLightGirl.png");
		// Centers the light on x=480, the middle of the 960-wide stage; a 200-wide image would sit
		// at x=380.
		magicLight.setPos(480 - magicLight.getWidth() / 2, 94).addTo(mainStage);
		// The girl button starts at x=0 and the boy button at x=-100, partly off-screen, which
		// matches the default selectRole of 0.
		girlBtn = new ColorChangeBtnEx("girlBtn.png");
		girlBtn.setPosition(0, 290);
		girlBtn.addListener(this);
		mainStage.addActor(girlBtn);

		boyBtn = new ColorChangeBtnEx("boyBtn.png");
		boyBtn.setPosition(-100, 175);
		boyBtn.addListener(this);
		mainStage.addActor(boyBtn);

		par = new ParticleActorEx("roleLight.p");
		par.setPosition(480, 270);
		mainStage.addActor(par);

		// On this first call roleImg and infoGroup are still null, so both methods only build
		// their actors and play no exit animation.
		showRole();
		showInfoGroup();

		randomBtn = new AnimEx("img/btn/randomBtn.png", 64, 69, 0.1f, Animation.PlayMode.LOOP);
		randomBtn.setPosition(600, 15);
		randomBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// This reads nameLabel, which is assigned further down in show; clicks only arrive
				// after show returns, so the field is set by then.
				nameLabel.setText(NameUtil.getRandomName());
			}
		});
		mainStage.addActor(randomBtn);

		nameLabel = new EditTextEx(new ImageEx("img/scene/screen/countdownBg.png"), NameUtil.getRandomName(), 20, Const.COLOR_TINTWHITE);
		nameLabel.setPosition(275, 22);
		nameLabel.setMaxTxtSize(10);
		// Placed just below randomBtn in draw order, so the button draws over the field's
		// background.
		mainStage.getRoot().addActorBefore(randomBtn, nameLabel);

		createBtn = new ColorChangeBtnEx("inGameBtn.png");
		createBtn.setPos(700, 7);
		createBtn.addListener(this);
		mainStage.addActor(createBtn);

	}

	/**
	 * On the first call this slides the girl and pet0 in from the left. Later calls animate a
	 * switch: the selector buttons trade places, the platform and light fade out, change texture
	 * and fade back in, and the old figures slide off and are removed. After 0.15 s the stage
	 * creates the new pair.
	 */
	private void showRole() {
		if (roleImg == null) {
			roleImg = new ImageEx("img/scene/screen/girl.png");
			roleImg.setPos(60 - roleImg.getWidth(), 110);
			// Moves to x=330 in 0.15 s, then attaches the endless float to the same actor so it
			// bobs from where it landed. Inserting before magicLight keeps the light drawn above
			// the figure.
			roleImg.addAction(Actions.sequence(Actions.moveTo(330, 110, 0.15f), Actions.addAction(getFloatAction())));
			mainStage.getRoot().addActorBefore(magicLight, roleImg);
			petImg = new ImageEx("img/scene/screen/pet0.png");
			// The pet uses the role image's start offset and lands on the same spot, x=330, y=110.
			petImg.setPos(60 - roleImg.getWidth(), 110);
			petImg.addAction(Actions.sequence(Actions.moveTo(330, 110, 0.15f), Actions.addAction(getFloatAction())));
			mainStage.getRoot().addActorBefore(magicLight, petImg);
		} else {
			if (selectRole == 0) {// 到girl，boy的btn左移
				girlBtn.addAction(Actions.moveTo(0, girlBtn.getY(), 0.15f));
				boyBtn.addAction(Actions.moveTo(-100, boyBtn.getY(), 0.15f));
				magicStage.addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.run(new Runnable() {

					@Override
					public void run() {
						magicStage.setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/girlStage.png"))));
					}
				}), Actions.fadeIn(0.15f)));
				magicLight.addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.run(new Runnable() {

					@Override
					public void run() {
						magicLight.setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/magicLightGirl.png"))));
					}
				}), Actions.fadeIn(0.15f)));
			} else {// 到boy，girl的btn左移
				girlBtn.addAction(Actions.moveTo(-100, girlBtn.getY(), 0.15f));
				boyBtn.addAction(Actions.moveTo(0, boyBtn.getY(), 0.15f));
				magicStage.addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.run(new Runnable() {

					@Override
					public void run() {
						magicStage.setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/boyStage.png"))));
					}
				}), Actions.fadeIn(0.15f)));
				magicLight.addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.run(new Runnable() {

					@Override
					public void run() {
						magicLight.setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/magicLightBoy.png"))));
					}
				}), Actions.fadeIn(0.15f)));
			}
			// Each outgoing image removes itself from the stage once it is past the left edge.
			roleImg.addAction(Actions.sequence(Actions.moveTo(-roleImg.getWidth(), 110, 0.15f), Actions.removeActor()));
			petImg.addAction(Actions.sequence(Actions.moveTo(-roleImg.getWidth(), 110, 0.15f), Actions.removeActor()));
			// The task is scheduled on the stage because the outgoing images remove themselves. It
			// reads selectRole when it fires, 0.15 s later, so the new pair enters as the old one
			// finishes leaving.
			mainStage.addAction(Actions.sequence(Actions.delay(0.15f), Actions.run(new Runnable() {

				@Override
				public void run() {
					switch (selectRole) {
					case 0:
						roleImg = new ImageEx("img/scene/screen/girl.png");
						petImg = new ImageEx("img/scene/screen/pet0.png");
						break;
					case 1:
						roleImg = new ImageEx("img/scene/screen/boy.png");
						petImg = new ImageEx("img/scene/screen/pet1.png");
						break;
					}
					// Starts exactly one image width left of x=0, so it is hidden until it slides
					// in.
					roleImg.setPos(0 - roleImg.getWidth(), 110);
					roleImg.addAction(Actions.sequence(Actions.moveTo(330, 110, 0.15f), Actions.addAction(getFloatAction())));
					mainStage.getRoot().addActorBefore(magicLight, roleImg);
					petImg.setPos(0 - petImg.getWidth(), 110);
					petImg.addAction(Actions.sequence(Actions.moveTo(330, 110, 0.15f), Actions.addAction(getFloatAction())));
					mainStage.getRoot().addActorBefore(magicLight, petImg);
				}
			})));

		}
	}

	// Endless up-and-down floating motion
	public Action getFloatAction() {
		// Each cycle lasts 2 s and its net movement is zero, so the figure never drifts.
		return Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 1f), Actions.moveBy(0, -20, 1f)));
	}

	private void showInfoGroup() {
		if (infoGroup == null) {
			createInfoGroup();
		} else {
			// The old panel keeps its fade and removal after the field moves on to the new panel.
			// For 0.3 s the outgoing panel fades while the new one slides in.
			infoGroup.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
			createInfoGroup();
		}
	}

	private void createInfoGroup() {
		infoGroup = new Group();
		Table table = new Table();
		ImageEx bgImg = new ImageEx("img/scene/screen/txtFrame.png");
		table.setSize(bgImg.getWidth(), bgImg.getHeight());
		infoGroup.addActor(bgImg);
		// The title image path is built from Const.getRoleName for the current selectRole.
		ImageEx nameImg = new ImageEx("img/scene/screen/" + Const.getRoleName(selectRole) + "NameTxt.png").setPos(69, 264).addTo(infoGroup);
		// Adding an actor to the table reparents it out of infoGroup, since a scene2d actor has
		// one parent. From then on the table's row layout decides its place, not setPos.
		table.add(nameImg).row();
		LabelEx roleInfoLab = new LabelEx(StringUtil.getAlignTxt(selectRole == 0 ? "妹妹娜塔莉，善良纯真，受语言女神的眷顾拥有治愈能力，战斗中可以给自己恢复一定量的HP值。" : "哥哥雷诺，受预言女神的眷顾掌握了王者之力，战斗中可以短时间提升宠物攻击力。", 10), Const.COLOR_BROWN,
				"哥哥雷诺，受预言女神的眷顾掌握了王者之力，战斗中可以短时间提升宠物攻击力。（专属宠物小狗大圣，拥有全屏抓击技能）妹妹娜塔莉，善良纯真，受语言女神的眷顾拥有治愈能力，战斗中可以给自己恢复一定量的HP值。")
				.setPos(20, 95).setSca(0.62f).addTo(infoGroup);

		table.add(roleInfoLab).row();
		table.add(new ImageEx("img/scene/screen/line.png")).row();
		LabelEx petInfo = new LabelEx(selectRole == 0 ? "专属宠物:猫咪丹丹\n技能:抓击\n导弹:直线导弹" : "专属宠物:小狗大圣\n技能:狮吼功\n导弹:追踪导弹", Const.COLOR_BROWN, "专属宠物:小狗大圣\n技能:狮吼功\n导弹:追踪导弹" + "专属宠物:猫咪丹丹\n技能:抓击\n导弹:直线导弹").setPos(20, -45).setSca(0.62f).addTo(infoGroup);
		table.add(petInfo).row();

		infoGroup.addActor(table);

		Array<Cell> cells = table.getCells();
		// Runs after all four rows exist, so every cell gets 10 units of padding on each side.
		for (int j = 0; j < cells.size; j++) {
			cells.get(j).pad(10);
		}
		// Starts at x=960, the right edge, so it is off-screen, then slides 288 units left to
		// x=672 in 0.3 s.
		infoGroup.setPosition(960, 120);
		infoGroup.addAction(Actions.moveTo(672, 120, 0.3f));
		mainStage.addActor(infoGroup);
	}

	@Override
	public void initStage() {
		// All coordinates in this class use this 960x540 virtual space. The stretch viewport
		// scales it to any window without keeping the aspect ratio.
		mainStage = new StageEx(new StretchViewport(960, 540));
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	private long lastClickTime;

	@Override
	public void touchUp(Actor actor) {
		// This 200 ms gate applies only to role switching. lastClickTime starts at 0, so the first
		// tap always passes; taps at 1000 and 1150 ms let only the first through, and one at 1250
		// ms passes.
		if (System.currentTimeMillis() - lastClickTime > 200) {
			lastClickTime = System.currentTimeMillis();
			if (actor == girlBtn) {
				selectRole = 0;
				showRole();
				showInfoGroup();
			} else if (actor == boyBtn) {
				selectRole = 1;
				showRole();
				showInfoGroup();
			}
		}

		// The random and create actions sit outside the time gate, so they respond to every tap.
		if (actor == randomBtn) {
			nameLabel.setText(NameUtil.getRandomName());
		} else if (actor == createBtn) {
			Data.name = nameLabel.getText();
			com.galdalia.flyisland.utils.SPUtil.commit("name", Data.name);
			Data.roleType = selectRole;
			com.galdalia.flyisland.utils.SPUtil.commit("roleType", Data.roleType);
			// The pet type is saved equal to the role type, so role 1 saves pet 1, matching the
			// pet image showRole shows.
			Data.petType = Data.roleType;
			com.galdalia.flyisland.utils.SPUtil.commit("petType", Data.petType);
			// 直接进mainScreen
			changeScreen(true, new MainScreen(new UI_Main()));
		}

	}
}
