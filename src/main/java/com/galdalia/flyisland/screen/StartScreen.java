/*
 * Builds the title screen on a 960x540 stage: a background that tilts with the device, a
 * skeleton-animated logo, and about and more buttons handled in touchUp. The inner Logo and
 * GravityImg classes update themselves in act each frame. When Const.TESTLEVEL is not -1, show
 * finishes building the title and then jumps straight to loading that level.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.dialog.AboutDialog;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.GdxUtil;

/**
 * Title screen. Tapping anywhere on the background opens role creation while no role is saved,
 * else the main screen.
 */
public class StartScreen extends FatherScreen implements ButtonEx.InputListenerEx {
	ButtonEx aboutBtn;
	ButtonEx moreBtn;

	public StartScreen() {
		super(ProcessEx.ProcessType.startScreen);
	}

	@Override
	public void show() {
		super.show();
		Image bgImg = new GravityImg(Asset.getInst().getTexture("img/scene/screen/startBg.jpg")); 
		// This only sets the starting spot; GravityImg.act re-centers it every frame.
		bgImg.setPosition(480, 270, Align.center);
		bgImg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				changeScreen(true, Data.name.isEmpty() ? new RoleCreateScreen() : new MainScreen(new UI_Main()));
			}
		});
		mainStage.addActor(bgImg);
		aboutBtn = new ColorChangeBtnEx("aboutBtn.png").setPos(20, 20).addTo(mainStage).addListener(this);
		moreBtn = new ColorChangeBtnEx("moreBtn.png").addTo(mainStage).addListener(this);
		// Positioned after creation because the width is needed; the right edge lands at x=940,
		// the same 20-unit margin as aboutBtn on the left.
		moreBtn.setPos(940 - moreBtn.getWidth(), 20);

		
		Logo logo = new Logo();
		logo.setPosition(480, 60);
		mainStage.addActor(logo);
		
		
		// -1 turns the shortcut off; any other value is passed to GameProperty as the level to
		// load.
		if(Const.TESTLEVEL != -1){
			changeScreen(true, new ResLoadingScreen(new GameProperty(Const.TESTLEVEL)));
		}

	}

	@Override
	public void initStage() {
		mainStage = new StageEx(new StretchViewport(960, 540));
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == aboutBtn) {

			new AboutDialog().show(mainStage);

		} else if (actor == moreBtn) {
			GdxUtil.openTelecomWeb();
		}
	}

	class Logo extends SkeletonActor {

		public Logo() {
			super("effectSke/logo.atlas", "in", false);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Checks each frame whether the "in" intro has finished. Once it has, the logo blends
			// over 1 s into "dong", set to loop.
			if(skelIsComplete("in")){
				setMix("in", "dong", 1f);
				setAnim("dong", true);
			}
		}
		
	}
	
	// Background that shifts horizontally with the device pitch
	class GravityImg extends Image{
		
		public GravityImg(Texture t) {
			super(t);
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// getPitch returns degrees, so a pitch of 30 moves the center to x=495 and a pitch of
			// -30 to x=465.
			setPosition(480+Gdx.input.getPitch()/2, 270, Align.center);
		}
	}
}
