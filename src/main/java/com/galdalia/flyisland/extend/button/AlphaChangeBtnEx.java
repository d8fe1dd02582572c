/*
 * Button that rests at 0.7 opacity and brightens to full opacity while pressed. Each constructor
 * builds the button through ButtonEx and then sets alpha 0.7, and the three press actions fade
 * between alpha 1 and 0.7 over 0.05 seconds.
 */
package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 点击 透明度由 0.7--->1--->0.7
 */
public class AlphaChangeBtnEx extends ButtonEx {

	public AlphaChangeBtnEx( String imgName ) {
		super(imgName);
		setColor(1, 1, 1, 0.7f);
	}

	public AlphaChangeBtnEx( Actor bgActor, float[] vertices ) {
		super(bgActor, vertices);
		setColor(1, 1, 1, 0.7f);
	}

	public AlphaChangeBtnEx( String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y ) {
		super(imgName, text, font, fontColor, scale, x, y);
		setColor(1, 1, 1, 0.7f);
	}

	public AlphaChangeBtnEx( String imgName, String text, BitmapFont font, Color fontColor, float scale ) {
		super(imgName, text, font, fontColor, scale);
		setColor(1, 1, 1, 0.7f);
	}

	public AlphaChangeBtnEx( String imgName, String text, BitmapFont font, Color fontColor ) {
		super(imgName, text, font, fontColor);
		setColor(1, 1, 1, 0.7f);
	}

	public AlphaChangeBtnEx( String bgImgName, String contentImgName, float x, float y ) {
		super(bgImgName, contentImgName, x, y);
		setColor(1, 1, 1, 0.7f);
	}

	@Override
	public void setClickable(boolean canClick) {
		super.setClickable(canClick);
		// The white that ButtonEx sets is opaque; a clickable button rests at 0.7.
		if (canClick)
			addAction(Actions.color(new Color(1, 1, 1, 0.7f), 0));
	}

	/**
	 * ButtonEx runs this on an accepted press and starts the release fade only after it finishes,
	 * so even a short tap shows full opacity for 0.05 seconds.
	 */
	@Override
	protected Action downAction() {
		return Actions.color(new Color(1, 1, 1, 1),0.05f);
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.color(new Color(1, 1, 1, 0.7f),0.05f);
	}

	/**
	 * A release outside the touch polygon fades back the same way, but ButtonEx then calls no
	 * touchUp on the listener.
	 */
	@Override
	protected Action outBoundUpAction() {
		return Actions.color(new Color(1, 1, 1, 0.7f),0.05f);
	}

}
