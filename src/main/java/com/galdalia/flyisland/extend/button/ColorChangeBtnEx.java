/*
 * Button that tints itself light gray while pressed and back to white on release. Its constructors
 * only pass through to ButtonEx, which runs downAction on an accepted press and one of the two
 * release actions after it finishes; since ButtonEx draws every visible child in its own color,
 * the tint covers the label or content image as well.
 */
package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 点击变灰再弹起
 */
public class ColorChangeBtnEx extends ButtonEx {

	public ColorChangeBtnEx( String imgName ) {
		super(imgName);
	}

	public ColorChangeBtnEx( Actor bgActor, float[] vertices ) {
		super(bgActor, vertices);
	}

	public ColorChangeBtnEx( String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y ) {
		super(imgName, text, font, fontColor, scale, x, y);
	}

	public ColorChangeBtnEx( String imgName, String text, BitmapFont font, Color fontColor, float scale ) {
		super(imgName, text, font, fontColor, scale);
	}

	public ColorChangeBtnEx( String imgName, String text, BitmapFont font, Color fontColor ) {
		super(imgName, text, font, fontColor);
	}

	public ColorChangeBtnEx( String bgImgName, String contentImgName, float x, float y ) {
		super(bgImgName, contentImgName, x, y);
	}

	@Override
	protected Action downAction() {
		return Actions.color(Color.LIGHT_GRAY,0.05f);
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.color(Color.WHITE,0.05f);
	}

	/**
	 * A release outside the touch polygon also returns to white, though ButtonEx then skips the
	 * listener's touchUp.
	 */
	@Override
	protected Action outBoundUpAction() {
		return Actions.color(Color.WHITE,0.05f);
	}

}
