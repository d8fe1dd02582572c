/*
 * Builds the page before a battle-mode match. It uses the same StartFrontGroup as the level page,
 * with level number 0, which GameProperty and Asset treat as battle mode. hide must follow addUI.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.StartFrontGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 竞技(好友助战)开始前界面
 */
public class UI_SportFront extends UiType {
	SideGroup sideGroup;
	StartFrontGroup startFrontGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();

		startFrontGroup = new StartFrontGroup(mainScreen, 0);
		mainScreen.mainStage.addActor(startFrontGroup);
		startFrontGroup.show();
	}

	public void hide() {
		sideGroup.hide();
		startFrontGroup.hide();
	}
}
