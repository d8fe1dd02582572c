/*
 * Base of the pages MainScreen shows on mainStage: addUI builds and shows a page's groups, and
 * hide starts their exit animations.
 */
package com.galdalia.flyisland.entity.uitype;

import com.galdalia.flyisland.screen.MainScreen;

/**
 * 伪界面：MainScreen的mainStage上一次只显示一个
 */
public abstract class UiType {
	public abstract void addUI(MainScreen mainScreen);

	public abstract void hide();
}
