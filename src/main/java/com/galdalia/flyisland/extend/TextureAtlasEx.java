/*
 * Texture atlas built from parsed atlas data, adding no behavior.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class TextureAtlasEx extends TextureAtlas{

	public TextureAtlasEx( TextureAtlasData data ) {
		super(data);
	}
	
}
