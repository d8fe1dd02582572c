/*
 * A Stage subclass that forwards to the two Stage constructors, with its own batch or with a given
 * Batch.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class StageEx extends Stage {

	public StageEx(Viewport viewport) {
		super(viewport);
	}

	public StageEx(Viewport viewport, Batch batch) {
		super(viewport, batch);
	}
}
