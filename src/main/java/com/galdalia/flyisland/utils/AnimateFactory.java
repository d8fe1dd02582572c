/*
 * Cuts a sprite sheet from the Asset texture cache into equal tiles and returns them as one
 * Animation with the given frame time and play mode.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class AnimateFactory {
	/**
	 * 把序列帧图按tileWidth x tileHeight切开，逐行排列成动画
	 */
	public static Animation<TextureRegion> getAnimate(String path, int tileWidth, int tileHeight, float frameDuration, Animation.PlayMode playMode) {
		TextureRegion[][] tiles = TextureRegion.split(Asset.getInst().getTexture(path), tileWidth, tileHeight);
		Array<TextureRegion> frames = new Array<TextureRegion>();
		for (TextureRegion[] row : tiles) {
			// Rows are appended top to bottom, each left to right, so a 3x2 sheet gives the top
			// row as frames 0–2, then 3–5. split leaves out pixels past the last full tile.
			frames.addAll(row);
		}
		return new Animation<TextureRegion>(frameDuration, frames, playMode);
	}
}
