package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galdalia.flyisland.utils.Asset;

/**
 * Image from an asset path, sized to the texture, with chainable helpers.
 */
public class ImageEx extends Image {

	private String drawPath;

	public ImageEx(String path) {
		super(Asset.getInst().getTexture(path));
		drawPath = path;
	}

	public ImageEx setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	public ImageEx setSca(float scale) {
		setScale(scale);
		return this;
	}

	public ImageEx addTo(Stage stage) {
		stage.addActor(this);
		return this;
	}

	public ImageEx addTo(Group group) {
		group.addActor(this);
		return this;
	}

	/**
	 * Shows another texture; the size stays as it is. Nothing changes when the path is the one
	 * already shown, so it may be called every frame.
	 */
	public void setDraw(String path) {
		if (!path.equals(drawPath)) {
			drawPath = path;
			setDrawable(new TextureRegionDrawable(new TextureRegion(Asset.getInst().getTexture(path))));
		}
	}
}
