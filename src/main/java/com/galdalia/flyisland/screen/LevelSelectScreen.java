/*
 * Level-selection screen on a single stage that shows a full-size background and a scaled title
 * label; it loads two ball textures when built and stops the music when hidden.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.SoundUtil;

public class LevelSelectScreen extends FatherScreen {

	Texture ballRT;
	Texture ballT;
	ButtonEx lastBtn;
	ButtonEx nextBtn;
	ButtonEx backBtn;
	Label label;

	public LevelSelectScreen() {
		super(ProcessEx.ProcessType.levelSelectScreen);
		ballRT = Asset.getInst().getTexture("image/ballR.png");
		ballT = Asset.getInst().getTexture("image/ball.png");
	}

	@Override
	public void show() {
		super.show();

		Image bgImg = new Image(Asset.getInst().getTexture("image/levelSelectBg.jpg"));
		bgImg.setSize(960, 540);
		mainStage.addActor(bgImg);

		label = new Label("战役模式", new Label.LabelStyle(Asset.getInst().getBitmapFont("font/allfont.fnt"), Const.COLOR_TINTWHITE));
		label.setFontScale(1.5f);
		// Centering uses the width after the 1.5 scale: a preferred width of 200 gives x = 480 -
		// 100 = 380, and y sits 70 below the top edge.
		label.setPosition(960 / 2 - label.getPrefWidth() / 2, 540 - 70);
		mainStage.addActor(label);

	}

	@Override
	public void hide() {
		super.hide();
		// Runs after super.hide has already disposed the stages.
		SoundUtil.stopMusic();
	}


	@Override
	public void initStage() {
		mainStage = new StageEx(new StretchViewport(960, 540));
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
	}

}
