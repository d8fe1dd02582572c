/*
 * Dialog that offers to revive the hero for a gem price after a level is lost. Like the pause
 * dialog, it pauses the GameScreen while shown and sets it back to run when hidden. A title image
 * spans a row that shows a gem icon and the price count. With enough gems, the revive button
 * records a task step, changes the hero, restarts its movement and shake, deducts the gems, closes
 * and shows a toast. Otherwise it requests a gem payment or shows a shortage toast, and the no
 * button moves to the result screen.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.OverScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.ToastUtil;
import com.dravora.PayUtil;

/**
 * 关卡界面的复活对话框
 * 
 */
public class ReviveDialog extends DialogEx implements ButtonEx.InputListenerEx {

    private GameScreen screen;
    /**
     * Set once per dialog; used both for the label text and for the check and deduction in
     * touchUp.
     */
    int revivePrice;

    ButtonEx backBtn, reviveBtn;

    public ReviveDialog(GameScreen gameScreen, int revivePrice) {
        super("img/scene/screen/setBg.png");
        this.screen = gameScreen;
        this.revivePrice = revivePrice;
        backBtn = new ColorChangeBtnEx("noBtn2.png").addListener(this);
        reviveBtn = new ColorChangeBtnEx("reviveBtn.png").addListener(this);
        // colspan(2) makes the title span both cells of the icon-and-count row below.
        getContentTable().add(new ImageEx("img/scene/screen/reviveTxt.png")).colspan(2).row();

        getContentTable().add(new ImageEx("img/scene/screen/gemIcon.png"));
        // Shows the cost as for example "x30" for a price of 30.
        getContentTable().add(new LabelEx("x" + revivePrice, Const.COLOR_BROWN, "x0123456789"));
        getButtonTable().add(backBtn).padBottom(30);
        getButtonTable().add(reviveBtn).padBottom(30);

    }

    @Override
    public Dialog show(Stage stage) {
        screen.setGameState(FatherScreen.GameState.pause);
        return super.show(stage);
    }

    @Override
    public void hide() {
        super.hide();
        screen.setGameState(FatherScreen.GameState.run);
    }

    @Override
    public boolean touchDown(Actor actor) {
        return true;
    }

    @Override
    public void touchUp(Actor actor) {
        if (actor == reviveBtn) {
            // Equality is enough: with 30 gems and a price of 30 the revive goes through and
            // leaves 0.
            if (Data.gem >= revivePrice) {
                GameTask.getInst().evolve(6);
                screen.control.changeHero(false);
                screen.hero.isStartMove = true;
                screen.hero.setShake(true);
                // The negated price makes the change a subtraction, done only after the hero has
                // been restored.
                DataDealUtil.change(DataDealUtil.DataKind.gem, -revivePrice);
                // Closing through hide also sets the game back to run.
                hide();
                ToastUtil.show("消耗" + revivePrice + "钻石");
            } else {
                // Without enough gems the dialog stays open, either starting the gem_10 payment or
                // only showing a toast.
                if (PayUtil.isKeng()) {
                    GdxUtil.setPay(PayUtil.PayType.gem_10);
                } else
                    ToastUtil.show("钻石不足");
            }
        } else if (actor == backBtn) {
            // The dialog is not hidden here; the level is replaced by the result screen with its
            // current GameProperty.
            screen.changeScreen(true, new OverScreen(screen.gameProperty));
        }

    }

}
