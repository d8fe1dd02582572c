/*
 * Builds one big-map region button. It loads three textures for its region id and decides from the
 * current level whether the region is unlocked. On release it either opens that region's level
 * group on the owning BigMapScreen or shows a toast. It reads and writes the screen's public
 * unitMapGroup and btns fields, so only one region button stays highlighted.
 */
package com.galdalia.flyisland.extend.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.screen.BigMapScreen;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.LevelInfoManager;
import com.galdalia.flyisland.utils.SoundUtil;
import com.galdalia.flyisland.utils.ToastUtil;

public class MapBtn extends ButtonEx {

	BigMapScreen screen;
	/**
	 * tr0 is shown while the region is unlocked and idle, tr1 once it is selected, and tr2 while
	 * it is locked; each comes from mapBtn<id><0|1|2>.png.
	 */
	TextureRegion tr0, tr1,tr2;
	int clickNum = 0;
	int btnID;
	boolean ableIn = false;
	

	public MapBtn(BigMapScreen screen, int btnID, float[] vertices) {
		super(new Image(new TextureRegion(Asset.getInst().getTexture("img/scene/screen/mapBtn" + btnID + "0.png"))), vertices);
		this.screen = screen;
		tr0 = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/mapBtn" + btnID + "0.png"));
		tr1 = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/mapBtn" + btnID + "1.png"));
		tr2 = new TextureRegion(Asset.getInst().getTexture("img/scene/screen/mapBtn" + btnID + "2.png"));
		this.btnID = btnID;
		// A region is unlocked only once the current level exceeds ten times its id: id 2 needs
		// level 21 or higher. Locked buttons start on tr2.
		if (LevelInfoManager.getCurrLev() > btnID * 10) {
			ableIn = true;
		} else {
			setBg(tr2);
		}
	}

	@Override
	public void buttonSound() {
		SoundUtil.playSound("bigMapBtn");
	}

	@Override
	protected Action downAction() {
		return Actions.color(Color.LIGHT_GRAY, 0.05f);
	}

	@Override
	protected Action onBoundUpAction() {
		return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
			@Override
			public void run() {
				// TESTMODE lets a locked region open too. An existing level group is kept rather
				// than replaced; only the highlight moves.
				if(ableIn || Const.TESTMODE){
					if (screen.unitMapGroup == null) {
						screen.unitMapGroup = screen.new UnitMapGroup(btnID);
						screen.mainStage.addActor(screen.unitMapGroup);
					}
					// Every region button is reset first, this one included, and then this one is
					// set to tr1, so exactly one stays highlighted.
					for (int i = 0; i < screen.btns.length; i++) {
						screen.btns[i].setMissFocus();
					}
					setBg(tr1);
					// Moving it to the last child index makes it draw above its sibling region
					// buttons.
					setZIndex(getParent().getChildren().size - 1);
				}else {
					ToastUtil.show("请先通过前面的大关");
				}
			}
		}));
	}

	@Override
	protected Action outBoundUpAction() {
		return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
			@Override
			public void run() {
				setMissFocus();
			}
		}));
	}
	
	/**
	 * Restores the idle texture that matches the lock state and resets clickNum.
	 */
	public void setMissFocus(){
		if(ableIn){
			setBg(tr0);
		}else {
			setBg(tr2);
		}
		clickNum = 0;
	}
	

}
