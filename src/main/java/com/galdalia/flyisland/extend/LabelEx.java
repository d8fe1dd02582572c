/*
 * A Label drawn with bitmap fonts loaded through Asset, with chainable setters that return this.
 * On each frame act can refresh the text from a bound value in Data, written as front text, value
 * and plus text. It can also count a number up to a target. When both are active they run in the
 * same frame, and the count-up's setText comes second, so its text is the one shown.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.utils.Asset;

/**
 * 加强般的标签控件，可以链式调用,字体用bmp字库
 * 
 *
 */

public class LabelEx extends Label {

	private float addNum;
	private BandType type = BandType.no;
	private String plusTxt = "";
	private String frontTxt = "";
	private int num = 0;
	private int targetNum = 0;

	

	public LabelEx(String text, Color fontColor, String canShowTxt) {
		super(text, new LabelStyle(Asset.getInst().getBitmapFont("font/font.fnt"), fontColor));
	}

	/**
	 * 使用默认bmp字体，canShowTxt和size参数不起作用
	 * @param text
	 * @param fontColor
	 * @param canShowTxt
	 * @param size
	 */
	public LabelEx(String text, Color fontColor, String canShowTxt, int size) {
		super(text, new LabelStyle(Asset.getInst().getBitmapFont("font/font.fnt"), fontColor));
	}

	/**
	 * 
	 * @param text
	 * @param fontFileName 字体图片和字库文件名
	 * @param fontColor
	 */
	public LabelEx(String text, String fontFileName, Color fontColor) {
		super(text, new LabelStyle(Asset.getInst().getBitmapFont("font/" + fontFileName), fontColor));
	}

	/**
	 * Selects which Data value act shows; no turns the binding off.
	 */
	public enum BandType {
		no, coin, gem, power, roleLv, petLv,pointTicket
	}

	/**
	 * 用于数字增长
	 * 
	 * @param targetNum
	 *            指定目标分数
	 */
	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
		// The step is one per cent of the target, with a floor of 1; a target of 250 gives 2.5 and
		// a target of 50 gives 1.
		addNum = targetNum * 0.01f;
		if (addNum < 1) {
			addNum = 1;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (type != BandType.no) {
			String showStr = "";
			switch (type) {
			case coin:
				showStr = Data.coin + "";
				break;
			case gem:
				showStr = Data.gem + "";
				break;
			case power:
				showStr = Data.power + "";
				break;
			case roleLv:
				showStr = Data.roleLv + "";
				break;
			case petLv:
				// Shows the level of the pet currently selected by Data.petType.
				showStr = Data.petLvs[Data.petType] + "";
				break;
            case pointTicket:
                showStr = Data.pointTicket + "";
                break;

			default:
				break;
			}
			// Runs every frame, so the text follows the Data value without further calls.
			setText(frontTxt + showStr + plusTxt);
		}
		// A target of zero means no count-up is running; reaching the target sets it back to zero,
		// which ends the count.
		if (targetNum != 0) {
			setText(frontTxt + num + plusTxt);
			// num is an int, so += truncates the sum; with a step of 2.5 num goes 0, 2, 4, and a
			// count to 250 takes about 125 frames.
			num += addNum;
			if (num >= targetNum) {
				// The last text shows the exact target, so an overshoot from the step never
				// appears.
				setText(frontTxt + targetNum + plusTxt);
				targetNum = 0;
			}
		}
	}

	/*
	 * 设置坐标
	 */
	public LabelEx setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	/*
	 * 添加到舞台
	 */
	public LabelEx addTo(Stage stage) {
		stage.addActor(this);
		return this;
	}

	public LabelEx addTo(Group group) {
		group.addActor(this);
		return this;
	}

	/*
	 * 设置字体缩放
	 */
	public LabelEx setSca(float fontScale) {
		setFontScale(fontScale);
		return this;
	}

	/**
	 * 根据变量类型绑定显示，旧内容会被刷新 绑定失效，就会永远停在上次刷新内容上面，直到绑定成功
	 * 
	 * @param type
	 * @return
	 */
	public LabelEx bandVar(BandType type) {
		this.type = type;
		return this;
	}

	/**
	 * 设置居中对齐，根据给定的x值，设置这个控件的实际x值。静止状态下有效
	 * @param x
	 * @return
	 */
	public LabelEx setXCenter(float x) {

		// Uses the current width, so the text must already be set; for x = 480 and a width of 100,
		// the left edge goes to 430.
		setX(x - getWidth() * 0.5f);
		setAlignment(Align.center);
		return this;
	}

	/**
	 * Align中 ，center（默认）和right等等
	 * 
	 * @param alignment
	 * @return
	 */
	public LabelEx setAlign(int alignment) {
		setAlignment(alignment);
		return this;
	}

	/**
	 * 在数字后面加点什么
	 * 
	 * @param plusTxt
	 * @return
	 */
	public LabelEx setPlusTxt(String plusTxt) {
		this.plusTxt = plusTxt;
		return this;
	}

	/**
	 * 在数字前面加点什么
	 * 
	 * @param frontTxt
	 * @return
	 */
	public LabelEx setFrontTxt(String frontTxt) {
		this.frontTxt = frontTxt;
		return this;
	}

}
