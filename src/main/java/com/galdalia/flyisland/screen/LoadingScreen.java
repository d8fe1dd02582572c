/*
 * Startup screen that plays a logo intro, then shows load progress until Asset reports every
 * resource done, and then moves to StartScreen. show adds a Loading group and calls Data.dataInit.
 * Loading's first act spawns a ProgressEffect that reveals the second logo from left to right.
 * When that reveal ends it sets isLoadRes, which starts the progress text and lets render begin
 * polling Asset.updateRes. The progress label lives on the screen so that hide can dispose its
 * font.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.TextureEx;
import com.galdalia.flyisland.utils.Asset;

public class LoadingScreen extends FatherScreen {

	private Loading loading;
	private Label progressLabel;

	public LoadingScreen() {
		super(ProcessEx.ProcessType.loadingScreen);
	}

	@Override
	public void initStage() {
		mainStage = new StageEx(new StretchViewport(960, 540));
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
	}

	@Override
	public void show() {

		super.show();
		loading = new Loading(1);
		mainStage.addActor(loading);
		init();

	}

	private void init() {
		Data.dataInit(this);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// The short-circuit keeps updateRes from being called until the logo reveal ends; the
		// switch itself happens at the end of the following render.
		if (loading.isLoadingRes() && Asset.getInst().updateRes(-1)) {
			changeScreen(true, new StartScreen());
		}
	}

	@Override
	public void hide() {
		super.hide();
		// The progress label's font was made for this screen alone.
		if (progressLabel != null) {
			progressLabel.getStyle().font.dispose();
		}
	}

	class Loading extends Group {

		/**
		 * Picks the progress layout: 0 gives a bare percentage beside a spinning image, any other
		 * value a centered "Loading" line; show passes 1.
		 */
		public int type;
		public float timer0, timer1;
		private Image logo0;
		public ProgressEffect logo1;
		public boolean isImgT;
		private boolean isLogo1;
		private boolean isLoadRes;
		public Group progressGroup;

		public Loading(int type) {
			this.type = type;
			setBounds(0, 0, 960, 540);
			timer0 = timer1 = 0;
			isImgT = false;
			isLogo1 = false;
			isLoadRes = false;
			addItems();
		}

		private void addItems() {
			logo0 = new Image(Asset.getInst().getTexture("img/loading/LogoImg0.png"));
			logo0.setBounds(191, 196, 155, 204);
			logo0.setOrigin(Align.center);
			logo0.addAction(Actions.parallel(Actions.fadeIn(0.4f), Actions.rotateTo(360, 0.7f)));
			addActor(logo0);

			Group logoTxt = new Group();
			logoTxt.setPosition(0, 295);
			// Read on the first act, which then builds the reveal effect and the progress group.
			isImgT = true;
			addActor(logoTxt);

		}

		public Group getProgressGroup() {

			Group group = new Group();

			switch (type) {
			case 0:
				// The spinner goes straight onto mainStage, not into the returned group, and
				// forever re-runs an instant 8-degree rotation, turning once per frame.
				Image roundImg = new Image(new Texture(Gdx.files.internal("img/loading/loadingRound.png")));
				roundImg.setPosition(860, 60, Align.center);
				roundImg.setOrigin(Align.center);
				roundImg.addAction(Actions.forever(Actions.rotateBy(8)));
				// new BitmapFont() is libGDX's built-in default font; this label owns it and the
				// screen's hide disposes it.
				progressLabel = new Label("0%", new Label.LabelStyle(new BitmapFont(), Color.BLACK));
				progressLabel.setPosition(860, 60, Align.center);

				mainStage.addActor(roundImg);
				break;
			case 1:
				progressLabel = new Label("Loading   0%.", new Label.LabelStyle(new BitmapFont(), Color.BLACK));
				progressLabel.setPosition(480, 100, Align.center);
				break;
			default:
				progressLabel = new Label("Loading   0%.", new Label.LabelStyle(new BitmapFont(), Color.BLACK));
				progressLabel.setPosition(480, 100, Align.center);
				break;
			}
			group.addActor(progressLabel);
			return group;

		}

		public boolean isLoadingRes() {
			return isLoadRes;
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			if (isImgT) {
				isImgT = false;
				isLogo1 = true;
				logo1 = new ProgressEffect();
				addActor(logo1);
				progressGroup = getProgressGroup();
				addActor(progressGroup);
			}
			if (isLoadRes) {
				timer1 += delta;
				float progress = Asset.getInst().getLoadProgress(-1);
				if (type == 0) {
					if (progressLabel != null) {
						// The percentage is truncated: progress 0.456 shows 45%.
						progressLabel.setText((int) (progress * 100) + "%");
						progressLabel.setPosition(860, 60, Align.center);
					}
				} else {
					// The dots run on a three-second cycle: under 1 s shows two, between 1 and 2 s
					// the text is left as it is, over 2 s shows three, and past 3 s timer1 starts
					// again.
					if (timer1 < 1) {
						progressLabel.setText("Loading   " + (int) (progress * 100) + "%..");
					} else if (timer1 > 2) {
						if (timer1 > 3) {
							timer1 = 0;
						}
						progressLabel.setText("Loading   " + (int) (progress * 100) + "%...");
					}
					progressLabel.setPosition(480, 100, Align.center);
				}

			}

		}

		public class ProgressEffect extends Actor {

			TextureEx textureEx = Asset.getInst().getTexture("img/loading/LogoImg1.png");

			TextureRegion region = new TextureRegion(textureEx);

			/**
			 * Starts hidden; it becomes visible and starts its reveal once isLogo1 is set by
			 * Loading's first act.
			 */
			public ProgressEffect() {
				setSize(textureEx.getWidth(), textureEx.getHeight());
				setVisible(false);
				setPosition(338.5f, 230);
			}

			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Draws at the region's pixel width but the full actor height, so only the
				// revealed left part of the logo appears.
				batch.draw(region, getX(), getY(), region.getRegionWidth(), getHeight());
			}

			@Override
			public void act(float delta) {
				super.act(delta);

				if (isLogo1) {
					setVisible(true);
					// timer0 grows at twice real time, so at 60 fps it passes 1 after about 31
					// frames, roughly half a second.
					timer0 += delta * 2;
					// The coordinates are in texture space 0 to 1: u2 of 0.5 makes the region, and
					// so the drawn width, half the texture width.
					region.setRegion(0, 0, timer0 > 1 ? 1 : timer0, 1);

					if (timer0 > 1) {
						// Hands off to the progress phase; Loading.act and the screen's render
						// both read this flag.
						isLoadRes = true;
					}

				}
			}

		}

	}

}
