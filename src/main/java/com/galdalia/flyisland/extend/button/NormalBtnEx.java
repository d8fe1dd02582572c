package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 扩展的按钮类，使用起来更方便快捷
 */
public class NormalBtnEx extends ButtonEx {

	/**
	 * @param bgActor
	 *            按钮背景，按钮的宽高由背景确定。
	 * @param vertices
	 *            按钮判定区域，输入该区域的顶点。
	 * 
	 */
	public NormalBtnEx(Actor bgActor, float[] vertices) {
		super(bgActor, vertices);
	}

	/**
	 * 带文本的不规则图片按钮
	 * 
	 * @param imgName
	 *            背景图片名
	 * @param text
	 *            提示文本
	 * @param font
	 *            文本字体
	 * @param fontColor
	 *            字体颜色
	 * @param scale
	 *            按钮缩放系数
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public NormalBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
		// Each constructor only forwards to ButtonEx; this class differs solely in its actions
		// below.
		super(imgName, text, font, fontColor, scale, x, y);
	}

	/**
	 * 带文本的不规则图片按钮，可以选择通过设置坐标的方式设置该按钮的位置
	 * 
	 * @param imgName
	 *            背景图片名
	 * @param text
	 *            提示文本
	 * @param font
	 *            文本字体
	 * @param fontColor
	 *            字体颜色
	 * @param scale
	 *            按钮缩放系数
	 */
	public NormalBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale) {
		super(imgName, text, font, fontColor, scale);
	}

	/**
	 * 带文本的不规则图片按钮，可以选择通过设置坐标的方式设置该按钮的位置
	 * 
	 * @param imgName
	 *            背景图片名
	 * @param text
	 *            提示文本
	 * @param font
	 *            文本字体
	 * @param fontColor
	 *            字体颜色
	 */
	public NormalBtnEx(String imgName, String text, BitmapFont font, Color fontColor) {
		super(imgName, text, font, fontColor);
	}

	/**
	 * 带背景图片的按钮，都可以不用做判定区域
	 * 
	 * @param bgImgName
	 *            背景图
	 * @param contentImgName
	 *            内容图片
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public NormalBtnEx(String bgImgName, String contentImgName, float x, float y) {
		super(bgImgName, contentImgName, x, y);
	}

	/**
	 * There is no visible press feedback. Every action sets the colour to plain white with zero
	 * duration, which also clears any tint left on the actor.
	 */
	@Override
	protected Action downAction() {
		return Actions.color(Color.WHITE, 0);
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.color(Color.WHITE, 0);
	}

	@Override
	protected Action outBoundUpAction() {
		return Actions.color(Color.WHITE, 0);
	}

}
