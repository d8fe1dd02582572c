/*
 * Shows a loading bar while the resources for one level load a step at a time, then switches to
 * GameScreen for that level. show() builds the bar and animations and starts loading with loadRes,
 * and render() then polls updateRes every frame. The same load progress value fills the bar and
 * moves a skeleton along it, with a particle trailing the skeleton.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.entity.ProcesBarUI;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.extend.ParticleActorEx;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.utils.Asset;

public class ResLoadingScreen extends FatherScreen {

	ProcesBarUI procesBarUI;
	ParticleActorEx logoPoint;
	SkeletonActor loadingSk;
	SkeletonActor enemySk;
	GameProperty gameProperty;

	public ResLoadingScreen(GameProperty gameProperty) {
		super(ProcessEx.ProcessType.resLoadingScreen);
		this.gameProperty = gameProperty;
	}

	@Override
	public void show() {
		super.show();
		Image bgImg = new Image(Asset.getInst().getTexture("img/scene/screen/overScreenBg.jpg"));
		mainStage.addActor(bgImg);
		procesBarUI = new ProcesBarUI("img/scene/screen/loadBarBg.png", "img/scene/screen/loadBarFill.png", 0.0f, 0, 0.0f);
		procesBarUI.setPosition(480f-procesBarUI.getWidth()/2, 70f);
		mainStage.addActor(procesBarUI);
		loadingSk = new SkeletonActor("effectSke/loading.atlas","animation",true);
		loadingSk.setPosition(480, 120);
		loadingSk.setScale(0.5f);
		mainStage.addActor(loadingSk);
		logoPoint = new ParticleActorEx("logoFeng.p");
		logoPoint.setPos(0, 0);
		mainStage.addActor(logoPoint);
		enemySk = new SkeletonActor("effectSke/logoFeng.atlas", "animation", true);
		enemySk.setScale(0.4f);
		enemySk.setPosition(874, 80);
		mainStage.addActor(enemySk);
		// Loading is only started here; render drives it forward, so this must run before the
		// first render.
		Asset.getInst().loadRes(gameProperty.levelNum);
	}

	@Override
	public void initStage() {
		mainStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// When updateRes reports completion, the screen switch is requested, but the rest of this
		// frame still updates the bar.
		if (Asset.getInst().updateRes(gameProperty.levelNum)) {
			changeScreen(true, new GameScreen(gameProperty));
		}
		procesBarUI.setFactor(Asset.getInst().getLoadProgress(gameProperty.levelNum));
		// Places the skeleton's centre on the fill edge: bar x + bar width * progress - half the
		// skeleton width. For example, with the bar at x 280, width 400 and progress 0.5, the
		// centre sits at 480.
		enemySk.setX(procesBarUI.getX() - enemySk.getWidth() / 2 + procesBarUI.getWidth() * Asset.getInst().getLoadProgress(gameProperty.levelNum));
		// The particle is re-anchored to the skeleton's position each frame so it follows the
		// moving skeleton.
		logoPoint.setPos(enemySk.getX(), enemySk.getY());
	}
}
