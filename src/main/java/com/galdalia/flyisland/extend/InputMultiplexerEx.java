package com.galdalia.flyisland.extend;

import com.badlogic.gdx.InputMultiplexer;
import com.galdalia.flyisland.entity.Guide;

/**
 * While a guide step is on screen, a touch goes to the Guide alone: it advances the step when the
 * focus is hit, and nothing under the overlay gets the touch. Keys pass as usual.
 */
public class InputMultiplexerEx extends InputMultiplexer {

	/** A touch that went down to the guide keeps its drag and up away from the screen too. */
	private boolean isGuideTouch;

	private boolean isGuideShowing() {
		Guide guide = Guide.getInst();
		return guide.type != null && !guide.releaseEvent;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (isGuideShowing()) {
			isGuideTouch = true;
			Guide.getInst().touchDown(screenX, screenY, pointer, button);
			return true;
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (isGuideTouch || isGuideShowing()) {
			return true;
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (isGuideTouch || isGuideShowing()) {
			isGuideTouch = false;
			return true;
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
