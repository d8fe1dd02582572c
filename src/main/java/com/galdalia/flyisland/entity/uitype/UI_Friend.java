/*
 * Builds the friends page. addUI adds a side bar and a FriendGroup centred on the point (480, 270)
 * to mainStage and plays both show animations; hide plays both hide animations. hide uses the
 * groups that addUI made, so it must come after addUI.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.FriendGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 好友界面
 */
public class UI_Friend extends UiType {
	SideGroup sideGroup;
	FriendGroup friendGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();

		friendGroup = new FriendGroup();
		friendGroup.setPosition(480f - friendGroup.getWidth() / 2, 270f - friendGroup.getHeight() / 2);
		mainScreen.mainStage.addActor(friendGroup);
		friendGroup.show();
	}

	public void hide() {
		sideGroup.hide();
		friendGroup.hide();
	}
}
