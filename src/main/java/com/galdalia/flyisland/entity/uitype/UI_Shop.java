/*
 * Shows the shop screen inside a MainScreen and passes a chosen id through to the shop panel. The
 * constructor stores the id, then addUI adds a side panel and the shop panel to the main stage and
 * shows them. hide hides both.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.entity.uigroup.ShopGroup;
import com.galdalia.flyisland.entity.uigroup.SideGroup;
import com.galdalia.flyisland.screen.MainScreen;

/**
 * 能源界面
 * 
 *
 */
public class UI_Shop extends UiType {
	
	
	ShopGroup shopGroup;
	SideGroup sideGroup;
	/**
	 * Handed to ShopGroup each time addUI runs, so a rebuilt panel starts on the same choice.
	 */
	int defaultId;
	
	/**
	 * 默认选择的id选择
	 * @param defaultId
	 */
	public UI_Shop(int defaultId) {
		this.defaultId = defaultId;
	}
	
	@Override
	public void addUI(MainScreen mainScreen) {
		sideGroup = new SideGroup(mainScreen);
		mainScreen.mainStage.addActor(sideGroup);
		sideGroup.show();
		
		shopGroup = new ShopGroup(mainScreen, defaultId);
		// Unlike the other screens, the shop panel sits at a fixed spot and is not centred from
		// its size.
		shopGroup.setPosition(122, 45);
		mainScreen.mainStage.addActor(shopGroup);
		shopGroup.show();
	}
	
	public void hide() {
		sideGroup.hide();
		shopGroup.hide();
	}

}
