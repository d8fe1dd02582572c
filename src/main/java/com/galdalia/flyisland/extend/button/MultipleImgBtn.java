/*
 * Extends ColorChangeBtnEx to swap between an up texture and a down texture. A press tints it
 * light gray and then shows the down image. Either kind of release tints it back to white and
 * shows the up image. The builder-style overrides return the instance as MultipleImgBtn, so
 * chained calls keep this type.
 */
package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.flyisland.utils.Asset;

/**
 * 一个切换两种图片的按钮
 */
public class MultipleImgBtn extends ColorChangeBtnEx {

	public MultipleImgBtn(String imgUpName, String imgDownName) {
		super(imgUpName);
		// Both textures are read from frontPath plus the given name. The up texture is loaded
		// separately from the background given to the parent, so setDownImg(false) has a region to
		// restore.
		trUp = new TextureRegion(Asset.getInst().getTexture(frontPath + imgUpName));
		trDown = new TextureRegion(Asset.getInst().getTexture(frontPath + imgDownName));
	}

	/**
	 * @param imgUpName
	 *            弹起的图片
	 * @param imgDownName
	 *            按下的图片
	 * @param vertices
	 *            按钮判定区域
	 */
	public MultipleImgBtn(String imgUpName, String imgDownName, float[] vertices) {
		// This form also passes the hit-area polygon vertices to the parent, with an explicit up
		// Image as the background.
		super(new Image(Asset.getInst().getTexture(frontPath + imgUpName)), vertices);
		trUp = new TextureRegion(Asset.getInst().getTexture(frontPath + imgUpName));
		trDown = new TextureRegion(Asset.getInst().getTexture(frontPath + imgDownName));
	}

	private TextureRegion trUp, trDown;

	/**
	 * true shows the down texture and false shows the up texture; nothing else changes.
	 */
	public void setDownImg(boolean isDown) {
		if (isDown) {
			setBg(trDown);
		} else {
			setBg(trUp);
		}
	}

	@Override
	protected Action downAction() {
		// The texture swap runs only after the 0.05 s tint has finished.
		return Actions.sequence(Actions.color(Color.LIGHT_GRAY, 0.05f), Actions.run(new Runnable() {
			@Override
			public void run() {
				setDownImg(true);
			}
		}));
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
			@Override
			public void run() {
				setDownImg(false);
			}
		}));
	}

	/**
	 * This is identical to onBoundUpAction, so releasing outside the button still restores the up
	 * image.
	 */
	@Override
	protected Action outBoundUpAction() {
		return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
			@Override
			public void run() {
				setDownImg(false);
			}
		}));
	}

	/**
	 * Each override delegates to the plain actor call and narrows the return type for chaining.
	 */
	@Override
	public MultipleImgBtn addListener(InputListenerEx input) {
		super.addListener(input);
		return this;
	}

	@Override
	public MultipleImgBtn setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	@Override
	public MultipleImgBtn setSca(float scale) {
		setScale(scale);
		return this;
	}

	@Override
	public MultipleImgBtn addTo(Stage stage) {
		stage.addActor(this);
		return this;
	}

	@Override
	public MultipleImgBtn addTo(Group group) {
		group.addActor(this);
		return this;
	}
}
