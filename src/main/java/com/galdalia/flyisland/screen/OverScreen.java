/*
 * Shows the end-of-level result over a 960x540 stretched stage and applies its outcome to saved
 * progress, tasks and coins. show() picks a layout from the GameProperty: a starred win shows the
 * role art, a zero-star result plays the lose sound, and for levels above 0 it also starts the UP
 * guide. The nested groups stack a title, a score panel and buttons. The title, text and button
 * groups branch the same way: level 0 is a battle result, zero stars is a loss, anything else is a
 * starred win. Buttons leave through changeScreen to the main menu, the big map or a reload of the
 * same level.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.dialog.RabbitAds;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.uitype.UI_Main;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.LabelEx;
import com.galdalia.flyisland.extend.ParticleActorEx;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.extend.button.ColorChangeBtnEx;
import com.galdalia.flyisland.utils.ActionFactory;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.LevelInfoManager;
import com.galdalia.flyisland.utils.SoundUtil;
import com.dravora.PayUtil;

public class OverScreen extends FatherScreen{

	private GameProperty gp;
	public OverScreen(GameProperty gp){
		super(ProcessEx.ProcessType.overScreen);
		this.gp=gp;
	}
	
	@Override
	public void show() {
		// Let FatherScreen set up first; initStage must already have created mainStage for the
		// addActor calls below.
		super.show();
		SoundUtil.stopMusic();
		Image bgImg = new Image(Asset.getInst().getTexture("img/scene/screen/overScreenBg.jpg"));
		mainStage.addActor(bgImg);
		if (gp.starNum != 0) {
			ImageEx roleImg = new ImageEx("img/scene/screen/"+Const.getRoleName(Data.roleType)+".png");
			roleImg.setPos(0, 70);
			roleImg.setTouchable(Touchable.disabled);
			mainStage.addActor(roleImg);
		} else {
			if(gp.levelNum>0){
				Guide.getInst().start(Guide.GuideType.UP);
			}
			SoundUtil.playSound(SoundUtil.SoundType.lose);
		}
		InnerGroup innerGroup = new InnerGroup();
		mainStage.addActor(innerGroup);
		
		// Saving runs after the result UI is built, so the groups read gp rather than stored
		// progress.
		writeGameInfo();
		if(PayUtil.isKeng()){
			// This runs after the possible UP guide start above, so the hasGuide check sees that
			// guide's state.
			if(!Guide.getInst().hasGuide()){
				RabbitAds rabbitAds = new RabbitAds();
				rabbitAds.show(mainStage);
			}
		}
	}
	
	/**
	 * Updates saved stars, advances task counters and adds the earned coins, in that order.
	 */
	private void writeGameInfo() {
		// Only a starred clear of the current frontier level advances progress. For example,
		// clearing level 12 with 2 stars while 12 is current stores 2 for level 12 and 0 for level
		// 13, which opens it. Level 50 opens nothing further.
		if (LevelInfoManager.getCurrLev() == gp.levelNum && gp.starNum > 0) {
			//刷新存档进度
			LevelInfoManager.setStarNum(gp.levelNum, gp.starNum);
			if (gp.levelNum < 50 ) {
				LevelInfoManager.setStarNum(gp.levelNum+1, 0);
			}
		} else {
			//星级更高时记录星级
			if (LevelInfoManager.getStarNum(gp.levelNum) < gp.starNum) {
				LevelInfoManager.setStarNum(gp.levelNum, gp.starNum);
			}
		}
		//任务进度
			if (gp.levelNum == 0) {
				GameTask.getInst().evolve(1);
				for (int i = 44; i <= 48; i++) {
					GameTask.getInst().evolve(i);
				}
			} else {
				GameTask.getInst().evolve(0);
				for (int i = 36; i <= 43; i++) {
					GameTask.getInst().evolve(i);
				}
			}
		if (gp.starNum > 0) {
			//章节奖励
			switch (gp.levelNum) {
			case 5:
				GameTask.getInst().evolve(22);
				break;
			case 10:
				GameTask.getInst().evolve(23);
				break;
			case 15:
				GameTask.getInst().evolve(24);
				break;
			case 20:
				GameTask.getInst().evolve(25);
				break;
			case 25:
				GameTask.getInst().evolve(26);
				break;
			case 30:
				GameTask.getInst().evolve(27);
				break;
			case 35:
				GameTask.getInst().evolve(28);
				break;
			case 40:
				GameTask.getInst().evolve(29);
				break;
			case 45:
				GameTask.getInst().evolve(30);
				break;
			case 50:
				GameTask.getInst().evolve(31);
				break;

			}
		}
		// Coins are credited whatever the star count.
		DataDealUtil.change(DataDealUtil.DataKind.coin, gp.coin);
	}

	@Override
	public void initStage() {
		// Both stages share the 960x540 virtual size that the layout coordinates below assume, but
		// only mainStage is registered for input here.
		mainStage = new StageEx(new StretchViewport(960, 540));
		stageExs.add(mainStage);
		guideStage = new StageEx(new StretchViewport(960, 540));
		stageExs.add(guideStage);
		input.addProcessor(mainStage);
		
	}
	
	/**
	 * Stacks title, score panel and buttons vertically. Its size is set to its preferred size
	 * first so that Align.center puts the middle of the stack at (480, 270), the centre of the
	 * stage.
	 */
	class InnerGroup extends VerticalGroup{
		
		public InnerGroup(){
			TitleGroup titleGroup = new TitleGroup();
			addActor(titleGroup);
			TxtGroup txtGroup = new TxtGroup();
			addActor(txtGroup);
			BtnGroup btnGroup = new BtnGroup();
			addActor(btnGroup);
			btnGroup.padTop(40);
			center();
			setSize(getPrefWidth(),getPrefHeight());				
			setPosition(480, 270,Align.center);
		}
	}
	
	/**
	 * Title banner with a repeating wave action. Its overlay depends on the result, and on a win
	 * it replays a sparkle particle at random spots.
	 */
	class TitleGroup extends Group{
		public TitleGroup(){
			ImageEx img = new ImageEx("img/scene/screen/starTitle.png");
			addActor(img);
			setSize(img.getWidth(),img.getHeight());		
			addAction(ActionFactory.wave(10F, 1F));
			if (gp.levelNum == 0) {
				BattleOverTxtGroup battleOverTxtGroup = new BattleOverTxtGroup();
				addActor(battleOverTxtGroup);
			} else if (gp.starNum == 0) {
				LoseTxtGroup loseTxtGroup = new LoseTxtGroup();
				addActor(loseTxtGroup);
			} else {
				StarEffectGroup starEffectGroup = new StarEffectGroup();
				addActor(starEffectGroup);
				pa = new ParticleActorEx("star2.p");
				pa.setPos(MathUtils.random(0, getWidth()), MathUtils.random(0, getHeight()));
				addActor(pa);
				// Each earned star allows three replays of the sparkle, so 2 stars give 6 replays
				// after the first burst.
				maxStarCount = gp.starNum * 3;
			}
		}
		
	
        ParticleActorEx pa;
        int currStarCount = 0;
        int maxStarCount = 0;
        
        @Override
        public void act(float delta) {
    		super.act(delta);
			// In the battle and lose branches maxStarCount stays 0 and pa is never created. The
			// first test is then false, so the short-circuit keeps pa.isComplete() from being
			// called on null.
			if (currStarCount < maxStarCount && pa.isComplete()) {
				currStarCount++;
				pa.setPos(MathUtils.random(0, getWidth()), MathUtils.random(0, getHeight()));
				// The same particle actor is reused: it is reset and added back after each burst
				// finishes.
				pa.reset();
				addActor(pa);
			}
    	};

		//战斗评价
		class BattleOverTxtGroup extends Group {
			public BattleOverTxtGroup() {
				ImageEx zdjsImg = new ImageEx("img/scene/screen/zdjsTxt.png");
				zdjsImg.setPos(150, 65);
				zdjsImg.setOrigin(Align.center);
				// Pulses the text between 0.8 and 1.2 scale, 0.1 s per step, then settles at 1.
				zdjsImg.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f,0.1f), Actions.scaleTo(1.2f, 1.2f,0.1f),Actions.scaleTo(0.8f, 0.8f,0.1f), Actions.scaleTo(1.2f, 1.2f,0.1f), Actions.scaleTo(1f, 1f,0.1f)));
				addActor(zdjsImg);
			}
		}

		// 失败文字
		class LoseTxtGroup extends Group {
			public LoseTxtGroup() {
				ImageEx zjzlImg = new ImageEx("img/scene/screen/zjzlTxt.png");
				zjzlImg.setPos(150, 65);
				zjzlImg.setOrigin(Align.center);
				zjzlImg.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f,0.1f), Actions.scaleTo(1.2f, 1.2f,0.1f),Actions.scaleTo(0.8f, 0.8f,0.1f), Actions.scaleTo(1.2f, 1.2f,0.1f), Actions.scaleTo(1f, 1f,0.1f)));
				addActor(zjzlImg);
			}
		}
		
		// 每颗星特效group
			class StarEffectGroup extends Group {

				int currStar;
				ImageEx[] starImgs = new ImageEx[3];
				float timerUpper = 0.6f;
				float timer = timerUpper;
				/**
				 * Packed x,y pairs, one per star slot: star i uses p[2i] and p[2i+1]. There are
				 * three slots, matching starImgs, so the reveal can index at most three stars.
				 */
				float[] p = { 100, 50, 197, 60, 296, 50 };

				@Override
				public void act(float delta) {
					super.act(delta);
					timer -= delta;
					if (timer <= 0 && currStar < gp.starNum) {
						SoundUtil.playSound(SoundUtil.SoundType.star);
						timer = timerUpper;
						starImgs[currStar] = new ImageEx("img/scene/screen/star.png");
						starImgs[currStar].setPos(p[currStar * 2], p[currStar * 2 + 1]);
						addActor(starImgs[currStar]);
						// The burst particle is centred on the star image by adding half its width
						// and height to the slot position.
						addActor(new ParticleActorEx("star.p").setPos(p[currStar * 2] + starImgs[currStar].getWidth() / 2, p[currStar * 2 + 1] + starImgs[currStar].getHeight() / 2));
						currStar++;
					}
				}
			}
		
		
	}
	
	class TxtGroup extends Group{
		public TxtGroup(){
			ImageEx bgImg = new ImageEx("img/scene/screen/overTxtBg.png");
			addActor(bgImg);
			setSize(bgImg.getWidth(),bgImg.getHeight());
			Table table = new Table();
			table.setSize(bgImg.getWidth(), bgImg.getHeight());
			addActor(table);
			// The failed-task row spans both columns and is added only when a description is
			// present.
			if (gp.noCptTaskDescribe != null) {
				HorizontalGroup horizontalGroup = new HorizontalGroup();
				ImageEx xImg = new ImageEx("img/scene/screen/x.png");
				horizontalGroup.addActor(xImg);
				LabelEx taskLab = new LabelEx(gp.noCptTaskDescribe, Color.CYAN, gp.noCptTaskDescribe);
				taskLab.setSca(0.6f);
				taskLab.setAlign(Align.center);
				horizontalGroup.addActor(taskLab);
				table.add(horizontalGroup).colspan(2);
				table.row();
			}
			ImageEx scoreTxt = new ImageEx("img/scene/screen/scoreTxt.png");
			table.add(scoreTxt);
			LabelEx scoreLab = new LabelEx("0", Const.COLOR_BROWN, "0123456789");
			scoreLab.setAlign(Align.center);
			scoreLab.setTargetNum(gp.score);
			table.add(scoreLab);
			table.row();
			ImageEx getTxt = new ImageEx("img/scene/screen/getTxt.png");
			table.add(getTxt);
			LabelEx coinLab = new LabelEx("0金币", Const.COLOR_BROWN, "0123456789金币");
			coinLab.setAlign(Align.center);
			coinLab.setSca(0.8f);
			coinLab.setTargetNum(gp.coin);
			coinLab.setPlusTxt("金币");
			table.add(coinLab).minWidth(100).maxWidth(100);
			table.row();
			if (gp.levelNum == 0) {
				ImageEx powerIcon = new ImageEx("img/scene/screen/battlePowerIcon.png");
				table.add(powerIcon);
				LabelEx powerLab = new LabelEx("当前战斗力:"+Const.getBattlePower(), Const.COLOR_BROWN, "当前战斗力:0123456789");
				powerLab.setSca(0.6f);
				powerLab.setWidth(300);
				table.add(powerLab);
			}
			// This pass runs after all cells exist, so for any row-ending cell except the first it
			// replaces widths set earlier, including the 100 set on the coin cell. If a task row
			// is present, cell 0 is that spanning cell, which the i != 0 test keeps at its natural
			// width.
			Array<Cell> cArray = table.getCells();
			for (int i = 0; i < cArray.size; i++) {
				Cell cell = cArray.get(i);
				if (cell.isEndRow()&&i!=0) {
					cell.minWidth(150).maxWidth(150);
				}
				cell.space(10);
			}
		}
	}
	
	/**
	 * Builds the button set for the result: two buttons for level 0, three for a loss and three
	 * for a win. Buttons not created stay null, so touchUp's identity checks never match them.
	 */
	class BtnGroup extends HorizontalGroup implements ButtonEx.InputListenerEx{
		
		ButtonEx backHomeBtn;
		ButtonEx retryBtn;
		ButtonEx needUpBtn;
		ButtonEx nextLevelBtn;
		
		public BtnGroup(){

			if (gp.levelNum == 0) {
				backHomeBtn = new ColorChangeBtnEx("backHomeBtn.png").addListener(this);
				addActor(backHomeBtn);  
				retryBtn = new ColorChangeBtnEx("retryBtn.png").addListener(this);
				addActor(retryBtn);
			} else if (gp.starNum == 0) {
				backHomeBtn = new ColorChangeBtnEx("backHomeBtn.png").addListener(this);
				addActor(backHomeBtn);
				needUpBtn = new ColorChangeBtnEx("needUpBtn.png").addListener(this);
				addActor(needUpBtn);
				retryBtn = new ColorChangeBtnEx("retryBtn.png").addListener(this);
				addActor(retryBtn);
			} else {
				backHomeBtn = new ColorChangeBtnEx("backHomeBtn.png").addListener(this);
				addActor(backHomeBtn);
				retryBtn = new ColorChangeBtnEx("retryBtn.png").addListener(this);
				addActor(retryBtn);
				nextLevelBtn = new ColorChangeBtnEx("nextLevelBtn.png").addListener(this);
				addActor(nextLevelBtn);
			}
			setSize(getPrefWidth(), getPrefHeight());
			space(30);
		}
		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {

			if(actor == backHomeBtn){
				changeScreen(true,new MainScreen(new UI_Main()));
			}else if(actor == nextLevelBtn){
				changeScreen(true,new BigMapScreen());
			}else if(actor == retryBtn){
				// Retry starts from a fresh GameProperty holding only the level number and reloads
				// the level's resources through the loading screen.
				changeScreen(true, new ResLoadingScreen(new GameProperty(gp.levelNum)));
			} else if (actor == needUpBtn) {
				// The needUp button sends the player to the main screen, the same target as
				// backHome.
				changeScreen(true, new MainScreen(new UI_Main()));
			}
		
		}
		
	}


	
	
}
