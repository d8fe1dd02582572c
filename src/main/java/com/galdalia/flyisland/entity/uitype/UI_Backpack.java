/*
 * Shows the backpack screen inside a MainScreen. addUI builds a side panel and a backpack panel,
 * adds both to the main stage and shows them. hide hides the two again, so addUI must have run
 * before hide is called, because both fields are set only there.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.BackpackGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 背包伪界面
 * 
 *
 */
public class UI_Backpack extends UiType {
	BackpackGroup backpackGroup;
	SideGroup sideGroup;
	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();
		
		backpackGroup = new BackpackGroup(mainScreen);
		// Centres the panel on the point (480, 270) using half its own size; a 400 by 300 group,
		// for example, lands at (280, 120).
		backpackGroup.setPosition(480f - backpackGroup.getWidth() / 2, 270f - backpackGroup.getHeight() / 2);
		mainScreen.mainStage.addActor(backpackGroup);
		backpackGroup.show();
	}
	
	public void hide() {
		sideGroup.hide();
		backpackGroup.hide();
	}
}
