/*
 * A Dialog whose background texture also sets its size. It opens centred with a pop of scale and
 * fade, and closes with a shrink and fade. show first puts a half-transparent dark layer on the
 * stage, named from this dialog's hash code. hide looks up that layer by the same name in its
 * parent and removes it, so the two calls must pair. An optional listener hides the dialog on a
 * click outside its bounds.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.PixmapFactory;

/**
 * 可以防止穿透
 * 
 * @ 显示效果;弹出，比例，透明
 * @ 隐藏效果;缩小，透明
 *
 */

public class DialogEx extends Dialog {
	
	
	/**
	 * 用纹理图当作背景的dialog，没有title
	 * 
	 * @param bgTexturePath 背景图的路径
	 */
	public DialogEx(String bgTexturePath) {
		// An empty title with a fresh default font and the tint colour, so only the background
		// shows.
		this("", new BitmapFont(), Const.COLOR_TINTWHITE , bgTexturePath);
	}

	/**
	 * 用纹理图当作背景的dialog
	 * 
	 * @param titleTxt
	 *            标题内容
	 * @param font
	 *            字体
	 * @param fontColor
	 *            字体颜色
	 * @param bgTexturePath 背景图的路径
	 */
	public DialogEx(String titleTxt, BitmapFont font, Color fontColor, String bgTexturePath) {
		super(titleTxt, new Window.WindowStyle(font, fontColor, new TextureRegionDrawable(new TextureRegion(Asset
				.getInst().getTexture(bgTexturePath)))));
		// The dialog takes the size of the background image, read from the drawable's minimum
		// width and height.
		setSize(getStyle().background.getMinWidth(), getStyle().background.getMinHeight());
		// Scaling in show and hide happens about this origin, so the pop grows from and shrinks to
		// the middle.
		setOrigin(Align.center);
	}

	/**
	 * 点击透明区域，隐藏对话框
	 */
	public void setHideOnClickOuter() {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Coordinates are local to the dialog, so any value below zero or beyond its width
				// or height is outside; a click at x = -10 hides it.
				if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) {
					hide();
				}
			}
		});
	}

	/**
	 * 屏幕内居中
	 * @param stage 这里不用自己设置宽高
	 */
	public Dialog show(Stage stage) {

		// The dark layer is added to the stage before super.show adds the dialog, so it lies
		// beneath the dialog.
		addGrayImg(stage);

		// Starts at zero scale and zero alpha so the action can grow it to 1.1 while fading in
		// over 0.2 s, then settle it to 1 over 0.1 s.
		setScale(0);
		getColor().a = 0;
		// Centres on the stage, rounded to whole pixels; a 400 by 300 dialog on a 960 by 540 stage
		// sits at (280, 120).
		setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
		return super.show(stage, Actions.sequence(Actions.parallel(// 同时执行
						Actions.scaleTo(1.1f, 1.1f, 0.2f),
						Actions.fadeIn(0.2f)),Actions.scaleTo(1, 1, 0.1f)));
	}

	/*
	 * 隐藏对话框 @see com.badlogic.gdx.scenes.scene2d.ui.Dialog#hide()
	 */
	@Override
	public void hide() {
		// Listeners are cleared first so the outside-click listener cannot call hide again while
		// the closing action plays.
		clearListeners();
		// Needs the dialog to still have a parent and the layer to be in that parent under this
		// name; show puts both on the same stage.
		getParent().findActor("dialogGrayImg" + hashCode()).remove();
		super.hide(Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.15f), Actions.fadeOut(0.15f)));
	}

	/*
	 * 当dialog显示时背景加一层半透明黑色遮罩
	 */
	private void addGrayImg(Stage stage) {
		// A 960 by 540 black layer at half alpha. Its texture keeps the pixels, so the pixmap goes,
		// and is disposed when the layer leaves the stage, by hide or by a cleared stage.
		Pixmap pixmap = PixmapFactory.get(960,540,0, 0, 0, 0.5f);
		final Texture texture = new Texture(pixmap);
		pixmap.dispose();
		final Image dialogGrayImg = new Image(texture) {
			@Override
			protected void setParent(Group parent) {
				super.setParent(parent);
				if (parent == null) {
					texture.dispose();
				}
			}
		};
		// The name carries this dialog's hash code so hide finds its own layer even if several
		// dialogs are open.
		dialogGrayImg.setName("dialogGrayImg" + hashCode());
		stage.addActor(dialogGrayImg);
	}

	
	
	
}
