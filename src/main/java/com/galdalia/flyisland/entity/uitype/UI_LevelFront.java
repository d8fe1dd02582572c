/*
 * Builds the page before a level starts. addUI adds a side bar and a StartFrontGroup for the
 * stored level number to mainStage and shows both; hide starts both exit animations. Unlike the
 * other pages, it keeps the StartFrontGroup's own position. hide needs addUI to have run first.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.StartFrontGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 关卡开始前界面
 */
public class UI_LevelFront extends UiType {
	SideGroup sideGroup;
	StartFrontGroup startFrontGroup;
	/**
	 * This is passed unchanged to StartFrontGroup; UI_SportFront passes 0 for the battle mode
	 * instead.
	 */
	int levelNum;

	public UI_LevelFront(int levelNum) {
		this.levelNum = levelNum;
	}

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();

		startFrontGroup = new StartFrontGroup(mainScreen, levelNum);
		mainScreen.mainStage.addActor(startFrontGroup);
		startFrontGroup.show();
	}

	public void hide() {
		sideGroup.hide();
		startFrontGroup.hide();
	}
}
