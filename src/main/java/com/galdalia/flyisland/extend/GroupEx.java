package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Group that draws its children clipped to a rectangle in its own coordinates.
 */
public class GroupEx extends Group {

	private Rectangle clip;

	// Does not call setSize: EditTextEx overrides it and is not ready while this runs.
	public GroupEx(Rectangle clip) {
		this.clip = clip;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		// Flush what was drawn before, so the scissor only cuts the children.
		batch.flush();
		if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
