/*
 * Builds the task page. addUI adds a side bar and a TaskGroup centred on (480, 270) to mainStage
 * and shows both. hide starts both exit animations and relies on the groups that addUI created.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.TaskGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 任务界面
 */
public class UI_Task extends UiType {
	SideGroup sideGroup;
	TaskGroup taskGroup;

	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();

		taskGroup = new TaskGroup(mainScreen);
		taskGroup.setPosition(480f - taskGroup.getWidth() / 2, 270f - taskGroup.getHeight() / 2);
		mainScreen.mainStage.addActor(taskGroup);
		taskGroup.show();
	}

	public void hide() {
		sideGroup.hide();
		taskGroup.hide();
	}
}
