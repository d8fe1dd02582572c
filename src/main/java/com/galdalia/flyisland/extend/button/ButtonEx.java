/*
 * Base for scene2d buttons that hit-test against a polygon instead of the actor rectangle and
 * animate presses with actions supplied by subclasses. A touch inside the polygon, while the
 * button is clickable and not already pressed, is accepted only if the InputListenerEx's touchDown
 * returns true; downAction then runs and marks itself done. touchUp records whether the release
 * was inside, and act waits for both before running onBoundUpAction or outBoundUpAction and
 * clearing isTouched, calling the listener's touchUp only for inside releases. Size is shown as a
 * scale of the background actor.
 */
package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.SoundUtil;

public abstract class ButtonEx extends Group {

	/**
	 * Prefix put before every image name these constructors look up through Asset.
	 */
	protected static String frontPath = "img/btn/";
	private Actor bgActor;
	private Polygon touchBounds;
	protected boolean isTouched;
	protected boolean isDownActionDone;
	private boolean dirty;
	/**
	 * Where the last release landed: 1 inside the touch polygon, -1 outside, 0 when none is
	 * pending.
	 */
	private int isUpOnBounds;
	protected abstract Action downAction();

	protected abstract Action onBoundUpAction();

	protected abstract Action outBoundUpAction();

	/**
	 * Single receiver set by addListener(InputListenerEx); without one, touchDown refuses every
	 * press.
	 */
	protected InputListenerEx inputListenerEx;

	public interface InputListenerEx {
		/**
		 * Returning false refuses the press: no down action runs and touchUp is not called for it.
		 */
		boolean touchDown(Actor actor);

		void touchUp(Actor actor);
	}

	/**
	 * Without vertices, the touch polygon is the background's rectangle from (0, 0) to its width
	 * and height.
	 */
	public ButtonEx(Actor bgActor, float[] vertices) {
		this.bgActor = bgActor;
		addActor(bgActor);
		if (vertices != null) {
			touchBounds = new CollisionPolygon(vertices);
		} else {
			touchBounds = new CollisionPolygon(new float[] { 0, 0, bgActor.getWidth(), 0, bgActor.getWidth(), bgActor.getHeight(), 0, bgActor.getHeight() });
		}
		setSize(bgActor.getWidth(), bgActor.getHeight());
		initialize();
	}

	public ButtonEx(String imgName) {
		this(new Image(Asset.getInst().getTexture(frontPath + imgName)), null);
	}

	public ButtonEx(String imgName, String text, BitmapFont font, Color fontColor) {
		this(new Image(Asset.getInst().getTexture(frontPath + imgName)), null);
		Label label = new Label(text, new Label.LabelStyle(font, fontColor));
		label.setName("textLabel");
		label.setPosition((bgActor.getWidth() - label.getPrefWidth()) / 2, (bgActor.getHeight() - label.getPrefHeight()) / 2);
		addActor(label);
	}

	public ButtonEx(String imgName, String text, BitmapFont font, Color fontColor, float scale) {
		this(new Image(Asset.getInst().getTexture(frontPath + imgName)), null);
		Label label = new Label(text, new Label.LabelStyle(font, fontColor));
		// 缩放后保持文字顶部位置不变
		float lastPrefHeight = label.getPrefHeight();
		label.setFontScale(scale);
		float currPrefHeight = label.getPrefHeight();
		// With a background 60 high and label heights 20 before and 30 after scaling, y is (60 +
		// 20) / 2 - 30 = 10, so the top stays at 40.
		label.setPosition((bgActor.getWidth() - label.getPrefWidth()) / 2, (bgActor.getHeight() + lastPrefHeight) / 2 - currPrefHeight);
		addActor(label);
	}

