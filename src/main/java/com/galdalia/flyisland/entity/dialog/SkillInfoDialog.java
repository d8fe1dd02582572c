/*
 * Shows the skill description for one character or pet on a fixed background, and any click on the
 * dialog closes it. The description is chosen by the prefix of the type string and passed through
 * StringUtil.getAlignTxt. It is then placed in a label at a fixed spot inside a table the size of
 * the dialog.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.utils.StringUtil;

/**
 * 角色与宠物的技能说明对话框
 * 
 */
public class SkillInfoDialog extends DialogEx {

    public SkillInfoDialog(String type) {
        super("img/scene/screen/backpackInfoBg.png");
        Table table = new Table();
        table.setSize(getWidth(), getHeight());
        // Stays empty when no prefix matches, which gives an empty label.
        String info = "";
        // The checks are prefix matches tried in order, and the first match wins; for example
        // "role0a" and "role01" both select this text.
        if (type.startsWith("role0")) {
            info = "妹妹的基本技能是恢复自己的生命值，需要消耗一定的魔法值，每10级会提升该技能的恢复量，等级越高恢复能力越强，所消耗的魔法值也越多。";
        } else if (type.startsWith("role1")) {
            info = "哥哥的基本技能是一定时间内消耗一定魔法值提升当前宠物的攻击力，等级越高提升攻击力的比率越高，消耗的魔法值也越多。";
        } else if (type.startsWith("pet0")) {
            info = "小猫丹丹是妹妹的专属宠物坐骑，拥有自己的独特技能：爪击。丹丹生气的时候，爪子可以全屏攻击，攻击力随等级越高会越强。";
        } else if (type.startsWith("pet1")) {
            info = "小狗大圣是哥哥的专属宠物坐骑，拥有自己的独特技能：狮吼。大圣在危机时刻会凝聚力量从嘴里发出声波攻击，等级越高攻击力越强，范围也会随之变大。";
        } else if (type.startsWith("pet2")) {
            info = "兔子杰克使用花瓣攻击，技能是花瓣雨，可以大面积攻击敌人，等级越高花瓣雨攻击范围越广。";
        } else if (type.startsWith("pet3")) {
            info = "鸟先生邦德擅长激光武器，可以驾驭自然风的力量，技能是龙卷风，卷走面前一切敌人，等级越高伤害越强。";
        } else if (type.startsWith("pet4")) {
            info = "熊猫乔丹能将自己吃的柱子扔出去当做炸弹，技能是空间爆炸，可以重创敌人，等级越高伤害越强。";
        }
        info = StringUtil.getAlignTxt(info, 12);
        LabelEx infoLabel = new LabelEx(info, Const.COLOR_TINTWHITE, info);
        // A fixed position and size put the text on a set area of the background, and the 0.5 font
        // scale keeps the wrapped lines inside it.
        infoLabel.setPos(82, 67);
        infoLabel.setSize(79, 76);
        infoLabel.setFontScale(0.5f);
        table.add(infoLabel);

        addActor(table);
        // The listener is on the whole dialog, so a click anywhere on it, including the text,
        // closes it.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide();
            }
        });
    }

}
