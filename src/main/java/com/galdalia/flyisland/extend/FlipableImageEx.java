/*
 * An image that can be shown mirrored. setFlip builds a new region from the texture path kept at
 * construction, flips it horizontally and makes it the drawable.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galdalia.flyisland.utils.Asset;

/**
 * 可翻转的普通图
 * 
 *
 */

public class FlipableImageEx extends ImageEx {

	String filePath;
	
	public FlipableImageEx(String filePath) {
		super(filePath);
		this.filePath = filePath;
	}

	/*
	 * 翻转,可行
	 */
	public void setFlip() {
		TextureRegion tr = new TextureRegion(Asset.getInst().getTexture(filePath));
        tr.flip(true, false);
        setDrawable(new TextureRegionDrawable(tr));
		
		
		
	}
	
}
