/*
 * Builds the lottery page. addUI adds a side bar and a LotteryGroup centred on (480, 270) to
 * mainStage and shows both, and the LotteryGroup gets the screen as well. hide starts both exit
 * animations and must follow addUI.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.LotteryGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 抽奖界面
 */
public class UI_Lottery extends UiType {
	SideGroup sideGroup;
	LotteryGroup lotteryGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();

		lotteryGroup = new LotteryGroup(mainScreen);
		lotteryGroup.setPosition(480f - lotteryGroup.getWidth() / 2, 270f - lotteryGroup.getHeight() / 2);
		mainScreen.mainStage.addActor(lotteryGroup);
		lotteryGroup.show();
	}

	public void hide() {
		sideGroup.hide();
		lotteryGroup.hide();
	}
}
