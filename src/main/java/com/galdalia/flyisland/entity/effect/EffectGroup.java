/*
 * A scene2d group that builds the game's visual effects on request from the game screen. Each
 * effect is created, placed and given its own timing. Most effects end themselves through actions
 * or remove-on-finish flags. Some effects go into the screen's front effect group instead of this
 * one. Paired add/remove methods find their actors again by name.
 */
package com.galdalia.flyisland.entity.effect;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.Guide.GuideType;
import com.galdalia.flyisland.entity.Hero;
import com.galdalia.flyisland.entity.dialog.TiyanDialog;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.extend.AnimEx;
import com.galdalia.flyisland.extend.FollowAnimEx;
import com.galdalia.flyisland.extend.ImageEx;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.screen.FatherScreen.GameState;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.PixmapFactory;

public class EffectGroup extends Group implements Pauseable {

	GameScreen screen;
	/**
	 * Added first, so its children (the bullet and petal debris) draw beneath every effect added
	 * to this group later.
	 */
	Group effectGroup0;

	public EffectGroup(GameScreen screen) {
		this.screen = screen;
		effectGroup0 = new Group();
		addActor(effectGroup0);
	}
	
	/**添加积分的文字特效*/
	public void addScoreTxt(String anim, float x, float y) {
		SkeletonActor sa = new SkeletonActor("effectSke/score.atlas", anim, false);
		sa.setPosition(x, y);
		sa.setRemoveOnFinish(true, null);
		addActor(sa);
	}

	/**添加加速的线条*/
	public void addSpeedLine() {
		// Two scrolling layers at y 300 and y 0. The 0.3 alpha set here overrides the 0.5 that the
		// BgLayer constructor sets.
		BgLayer bgLayer = new BgLayer("img/game/speedLine.png");
        bgLayer.setColor(1, 1, 1, 0.3f);
		bgLayer.setPosition(0, 300);
		bgLayer.setName("SpeedLine0");
		screen.frontEffectGroup.addActor(bgLayer);
		BgLayer bgLayer1 = new BgLayer("img/game/speedLine.png");
        bgLayer1.setColor(1, 1, 1, 0.3f);
		bgLayer1.setPosition(0, 0);
		bgLayer1.setName("SpeedLine1");
		screen.frontEffectGroup.addActor(bgLayer1);
	}
	/**去除加速的线条*/
	public void removeSpeedLine() {
		// Written to undo a single addSpeedLine call: findActor returns only the first actor with
		// each name.
		Actor actor = screen.frontEffectGroup.findActor("SpeedLine0");
		if (actor != null) {
			actor.remove();
		}
		actor = screen.frontEffectGroup.findActor("SpeedLine1");
		if (actor != null) {
			actor.remove();
		}
	}

	/**添加宠物技能特效名字*/
	public void addPetSkillName(float x, float y, int type) {
		// The animation name is built from the type, so type 2 plays "skill2".
		SkeletonActor sa = new SkeletonActor("effectSke/skillName.atlas", "skill"+type, false);
		sa.setRemoveOnFinish(true, null);
		sa.setPosition(x, y);
		addActor(sa);
	}

	public void addReadyGo() {
		SkeletonActor sa = new SkeletonActor("effectSke/go.atlas", "go", false);
		// Runs only once the "go" animation ends. It starts the game guide and shows the dialog if
		// the guide is now of type GAME. Enemy spawning is switched on last, so no enemies appear
		// before "go" finishes.
		sa.setRemoveOnFinish(true, new Runnable() {
			@Override
			public void run() {
				Guide.getInst().start(GuideType.GAME);
				if (Guide.getInst().type == GuideType.GAME) {
					new TiyanDialog().show(screen.mainStage);
				}
				screen.enemyBlockGeneratorGroup.setAddEnemy(true);
			}
		});
		sa.setPosition(480, 200);
		addActor(sa);
	}

	/**添加加速特效*/
	public void addSpeedEffect() {
		FollowAnimEx anim = new FollowAnimEx("img/game/speedEffect.png", 171, 183, 0.08f, PlayMode.LOOP);
		anim.setFollowActor(screen.hero);
		anim.setName("SpeedEffect");
		addActor(anim);
	}
	
	/**去除加速特效*/
	public void removeSpeedEffect() {
		Actor actor = findActor("SpeedEffect");
		if (actor != null)
			actor.remove();
	}
	