	public ButtonEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
		this(new Image(Asset.getInst().getTexture(frontPath + imgName)), null);
		Label label = new Label(text, new Label.LabelStyle(font, fontColor));
		label.setFontScale(scale);
		label.setPosition(x, y);
		addActor(label);
	}

	public ButtonEx(String bgImgName, String contentImgName, float x, float y) {
		this(new Image(Asset.getInst().getTexture(frontPath + bgImgName)), null);
		Image text = new Image(Asset.getInst().getTexture(frontPath + contentImgName));
		text.setPosition(x, y);
		addActor(text);
	}

	private boolean canClick = true;

	public void setClickable(boolean canClick) {
		this.canClick = canClick;
		if (canClick)
			addAction(Actions.color(Color.WHITE, 0));
		else {
			addAction(Actions.color(Color.GRAY, 0));
		}
	}

	private void initialize() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (canClick) {
					// The sound plays for any touch while clickable, even one that is then
					// refused.
					buttonSound();
					// A second touch is ignored until the release action of the first has run.
					if (!isTouched) {
						boolean touchBoundsValid = true;
						if (touchBounds != null){
							// Listener x and y are in the button's coordinates; adding the
							// position matches the polygon, which act and setPosition keep at
							// getX, getY.
							touchBoundsValid = touchBounds.contains(getX() + x, getY() + y);
						}
						if (touchBoundsValid&&(inputListenerEx != null&&inputListenerEx.touchDown(ButtonEx.this))) {
							isTouched = true;
							// isDownActionDone is set only after downAction finishes, which keeps
							// act from starting the release action mid-animation.
							addAction(Actions.sequence(downAction(), Actions.run(new Runnable() {
								@Override
								public void run() {
									isDownActionDone = true;
								}
							})));
							return true;
						}
					}
				}
				return false;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				boolean touchBoundsValid = false;
				if (touchBounds != null)
					touchBoundsValid = touchBounds.contains(getX() + x, getY() + y);
				else if (x > 0 && y > 0 && x < getWidth() && y < getHeight())
					touchBoundsValid = true;
				if (touchBoundsValid) {
					isUpOnBounds = 1;
				} else {
					isUpOnBounds = -1;
				}
			}
		});
	}

	public ButtonEx addListener(InputListenerEx inputListenerEx) {
		this.inputListenerEx = inputListenerEx;
		return this;
	}

	public void setBg(Texture textureEx) {
		setBg(new TextureRegion(textureEx));
	}
   
	public void setBg(TextureRegion region) {
		// Only an Image background can take a new drawable; any other background throws.
		if (!(bgActor instanceof Image)) {
			throw new IllegalArgumentException("按钮背景设置出现错误");
		}
		((Image) bgActor).setSize(region.getRegionWidth(), region.getRegionHeight());
		((Image) bgActor).setDrawable(new TextureRegionDrawable(region));
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		touchBounds.setPosition(x, y);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		// A 100-wide background set to width 150 gives scaleX 1.5.
		setScale(width / bgActor.getWidth(), height / bgActor.getHeight());
		dirty = true;
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
	}

	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
		dirty = true;
	}

	@Override
	public void setOrigin(int alignment) {
		super.setOrigin(alignment);
		dirty = true;
	}

	// 按钮不支持旋转
	@Override
	public void setRotation(float degrees) {
	}

	/**
	 * Shifts the position by (scale - 1) * origin to undo the move that scaling around the origin
	 * gives the bottom-left corner: with scaleX 2, originX 10 and x 100 that corner would sit at
	 * 90; after the reset x is 110 and the corner is back at 100.
	 */
	private void positionReset() {
		setPosition(getX() + (getScaleX() - 1) * getOriginX(), getY() + (getScaleY() - 1) * getOriginY());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Catches position changes that skip the overridden setPosition, such as setX or moveBy.
		if (touchBounds.getX() != getX() || touchBounds.getY() != getY()) {
			touchBounds.setPosition(getX(), getY());
		}
		if (dirty) {
			positionReset();
			dirty = false;
		}

		// The release action waits for a finished down action and a recorded touchUp; both flags
		// are cleared here so it runs once per press.
		if (isDownActionDone) {
			if (isUpOnBounds == 1) {
				addAction(Actions.sequence(onBoundUpAction(), Actions.run(new Runnable() {
					@Override
					public void run() {
						isTouched = false;
						if (inputListenerEx != null)
							inputListenerEx.touchUp(ButtonEx.this);
					}
				})));

				isDownActionDone = false;
				isUpOnBounds = 0;
			} else if (isUpOnBounds == -1) {
				addAction(Actions.sequence(outBoundUpAction(), Actions.run(new Runnable() {
					@Override
					public void run() {
						isTouched = false;
					}
				})));

				isDownActionDone = false;
				isUpOnBounds = 0;
			}
		}
	}

	public void buttonSound() {
		SoundUtil.playSound("button");
	}

	public Polygon getTouchBounds() {
		return touchBounds;
	}

	public void setTouchBounds(float[] vertices) {
		touchBounds.setVertices(vertices);
		// NaN never equals any coordinate, so the next hit call recomputes against the new
		// vertices.
		lastX = Float.NaN;
	}

	private boolean lastResult;
	private float lastX = Float.NaN, lastY;

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		
		// The hit result is recomputed only when the tested point changes in the button's own
		// coordinates, which the touch polygon moves with, or when setTouchBounds changed it.
		if (lastX != x || lastY != y) {
			lastX = x;
			lastY = y;
			if (touchBounds.contains(getX() + x, getY() + y))
				lastResult = true;
			else
				lastResult = false;
		}
		return lastResult ? this : null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		drawChildren(batch, parentAlpha);
		if (isTransform())
			resetTransform(batch);
	}

	// 子控件统一使用按钮的颜色绘制
		@Override
		protected void drawChildren(Batch batch, float parentAlpha) {
			SnapshotArray<Actor> children = getChildren();
			Actor[] actors = children.begin();
			for (int i = 0, n = children.size; i < n; ++i) {
				Actor child = actors[i];
				if (!child.isVisible()) {
					continue;
				}
				// Overwrites each child's color with the button's, so color actions on the button
				// tint every child alike.
				child.setColor(getColor());
				child.draw(batch, parentAlpha);
			}
			children.end();
		}

	public ButtonEx setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	public ButtonEx setSca(float scale) {
		setScale(scale);
		return this;
	}

	public ButtonEx addTo(Stage stage) {
		stage.addActor(this);
		return this;
	}

	public ButtonEx addTo(Group group) {
		group.addActor(this);
		return this;
	}

	@Override
	protected void drawDebugBounds(ShapeRenderer shapes) {
		super.drawDebugBounds(shapes);
		if (!getDebug())
			return;
		shapes.setColor(Color.RED);
		// Draws the touch polygon in red over the normal debug bounds, using its transformed
		// vertices.
		shapes.polygon(getTouchBounds().getTransformedVertices());
	}
}
