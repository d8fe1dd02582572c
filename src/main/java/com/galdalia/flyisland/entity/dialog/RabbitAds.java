/*
 * Advertisement dialog for the rabbit mount gift pack, which closes on a click outside it. The
 * content table stacks a title, the pet icon with a rotating glow behind it, a two-line
 * description and a contact line. The single button below requests the gift_10 payment through
 * GdxUtil and then closes the dialog. Its image is chosen once, at construction, from
 * PayUtil.isKeng().
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.ActionFactory;
import com.galdalia.flyisland.utils.GdxUtil;
import com.dravora.PayUtil;

/**
 * 兔子坐骑礼包的广告对话框
 * 
 */
public class RabbitAds extends DialogEx implements ButtonEx.InputListenerEx {

    ButtonEx buyBtn;

    public RabbitAds() {
        super("img/scene/screen/infoFrameBgL.png");
        setHideOnClickOuter();
        LabelEx titleLab = new LabelEx("小兔:杰克", Const.COLOR_BROWN, "小兔:杰克");
        titleLab.setSca(0.9f);
        getContentTable().add(titleLab).row();

        // The group takes the head image's size so the glow can be centred on the head's midpoint.
        Group petHead = new Group();
        ImageEx head = new ImageEx("img/scene/screen/petIcon2.png");
        petHead.setSize(head.getWidth(), head.getHeight());
        petHead.addActor(head);
        ImageEx lightImg = new ImageEx("img/scene/screen/shopFrameLight.png");
        // This places the glow's centre at the group's midpoint; for a 100x80 head that is (50,
        // 40).
        lightImg.setPosition(petHead.getWidth() / 2, petHead.getHeight() / 2, Align.center);
        // With a centred origin, the endless rotation from ActionFactory turns the glow about its
        // middle rather than its corner.
        lightImg.setOrigin(Align.center);
        lightImg.addAction(ActionFactory.foreverRotate());
        // addActorBefore puts the glow earlier in draw order than the head, so it is drawn behind
        // the head.
        petHead.addActorBefore(head, lightImg);

        getContentTable().add(petHead).row();

        LabelEx infoLab = new LabelEx("体验炫酷坐骑，畅玩飞行岛，\n领取10元礼包，仅此一次机会哦。", Color.DARK_GRAY,
                "体验炫酷坐骑，畅玩飞行岛，领取10元礼包，仅此一次机会哦。");
        // White with alpha 0.6 leaves the hue as it is and only makes the text partly transparent.
        infoLab.setColor(1, 1, 1, 0.6f);
        // Align.center centers each line of the two-line text.
        infoLab.setAlign(Align.center);
        infoLab.setSca(0.4f);
        getContentTable().add(infoLab).row();
        LabelEx priceLab = new LabelEx("客服电话:010-12345678", Color.RED, "客服电话:010-12345678");
        priceLab.setSca(0.4f);
        getContentTable().add(priceLab).row();

        buyBtn = new ColorChangeBtnEx((PayUtil.isKeng() ? "getBtn.png" : "buyBtn.png"));
        buyBtn.addListener(this);
        // padBottom(20) keeps the buy button clear of the background's lower edge.
        getButtonTable().add(buyBtn).padBottom(20);
    }

    @Override
    public void touchUp(Actor actor) {
        if (actor == buyBtn) {
            // The payment is requested and the dialog closes straight away; no purchase result is
            // checked here.
            GdxUtil.setPay(PayUtil.PayType.gift_10);
            hide();
        }
    }

    @Override
    public boolean touchDown(Actor actor) {
        return true;
    }

}
