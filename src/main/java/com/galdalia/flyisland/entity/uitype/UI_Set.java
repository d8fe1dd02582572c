/*
 * Shows the settings screen inside a MainScreen. addUI adds a side panel and a settings panel to
 * the main stage and shows them, and hide hides both, so it relies on addUI having set the fields.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.SetGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 设置伪界面
 * 
 *
 */
public class UI_Set extends UiType {
	SideGroup sideGroup;
	SetGroup setGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();
		
		setGroup = new SetGroup(mainScreen);
		// Same centring as the other screens: half the group's size is taken off (480, 270), so
		// the panel's middle sits on that point.
		setGroup.setPosition(480f - setGroup.getWidth() / 2, 270f - setGroup.getHeight() / 2);
		mainScreen.mainStage.addActor(setGroup);
		setGroup.show();
	}
	
	public void hide() {
		sideGroup.hide();
		setGroup.hide();
	}

}
