/*
 * Gameplay screen for the level described by gameProperty, using a main stage for play and a guide
 * stage drawn above it. In show the controller, background and each entity group go onto the main
 * stage in a fixed order, which is also their drawing order, and the hero and gameWidget are added
 * after them. Touch input passes through the screen's ProcessEx, then mainStage, then a gesture
 * detector that feeds GameControl.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.Background;
import com.galdalia.flyisland.entity.EatableGroup;
import com.galdalia.flyisland.entity.GameControl;
import com.galdalia.flyisland.entity.GameWidget;
import com.galdalia.flyisland.entity.HeroBulletGroup;
import com.galdalia.flyisland.entity.Hero_Game;
import com.galdalia.flyisland.entity.PauseableGroup;
import com.galdalia.flyisland.entity.effect.EffectGroup;
import com.galdalia.flyisland.entity.enemy.EnemyBlockGeneratorGroup;
import com.galdalia.flyisland.entity.enemy.EnemyGroup;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;

public class GameScreen extends FatherScreen {

	public GameControl control;
	public Background back;
	public GameWidget gameWidget;
	public PauseableGroup b_CtrlGroup;

	public Hero_Game hero;
	public EnemyGroup enemyGroup;
	public EffectGroup effect;
	public EatableGroup eatableGroup;
	public EnemyBlockGeneratorGroup enemyBlockGeneratorGroup;
	public Group enemyBltGroup;
	public HeroBulletGroup heroBulletGroup;// 英雄子弹
	public Group frontEffectGroup;

	public GameProperty gameProperty;

	public int showReviveCount = 0;

	public GameScreen(GameProperty gameProperty) {
		super(ProcessEx.ProcessType.gameScreen);
		this.gameProperty = gameProperty;
	}

	@Override
	public void initStage() {
		// Only mainStage receives input; guideStage is acted and drawn after it, so it renders on
		// top but gets no events.
		mainStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
		guideStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(guideStage);
	}

	@Override
	public void pause() {

	}

	@Override
	public void show() {
		// super.show must run first, because it creates input and the stages that the actors below
		// are added to.
		super.show();
		control = new GameControl(this);
		mainStage.addActor(control);

		back = new Background(this, gameProperty.levelNum);
		mainStage.addActor(back);

		b_CtrlGroup = new PauseableGroup();
		mainStage.addActor(b_CtrlGroup);

		heroBulletGroup = new HeroBulletGroup();
		mainStage.addActor(heroBulletGroup);

		frontEffectGroup = new Group();
		mainStage.addActor(frontEffectGroup);

		enemyGroup = new EnemyGroup();
		mainStage.addActor(enemyGroup);

		enemyBltGroup = new EnemyGroup();
		mainStage.addActor(enemyBltGroup);

		enemyBlockGeneratorGroup = new EnemyBlockGeneratorGroup(this);
		mainStage.addActor(enemyBlockGeneratorGroup);

		eatableGroup = new EatableGroup(this);
		mainStage.addActor(eatableGroup);

		effect = new EffectGroup(this);
		mainStage.addActor(effect);

		// On a first show hero is still null here, so addPlayer skips the branch that uses
		// gameWidget, which is created just below.
		addPlayer(null);

		gameWidget = new GameWidget(this);
		mainStage.addActor(gameWidget);

		// Added last, so the gesture detector only sees events that the ProcessEx and mainStage
		// did not handle.
		input.addProcessor(new GestureDetector(control));

	}

	/**
	 * Replaces any current hero. A null p builds a default Hero_Game and otherwise one from p;
	 * while the game guide is unfinished, p is ignored and a fixed property from Data's role type
	 * and level is used, with the hero not starting to move.
	 */
	public void addPlayer(HeroProperty p) {
		if (hero != null){
			hero.remove();
			gameWidget.normalGameWidget.setUpdateRoleStateBar();
		}
		if (!Data.isGameGuideOk) {
			hero = new Hero_Game(this, new HeroProperty(Data.roleType, Data.roleLv, 2, 40));
			hero.isStartMove = false;
		}else
			if (p == null) {
				hero = new Hero_Game(this);
			} else {
				hero = new Hero_Game(this, p);
			}
		// Inserting just before enemyGroup draws the hero above the background, bullet and front
		// effect groups but below the enemies and every layer added after them.
		mainStage.getRoot().addActorBefore(enemyGroup, hero);
		hero.setShake(true);


	}

	@Override
	public void hide() {
		super.hide();
	}


}
