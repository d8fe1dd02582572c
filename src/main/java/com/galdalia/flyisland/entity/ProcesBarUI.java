/*
 * Draws a progress bar as a background texture with a fill texture on top at a fixed pixel offset.
 * The actor takes the background's size, and setFactor controls how much of the fill shows.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.utils.Asset;

public class ProcesBarUI extends ActorEx {
	
	TextureRegion lifeBarBg;
	TextureRegion lifeBarFill;
	/** 填充的X像素偏移 */
	float fillOffsetX;
	/** 填充的Y像素偏移 */
	float fillOffsetY;
	
	public ProcesBarUI(String lifeBarBgPath, String lifeBarFillPath, float factor, float fillOffsetX, float fillOffsetY) 
	{
		lifeBarBg = new TextureRegion(Asset.getInst().getTexture(lifeBarBgPath));
		setSize(lifeBarBg.getRegionWidth(), lifeBarBg.getRegionHeight());
		lifeBarFill = new TextureRegion(Asset.getInst().getTexture(lifeBarFillPath));
		this.fillOffsetX = fillOffsetX;
		this.fillOffsetY = fillOffsetY;
		setFactor(factor);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(lifeBarBg, getX(), getY());
		batch.draw(lifeBarFill, getX()+fillOffsetX, getY()+fillOffsetY);
	}
	
	public void setFactor(float fac)
	{
		// Clamps to 0..1 and crops the fill as a UV range from the left edge: 0.3 shows the left
		// 30% of the fill texture, -0.2 shows nothing and 1.5 shows the full width.
		if(fac < 0) fac = 0;
		float fill = fac > 1 ? 1 : fac;
		lifeBarFill.setRegion(0, 0, fill, 1);
	}
}
