/*
 * An input processor that turns the Android back key into a move between screens, chosen by the
 * screen type given at construction. Nothing happens while a guide is active. keyDown returns
 * false on every path, so the key event is reported as unhandled to any later processors.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.dialog.PauseDialog;
import com.galdalia.flyisland.entity.uitype.UI_LevelFront;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.screen.BigMapScreen;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.screen.StartScreen;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.SoundUtil;

/**
 * 返回事件监听器
 * 
 *
 */
public class ProcessEx extends InputAdapter{

	public enum ProcessType{
		storyScreen,startScreen,bigMapScreen,unitMapScreen,mainScreen,loadingScreen,resLoadingScreen,gameScreen,levelSelectScreen,roleCreateScreen,overScreen,dismiss;
	}
	
	private ProcessType type;
	private FatherScreen screen;
	
	
	public ProcessEx(FatherScreen screen,ProcessType type) {
		this.type = type;
		this.screen = screen;
	}
	
	

	@Override
	public boolean keyDown(int keycode) {

		if (keycode == Keys.BACK) {
			if(Guide.getInst().type != null){	//如果有引导，屏蔽返回键
				return false;
			}
			switch(type){
			// Loading, resource-loading and start screens fall through to the same exit prompt.
			case loadingScreen:
			case resLoadingScreen:
			case startScreen:
				GdxUtil.showExitDialog();
				break;
			case unitMapScreen:
				screen.changeScreen(true, new BigMapScreen());
				break;
			case bigMapScreen:
				// The cast relies on the screen passed with type bigMapScreen being a
				// BigMapScreen. An open unit map is closed first, with a sound, and the screen
				// stays; only when none is open does back go to the main screen.
				BigMapScreen bigMapScreen = (BigMapScreen) screen;
				if(bigMapScreen.unitMapGroup != null){
					SoundUtil.playSound("unitMap");
					bigMapScreen.unitMapGroup.hide();
					break;
				}
				bigMapScreen.changeScreen(true, new MainScreen(new UI_Main()));
				break;
			case roleCreateScreen:
				screen.changeScreen(true, new StartScreen());
				break;
			case mainScreen:
				MainScreen mainScreen = (MainScreen) screen;
				// On the main screen, the main menu goes back to start, the level-front panel goes
				// back to the big map, and any other panel returns to the main menu.
				if(mainScreen.uiType instanceof UI_Main){
					mainScreen.changeScreen(true, new StartScreen());
					break;
				}
				if(mainScreen.uiType instanceof UI_LevelFront){
					mainScreen.changeScreen(true, new BigMapScreen());
					break;
				}
				mainScreen.changeUIGroup( new UI_Main());
				break;
			case gameScreen:
				// Opens a pause dialog only when the game is not already in the pause state.
				if(screen.getGameState() != FatherScreen.GameState.pause){
					new PauseDialog((GameScreen) screen).show(screen.mainStage);
				}
				break;
			case levelSelectScreen:
				screen.changeScreen(true, new MainScreen(new UI_Main()));
				break;
			default:
				break;
			}
		}
		return false;	
	}
	
	
}
