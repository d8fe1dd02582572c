/*
 * Builds a page with only the side bar: addUI adds and shows it, and hide starts its exit
 * animation after addUI.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 话费界面：只有边栏
 */
public class UI_TelephoneCharge extends UiType {
	SideGroup sideGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();
	}

	public void hide() {
		sideGroup.hide();
	}
}
