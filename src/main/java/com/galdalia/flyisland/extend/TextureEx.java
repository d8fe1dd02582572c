/*
 * Texture whose every constructor sets linear filtering for minification and magnification right
 * after creation, so scaled drawing blends neighbouring texels instead of picking the nearest one.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

/**
 * 使用线性过滤的Texture
 */
public class TextureEx extends Texture{


	public TextureEx( Pixmap pixmap ) {
		super(pixmap);
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	public TextureEx( TextureData data ) {
		super(data);
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}


	public TextureEx( String internalPath ) {
		super(internalPath);
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
}
