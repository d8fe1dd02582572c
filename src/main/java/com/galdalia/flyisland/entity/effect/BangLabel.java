/*
 * A white text label that rises, arcs and falls back, drifting 1.5 units left each frame.
 */
package com.galdalia.flyisland.entity.effect;

import com.badlogic.gdx.graphics.Color;
import com.galdalia.flyisland.extend.LabelEx;

public class BangLabel extends LabelEx {

	float speedX = -1.5f, speedY = 8;
	float initY;

	public BangLabel(String text, float x, float y) {
		super(text, "bangLabel.fnt", Color.WHITE);
		setPos(x, y);
		initY = y;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The rise shrinks by 0.3 per frame. Starting at 8, it turns downward after about 27
		// frames.
		speedY -= 0.3f;
		moveBy(speedX, speedY);
		// The label removes itself only after falling 100 units below its starting y.
		if (getY() < initY-100) {
			remove();
		}
	}
}
