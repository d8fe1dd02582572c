/*
 * A label in the score font. When its text changes, it leaves a copy of the old text in the given
 * group, and that copy grows and fades before removing itself.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * 可改变内容的label,内置了score字体
 * 
 *
 */
public class ScoreLabelEx extends LabelEx{

	public ScoreLabelEx(String text) {
		super(text, "score.fnt", Color.WHITE);
	}

	public void setTxt(String newText, Group group){
		// The same text does nothing. The effect is built before setText, so it copies the old
		// text and the current bounds.
		if(!newText.equals(getText().toString())){
			EffectGroup effectGroup = new EffectGroup();
			group.addActor(effectGroup);
			super.setText(newText);
		}
	}
	
	// 旧内容放大淡出的特效
	class EffectGroup extends Group{

		public EffectGroup() {
			ScoreLabelEx label = new ScoreLabelEx(ScoreLabelEx.this.getText().toString());
			label.setAlign(Align.center);
			label.setBounds(0, 0, ScoreLabelEx.this.getWidth(), ScoreLabelEx.this.getHeight());
			// The copy takes this label's x and y, so it lines up only when group uses the same
			// coordinates as this label's parent.
			setBounds(ScoreLabelEx.this.getX(), ScoreLabelEx.this.getY(), ScoreLabelEx.this.getWidth(), ScoreLabelEx.this.getHeight());
			setOrigin(Align.center);
			// Over 0.3 s the copy scales to 1.5 about its centre and fades to alpha 0.3, then
			// removeActor takes it off its parent.
			addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.3f),Actions.alpha(0.3f, 0.3f)),Actions.removeActor()));
			addActor(label);
		}
		
		
	}
	
	
	
}