	/**添加加速的灰色蒙层*/
	public void addSpeedGrayImg() {
		// A 1x1 black pixel at 0.7 alpha is stretched over the 960x540 screen. The actor alpha
		// fades from 0 to 1 over 0.5s. Each call creates a new Texture, which
		// removeSpeedGrayImg disposes.
		Image img = new Image(new Texture(PixmapFactory.get(1, 1, 0f, 0f, 0f, 0.7f)));
		img.setSize(960, 540);
		img.setName("Gray");
		img.setColor(1, 1, 1, 0);
		img.addAction(Actions.fadeIn(0.5f));
		screen.frontEffectGroup.addActor(img);
	}
	/**去除加速的灰色蒙层*/
	public void removeSpeedGrayImg() {
		Actor actor = screen.frontEffectGroup.findActor("Gray");
		if (actor != null) {
			// The texture is captured before the fade, so it can be disposed after the actor is
			// removed and no longer drawn. An Image built from a Texture holds a
			// TextureRegionDrawable, which makes this cast hold for the actor added by
			// addSpeedGrayImg.
			final Texture texture = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
			actor.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor(), Actions.run(new Runnable() {
				@Override
				public void run() {
					texture.dispose();
				}
			})));
		}
	}

	/**
	 * Tracks the single current shield effect so that a new one replaces it rather than stacking.
	 */
	FollowAnimEx lastProtect;
	public void addProEffect(ActorEx actor) {
		if (lastProtect != null) {
			lastProtect.remove();
		}
		FollowAnimEx anim = new FollowAnimEx("img/game/proEffect.png", 250, 250, 0.1f, PlayMode.LOOP);
		anim.setColor(1, 1, 1, 0.5f);
		// Centered on the actor first, then set to follow it. The effect lasts 5s unless replaced
		// sooner.
		anim.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
		anim.setFollowActor(actor);
		anim.addAction(Actions.sequence(Actions.delay(5), Actions.removeActor()));
		addActor(anim);
		lastProtect = anim;
	}
	
	public void addHeroFacLabel(int type) {
		// HeroFacGroup names itself "HeroFacGroup" plus its type, so at most one label per type
		// exists here.
		if (findActor("HeroFacGroup"+type) == null) {
			addActor(new HeroFacGroup(screen, type));
		}
	}
	
	public void addCatSkillEffect(Actor actor) {
		EffectAnim anim = new EffectAnim("img/game/petSkillEffect0.png", 432, 279, 0.12f, PlayMode.LOOP);
		// Drawn at 0.8 of the 432x279 frame size and centered on the given actor.
		anim.setSize(345.6f, 223.2f);
		anim.setPlayTimesUpper(1);
		anim.setFollowActor(actor, actor.getWidth()/2-anim.getWidth()/2, actor.getHeight()/2-anim.getHeight()/2);
		addActor(anim);
	}
	
	public void addDogSkillEffect() {
		EffectAnim anim = new EffectAnim("img/game/petSkillEffect1.png", 144, 235, 0.12f, PlayMode.LOOP);
		// Drawn at 1.5 times the 144x235 frame size. It grows to scale 2 over exactly one
		// animation cycle and sits 30 units left of the hero's center.
		anim.setSize(216, 352.5f);
		anim.setPlayTimesUpper(1);
		anim.setOrigin(Align.center);
		anim.addAction(Actions.scaleTo(2, 2, anim.getAnim().getAnimationDuration()));
		anim.setFollowActor(screen.hero, screen.hero.getWidth()/2-30, screen.hero.getHeight()/2-anim.getHeight()/2);
		addActor(anim);
	}
	
	public void addWhiteLight() {
		// Full-screen white flash: 1s fade in, 1s fade out, then removed with its texture.
		final Texture texture = new Texture(PixmapFactory.get(1, 1, 1, 1, 1, 1));
		Image img = new Image(texture);
		img.setSize(960, 540);
		img.setColor(1, 1, 1, 0);
		img.addAction(Actions.sequence(Actions.fadeIn(1), Actions.fadeOut(1), Actions.removeActor(), Actions.run(new Runnable() {
			@Override
			public void run() {
				texture.dispose();
			}
		})));
		addActor(img);
	}
	
	public void addRoleSkillEffect() {
		Hero hero = screen.hero;
		HeroProperty hp = hero.getHeroProperty();
		// Only role types 0 and 1 get a hero-attached animation; any other value adds none but
		// still pauses.
		switch (hp.roleType) {
		case 0:
			EffectAnim anim = new EffectAnim("img/game/girlSkillEffect.png", 135, 108, 0.15f, PlayMode.LOOP);
			anim.setRemoveOnFinish();
			anim.setFollowActor(screen.hero, screen.hero.getWidth()/2-anim.getWidth()/2, screen.hero.getHeight()/2-anim.getHeight()/2);
			addActor(anim);
			break;
		case 1:
			EffectAnim anim1 = new EffectAnim("img/game/boySkillEffect.png", 106, 106, 0.08f, PlayMode.LOOP);
			anim1.setRemoveTimer(10);
			anim1.setFollowActor(screen.hero, screen.hero.getWidth()/2-anim1.getWidth()/2, 50);
			addActor(anim1);
			break;
		default:
			break;
		}
		// The game stays paused until the skill skeleton animation finishes. The animation is
		// chosen by Data.roleType, not by hp.roleType.
		screen.setGameState(GameState.pause);
		SkeletonActor sa = new SkeletonActor("effectSke/skill.atlas", String.valueOf(Data.roleType), false);
		sa.setPosition(480, 270);
		screen.frontEffectGroup.addActor(sa);
		sa.setRemoveOnFinish(true, new Runnable() {
			@Override
			public void run() {
				screen.setGameState(GameState.run);
			}
		});
	}
	
	/**
	 * Constant names become part of image paths, so win loads "img/scene/screen/winTitle.png".
	 */
	public enum GameResult {
		win, lose
	}
	
	public void addGameResultAnim(GameResult result, final Runnable next) {
		ImageEx win = new ImageEx("img/scene/screen/"+result.name()+"Title.png");
		win.setOrigin(Align.center);
		win.setPosition(480-win.getWidth()/2, 270-win.getHeight()/2);
		win.setScale(0);
		// Pops to 1.2, 0.8, then 1 over 0.5s in total. It holds 2.5s, squashes flat over 0.2s, and
		// waits 0.5s, so next runs 3.7s after the call.
		win.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.delay(2.5f), Actions.scaleTo(1, 0, 0.2f), Actions.delay(0.5f), Actions.run(next), Actions.removeActor()));
		addActor(win);
	}
	
	public void addBulletDestroyEffect(float x, float y) {
		AnimEx bang = new AnimEx("img/game/bangAnim.png", 100, 100, 0.06f, PlayMode.NORMAL);
		bang.setRemoveOnFinish();
		bang.setPosition(x-bang.getWidth()/2, y-bang.getHeight()/2);
		// Goes into the bottom subgroup so the debris stays behind larger effects.
		effectGroup0.addActor(bang);

	}
	public void addPetalDestroyEffect(float x, float y) {
		AnimEx bang = new AnimEx("img/game/bangAnim1.png", 70, 71, 0.05f, PlayMode.NORMAL);
		// Slightly enlarged from the 70x71 frame, then centered on the given point.
		bang.setSize(82, 83);
		bang.setRemoveOnFinish();
		bang.setPosition(x-bang.getWidth()/2, y-bang.getHeight()/2);
		effectGroup0.addActor(bang);
	}

	public void addBangEffect(float xc, float yc) {
		BangAnim bang = new BangAnim("img/game/bangEffect.png", 150, 150, 0.06f, PlayMode.NORMAL);
		bang.setSize(300, 300);
		bang.setRemoveOnFinish();
		// Shown at 300x300, twice the 150x150 frame, centered on the point but shifted 10 units
		// left.
		bang.setPosition(xc - bang.getWidth() / 2-10, yc - bang.getHeight() / 2);
		addActor(bang);
	}
	/**大的爆炸骨骼动画*/
	public void addBangEffect1(float xc, float yc) {
		SkeletonActor sa = new SkeletonActor("effectSke/bigbang.atlas", "bang", false);
		sa.setRemoveOnFinish(true, null);
		sa.setPosition(xc-30, yc);
		addActor(sa);
	}
	
	public void addWarningIcon() {
		SkeletonActor sa = new SkeletonActor("effectSke/effect_200.atlas", "effect_200", true);
		sa.setPosition(480, 270);
		sa.setColor(1, 1, 1, 0);
		// Fades in over 1s, stays 3s, fades out over 1s, then removes itself.
		sa.addAction(Actions.sequence(Actions.fadeIn(1), Actions.delay(3), Actions.fadeOut(1), Actions.removeActor()));
		addActor(sa);
	}

	/**
	 * 爆炸动画
	 */
	public class BangAnim extends AnimEx {

		public BangAnim(String filePath, int tileW, int tileH, float frameDuration, PlayMode playMode) {
			super(filePath, tileW, tileH, frameDuration, playMode);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			
		}
	}

	class BgLayer extends Group{
        /**
         * Two copies of the same image, laid side by side 960 units apart.
         */
        ImageEx imgs[] = new ImageEx[2];
        public float bgLayerSpeed = 20;
        
        public BgLayer(String texturePath){
            for (int i = 0; i < imgs.length; i++) {
                imgs[i] = new ImageEx(texturePath);
                addActor(imgs[i]);
            }
            imgs[0].setPos(0, 0);
            imgs[1].setPos(960, 0);
            setColor(1,1,1,0.5f);
        }
        @Override
        public void act(float delta) {
            super.act(delta);
            // Scrolls left 20 units per frame with the second copy kept 960 to the right. After 48
            // frames the first reaches -960 and snaps back to 0, which loops the scroll.
            imgs[0].moveBy(-bgLayerSpeed, 0);
            imgs[1].setX(imgs[0].getX()+960);
            if(imgs[0].getX()<=-960){
                imgs[0].setX(0);
            }
        }
    }

}
