/*
 * Builds the main page from a side bar and a MainGroup added to mainStage and shown by addUI.
 * mainGroup is public, so code holding this page can reach it once addUI has run; hide starts both
 * exit animations.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.MainGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 主界面
 */
public class UI_Main extends UiType {
	SideGroup sideGroup;
	public MainGroup mainGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();

		mainGroup = new MainGroup(mainScreen);
		mainScreen.mainStage.addActor(mainGroup);
		mainGroup.show();
	}

	public void hide() {
		sideGroup.hide();
		mainGroup.hide();
	}
}
