/*
 * Pop-up for trying out a mount, laid out with absolute child positions rather than the content
 * table: a rotating light, a text image, a pet icon and a use button. When shown, it grows from
 * scale zero with a fade-in, overshoots to 1.1 and settles at 1. Hiding removes its listeners,
 * then shrinks it to 0.7 while fading out. The use button only closes it.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.ActionFactory;

/**
 * 体验坐骑对话框
 * 
 */
public class TiyanDialog extends DialogEx implements ButtonEx.InputListenerEx {

    ButtonEx btn;

    public TiyanDialog() {
        super("img/scene/screen/tiyanDialigBg.png");
        setName("TiyanDialog");
        ImageEx light = new ImageEx("img/scene/screen/tiyanLight.png");
        light.setOrigin(Align.center);
        light.setPos(80, 50);
        light.addAction(ActionFactory.foreverRotate());
        // Added first, so the light is drawn under the text, icon and button added after it.
        addActor(light);

        ImageEx txt = new ImageEx("img/scene/screen/tiyanTxt.png");
        txt.setPos(20, 70);
        addActor(txt);

        ImageEx petIcon = new ImageEx("img/scene/screen/petIcon2.png");
        petIcon.setPos(90, 90);
        addActor(petIcon);

        btn = new ColorChangeBtnEx("useBtn.png");
        btn.addListener(this);
        btn.setPos(92, 7);
        addActor(btn);

    }

    @Override
    public boolean touchDown(Actor actor) {

        return true;
    }

    @Override
    public Dialog show(Stage stage) {
        // Starting at scale 0 lets the show animation grow the dialog from nothing.
        setScale(0);
        // Centres on the stage at whole-pixel coordinates; a 480x320 stage and a 200x150 dialog
        // give (140, 85).
        setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
        // Scales to 1.1 while fading in over 0.2 s, then eases back to 1 in 0.1 s.
        return super.show(stage, Actions.sequence(Actions.parallel(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.fadeIn(0.2f)), Actions.scaleTo(1f, 1f, 0.1f)));
    }

    @Override
    public void hide() {
        // Listeners are removed first so no further touch can reach the dialog during the 0.15 s
        // closing animation.
        clearListeners();
        super.hide(Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.15f), Actions.fadeOut(0.15f)));
    }

    @Override
    public void touchUp(Actor actor) {
        if (actor == btn) {
            hide();
        }
    }

}
