package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor whose draw sets the batch colour to the actor's colour times parentAlpha, so subclasses
 * that call super.draw first follow tints and fades.
 */
public class ActorEx extends Actor {

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
	}

	public float getCenX() {
		return getX() + getWidth() / 2;
	}

	public float getCenY() {
		return getY() + getHeight() / 2;
	}
}
