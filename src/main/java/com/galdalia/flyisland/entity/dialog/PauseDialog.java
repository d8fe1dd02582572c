/*
 * Pause menu for a running level, whose visibility drives the owning GameScreen's state: showing
 * it sets the pause state and hiding it sets run again. Four colour-changing buttons are stacked
 * one per row, and each reports to this dialog as its listener. On release, touchUp compares the
 * actor by reference to resume, reload the same level through the loading screen, go back to the
 * main screen, or open a ConfirmBackDialog on the screen's main stage.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.screen.ResLoadingScreen;

/**
 * 关卡界面的暂停对话框
 * 
 */
public class PauseDialog extends DialogEx implements ButtonEx.InputListenerEx {

    private GameScreen screen;

    /**
     * Kept as fields so touchUp can tell the released actor apart by reference.
     */
    ButtonEx resumeBtn, reStartBtn, backBtn;
    ButtonEx shopBtn;

    public PauseDialog(GameScreen gameScreen) {
        super("img/scene/screen/setBg.png");
        screen = gameScreen;
        resumeBtn = new ColorChangeBtnEx("resumeBtn.png").addListener(this);
        reStartBtn = new ColorChangeBtnEx("reStartBtn.png").addListener(this);
        backBtn = new ColorChangeBtnEx("backBtn1.png").addListener(this);
        shopBtn = new ColorChangeBtnEx("shopBtn1.png").addListener(this);
        getContentTable().add(resumeBtn);
        getContentTable().row();
        getContentTable().add(reStartBtn);
        getContentTable().row();
        getContentTable().add(backBtn);
        getContentTable().row();
        getContentTable().add(shopBtn);

    }

    @Override
    public Dialog show(Stage stage) {
        // The state is set before the dialog is added to the stage, so the level is already paused
        // when the dialog appears.
        screen.setGameState(FatherScreen.GameState.pause);
        return super.show(stage);
    }

    @Override
    public void hide() {
        super.hide();

        // The resume button also closes through here, so any way of closing the dialog puts the
        // game back into the run state.
        screen.setGameState(FatherScreen.GameState.run);
    }

    @Override
    public boolean touchDown(Actor actor) {
        // Every press is accepted; the action itself is taken on release in touchUp.
        return true;
    }

    @Override
    public void touchUp(Actor actor) {
        if (actor == resumeBtn) {
            hide();
        } else
            if (actor == reStartBtn) {
                // A new GameProperty is built from the current level number alone, so restarting
                // reloads the level rather than resuming it in place.
                screen.changeScreen(true, new ResLoadingScreen(new GameProperty(screen.gameProperty.levelNum)));
            } else if (actor == backBtn) {
                screen.changeScreen(true, new MainScreen(new UI_Main()));
            } else if (actor == shopBtn) {
                // The shop button does not hide this dialog, so the game stays paused while the
                // confirm dialog is open on the main stage.
                new ConfirmBackDialog(screen).show(screen.mainStage);
            }

    }

}
