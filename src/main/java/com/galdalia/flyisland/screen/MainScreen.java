/*
 * Lobby screen whose content is a swappable UiType over a fixed background, with a guide stage
 * above for the tutorial started in show. Both swapping the UI group and leaving the screen first
 * hide the current UI, then act after a 0.2 s stage action. After each draw it also restores power
 * over time and saves it through SPUtil.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.uitype.UiType;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.utils.SPUtil;

public class MainScreen extends FatherScreen {

	public UiType uiType;

	public MainScreen(UiType uiType) {
		super(ProcessEx.ProcessType.mainScreen);
		this.uiType = uiType;
	}

	@Override
	public void show() {
		super.show();
		new ImageEx("img/scene/screen/startBg.jpg").addTo(mainStage);
		uiType.addUI(this);

		Guide.getInst().start(Guide.GuideType.MAIN);

	}

	public void changeUIGroup(final UiType type) {
		uiType.hide();
		// The swap runs as a stage root action, so uiType.hide gets 0.2 s first, and the swap
		// stalls while the screen is paused.
		mainStage.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {

			@Override
			public void run() {
				uiType = type;
				// Clearing the root removes every actor, so the background has to be added again
				// before the new UI.
				mainStage.getRoot().clearChildren();
				new ImageEx("img/scene/screen/startBg.jpg").addTo(mainStage);
				type.addUI(MainScreen.this);
			}
		})));
	}

	@Override
	protected void draw() {
		super.draw();
		powerDeal();
	}

	/**
	 * Spends num power only if enough is stored: with 5 and num 6 it returns false and changes
	 * nothing. On success the recovery timer restarts from now.
	 */
	public boolean reducePower(int num) {
		if (Data.power >= num) {
			Data.power -= num;
			SPUtil.commit("power", Data.power);
			Data.lastPowerTime = System.currentTimeMillis();
			SPUtil.commit("lastPowerTime", Data.lastPowerTime);
			return true;
		} else {

			return false;
		}

	}

	/**
	 * 体力计算
	 */
	private void powerDeal() {
		if (Data.power < Const.POWER_UPPER) {// 当体力不满的时候
			long currTime = System.currentTimeMillis();
			long timeCha = currTime - Data.lastPowerTime;
			// The test is strictly greater, so exactly one elapsed period does not count yet. With
			// 2.5 periods elapsed, unitCount is 2 and power rises by twice POWER_UNIT before the
			// cap is applied.
			if (timeCha > Const.POW_REC_TIME) {
				int unitCount = (int) (timeCha / Const.POW_REC_TIME);
				for (int i = 0; i < unitCount; i++) {
					Data.power += Const.POWER_UNIT;
				}
				if (Data.power > Const.POWER_UPPER) {
					Data.power = Const.POWER_UPPER;
				}
				SPUtil.commit("power", Data.power);
				// Only the whole half hours are used up; the part toward the next one stays.
				Data.lastPowerTime += unitCount * Const.POW_REC_TIME;
				SPUtil.commit("lastPowerTime", Data.lastPowerTime);
			}

		}
	}

	@Override
	public void initStage() {
		mainStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(mainStage);
		input.addProcessor(mainStage);
		guideStage = new StageEx(new StretchViewport(960, 540), new PolygonSpriteBatch());
		stageExs.add(guideStage);
	}

	@Override
	public void changeScreen(final boolean isChangeScreen, final FatherScreen nextScreen) {
		uiType.hide();
		mainStage.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {

			@Override
			public void run() {
				MainScreen.super.changeScreen(isChangeScreen, nextScreen);

			}
		})));
	}
}
