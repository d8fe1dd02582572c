package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 扩展的按钮类，使用起来更方便快捷
 */
public class ScaleChangeBtnEx extends ButtonEx {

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
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public ScaleChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
		super(imgName, text, font, fontColor, scale, x, y);
	}

	/**
	 * @param bgActor
	 *            按钮背景，按钮的宽高由背景确定。
	 * @param vertices
	 *            按钮判定区域，输入该区域的顶点。
	 */
	public ScaleChangeBtnEx(Actor bgActor, float[] vertices) {
		super(bgActor, vertices);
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
	public ScaleChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale) {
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
	public ScaleChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor) {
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
	public ScaleChangeBtnEx(String bgImgName, String contentImgName, float x, float y) {
		super(bgImgName, contentImgName, x, y);

	}

	/**
	 * 只需要传按钮图片名即可
	 * 
	 * @param imgName
	 *            图片名
	 */
	public ScaleChangeBtnEx(String imgName) {
		super(imgName);
	}

	/**
	 * Baseline scale, captured in setBounds. Keep these without initializers: one would overwrite
	 * a value setBounds stored while a superclass constructor ran. Until setBounds runs, both stay
	 * 0 and a release would shrink the button to nothing.
	 */
	private float scaleX;
	private float scaleY;

	@Override
	protected Action downAction() {
		// Grows by 0.1 over 0.1 s, e.g. from a base of 1 to 1.1.
		return Actions.scaleTo(scaleX + 0.1f, scaleY + 0.1f, 0.1f);
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.scaleTo(scaleX, scaleY, 0.1f);
	}

	/**
	 * Bounces on release outside: with a base of 1, it goes from 1.1 to 0.9, then 1.05, then 1,
	 * over 0.23 s.
	 */
	@Override
	protected Action outBoundUpAction() {
		return Actions.sequence(Actions.scaleTo(scaleX - 0.1f, scaleY - 0.1f, 0.1f), Actions.scaleTo(scaleX + 0.05f, scaleY + 0.05f, 0.08f),
				Actions.scaleTo(scaleX, scaleY, 0.05f));
	}

	/**
	 * A setScale after the last setBounds is not picked up, so the actions return to the older
	 * baseline.
	 */
	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		scaleX = getScaleX();
		scaleY = getScaleY();
	}
}
