/*
 * Builds a dialog that shows fixed program information and a disclaimer in one label scaled to
 * 70%, and closes when the player taps outside it.
 */
package com.galdalia.flyisland.entity.dialog;

import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.extend.DialogEx;
import com.galdalia.flyisland.extend.LabelEx;

/**
 * 关于弹框
 * 
 *
 */
public class AboutDialog extends DialogEx{

	public AboutDialog() {
		super("img/scene/screen/shopDialogBg.png");
		
		setHideOnClickOuter();
		String info = "程序名称：奇幻飞行岛\n应用类型：飞行射击\n版本号：v 1.0\n制作商：示例游戏工作室\n客服电话：01000000000\n免责声明：\n本游戏版权归示例游戏工作室所有，\n游戏中的任何内容均为游戏版\n权所有者的个人态度或立场。中国电信不\n承担任何法律责任。";
		
		LabelEx infoEx = new LabelEx(info, Const.COLOR_BROWN, info);
		infoEx.setSca(0.7f);
		
		getContentTable().add(infoEx);
	}

}
