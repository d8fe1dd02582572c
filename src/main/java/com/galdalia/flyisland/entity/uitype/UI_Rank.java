/*
 * Shows the level-select screen inside a MainScreen. addUI adds a side panel and a rank panel to
 * the main stage and shows them, and hide hides both, so it needs addUI to have run first.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.RankGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 选关伪界面
 * 
 *
 */
public class UI_Rank extends UiType {

	SideGroup sideGroup;
	RankGroup rankGroup;
	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();
		
		rankGroup = new RankGroup();
		// The rank panel is built without the screen, then centred on (480, 270) by taking half
		// its width and height off that point.
		rankGroup.setPosition(480f - rankGroup.getWidth() / 2, 270f - rankGroup.getHeight() / 2);
		mainScreen.mainStage.addActor(rankGroup);
		rankGroup.show();
	}
	
	public void hide() {
		sideGroup.hide();
		rankGroup.hide();
	}

}
