/*
 * Builds a new RGBA8888 Pixmap filled with one colour; the caller owns it and must dispose it.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.graphics.Pixmap;

public class PixmapFactory {
	/**
	 * 指定尺寸、填满一种颜色的Pixmap
	 */
	public static Pixmap get(int width, int height, float r, float g, float b, float a) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(r, g, b, a);
		pixmap.fill();
		return pixmap;
	}
}
