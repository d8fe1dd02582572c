/*
 * Summary of the rewards for one completed task, which closes on a click outside it. The amounts
 * come from a TaskProperty built for the task id. Each reward kind with a non-zero amount adds an
 * icon to the first row and an x-count label to the second, in the same order, so each count sits
 * under its icon. The title's colspan is set last, once the rows have fixed the number of columns.
 */
package com.galdalia.flyisland.entity.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.javabean.TaskProperty;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;

/**
 * 任务完成奖励的提示框
 * 
 */
public class TaskRewardsDialog extends DialogEx {

    int taskId;

    public TaskRewardsDialog(int taskId) {
        super("img/scene/screen/backpackInfoBg.png");
        this.taskId = taskId;
        setHideOnClickOuter();
        TaskProperty tp = new TaskProperty(taskId);
        Table table = getContentTable();
        table.pad(5f);

        LabelEx titleLabel = new LabelEx("任务完成奖励", Const.COLOR_TINTWHITE, "任务完成奖励");
        titleLabel.setSca(0.85f);
        table.add(titleLabel).row();

        // Zero amounts are skipped in both rows, so the five checks here and the five below must
        // stay in the same order to keep icons and counts paired.
        if (tp.vipPoint != 0) {
            table.add(new ImageEx("img/scene/screen/vipPointIcon.png"));
        }
        if (tp.coin != 0) {
            table.add(new ImageEx("img/scene/screen/coinIcon.png"));
        }
        if (tp.gem != 0) {
            table.add(new ImageEx("img/scene/screen/gemIcon.png"));
        }
        if (tp.petCoin != 0) {
            table.add(new ImageEx("img/scene/screen/propItem10.png"));
        }
        if (tp.pointTicket != 0) {
            table.add(new ImageEx("img/scene/screen/lotteryItemIcon2.png"));
        }
        table.row();
        if (tp.vipPoint != 0) {
            table.add(new LabelEx("x" + tp.vipPoint, Const.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
        }
        if (tp.coin != 0) {
            table.add(new LabelEx("x" + tp.coin, Const.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
        }
        if (tp.gem != 0) {
            table.add(new LabelEx("x" + tp.gem, Const.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
        }
        if (tp.petCoin != 0) {
            table.add(new LabelEx("x" + tp.petCoin, Const.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
        }
        if (tp.pointTicket != 0) {
            table.add(new LabelEx("x" + tp.pointTicket, Const.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
        }
        table.row();
        // This must run after both rows exist: with only coin and gem non-zero the table has 2
        // columns and the title spans both.
        table.getCell(titleLabel).colspan(table.getColumns());

    }

}
