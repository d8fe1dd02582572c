/*
 * Runs the player's hero during a level: it flies in along a curve, then fires, takes hits and
 * dies. In act, Track_Hero drives the entry flight while isStartMove is set. When the flight's
 * heading passes -270 degrees, it clears isStartMove and sets isStartBullet. From then on, each
 * frame multiplies the active FacBuff factors into attack and defense multipliers, passes them to
 * both bullet controls and heroProperty, and counts down the shield. hurt ignores a hit while the
 * hero is dying, shielded, flashing or sped up. A killing hit plays a spin-and-fall animation,
 * then either swaps heroes or opens the revive dialog.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.bullet.LaserBulletControl;
import com.galdalia.flyisland.entity.bullet.NormalBulletControl;
import com.galdalia.flyisland.entity.dialog.ReviveDialog;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.entity.prop.FacBuff;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.SoundUtil;

import java.util.HashSet;
import java.util.Iterator;

public class Hero_Game extends Hero implements Pauseable{

	public boolean isStartMove = false;
	public boolean isDeathMove = false;
	public boolean isStartBullet = false;
	/** 吸引道具的距离的平方 */
	private float attractPropDst = 32400;
	/**
	 * True while the red hit flash from setShake runs; hurt ignores hits during that time.
	 */
	private boolean isShake;
	
	private boolean isProtect = false;
	/**
	 * Seconds of shield left; setProtect sets it to 5 and act counts it down.
	 */
	private float protectTimer = 0;
	GameScreen gameScreen;
	private Track_Hero track_Hero;
	
	private CollisionPolygon polygon;
	
	/**
	 * Attack buffs; as a HashSet, adding the same FacBuff instance twice keeps one entry.
	 */
	private HashSet<FacBuff> bltAtkFacs = new HashSet<FacBuff>();
	/**
	 * Product of every attack buff's factor, rebuilt each frame in act; it is 1 when there are no
	 * buffs.
	 */
	private float bltAtkFac = 1;
	
	private HashSet<FacBuff> DEFFacs = new HashSet<FacBuff>();
	/**
	 * Defense multiplier, built the same way from DEFFacs and copied into heroProperty each frame.
	 */
	private float DEFFac = 1;
	
	/**
	 * Leaves isStartMove false, so the entry flight does not run until a caller sets it.
	 */
	public Hero_Game(GameScreen screen) {
		super(new HeroProperty());
		gameScreen = screen;
		init(heroProperty);
	}
	
	public Hero_Game(GameScreen screen, HeroProperty hp) {
		super(hp);
		gameScreen = screen;
		// Starts the entry flight at once.
		isStartMove = true;
		init(hp);
	}

	private void init(HeroProperty hp)
	{
		heroProperty = hp;
		//位置
		setPosition(-150, 400);
		setSize(34, 26);
		setPosOffset(17, 11);
		//碰撞多边形
		polygon = new CollisionPolygon(new float[]{8,6, 31,6, 31,29, 8,29}, getX(), getY());
		
		//子弹
		if(hp.petType == 3)
			firstBulletControl = new LaserBulletControl(gameScreen, this, gameScreen.heroBulletGroup, TableFactory.getInst().getBulletControl(heroProperty.firstBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		else
			firstBulletControl = new NormalBulletControl(gameScreen, this, gameScreen.heroBulletGroup, TableFactory.getInst().getBulletControl(heroProperty.firstBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		// The second control always uses NormalBulletControl; only the first switches to a laser
		// when petType is 3.
		secondBulletControl = new NormalBulletControl(gameScreen, this, gameScreen.heroBulletGroup, TableFactory.getInst().getBulletControl(heroProperty.secondBulConId)).setFirePos(heroProperty.fireX, heroProperty.fireY);
		
		//移动管理
		track_Hero = new Track_Hero();
		
		// Pet puts its skeleton into this hero's mount slot instead of drawing itself.
		pet = new Pet(this);
		gameScreen.effect.addActor(new HeroPoint(this));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs after super.act, so the polygon follows any movement made by queued actions, such
		// as the death fall.
		polygon.setPosition(getX(), getY());
		// During the entry flight the hero does not fire, update buffs or count down the shield.
		if(isStartMove)
		{
			track_Hero.actMove();
		}
		else
		{
			if(isStartBullet)
			{
				// Reset to 1 and re-multiplied each frame, so buffs of 1.5 and 2 give 3. A buff
				// flagged needRemove is dropped but still counts on that frame.
				bltAtkFac = 1;
				Iterator<FacBuff> iterator = bltAtkFacs.iterator();
				while(iterator.hasNext())
				{
					FacBuff facBuff = iterator.next();
					facBuff.act(delta);
					if(facBuff.needRemove) iterator.remove();
					bltAtkFac *= facBuff.getFac();
				}
				//设置所有子弹倍率
				firstBulletControl.setBltAtkScl(bltAtkFac);
				secondBulletControl.setBltAtkScl(bltAtkFac);
				//子弹控制器act
				firstBulletControl.act(delta);
				secondBulletControl.act(delta);
				
				DEFFac = 1;
				iterator = DEFFacs.iterator();
				while(iterator.hasNext())
				{
					FacBuff facBuff = iterator.next();
					facBuff.act(delta);
					if(facBuff.needRemove) iterator.remove();
					DEFFac *= facBuff.getFac();
				}
				heroProperty.setDEFFac(DEFFac);
			}
			// The shield ends when its 5-second timer runs out, e.g. after 300 frames of 1/60 s.
			if(isProtect)
			{
				protectTimer -= delta;
				if(protectTimer <= 0)
				{
					isProtect = false;
				}
			}
		}
	}
	
	public float getBltAtkFac() {
		return bltAtkFac;
	}
	
	public float getDEFFac() {
		return DEFFac;
	}

	public CollisionPolygon getPolygon() {
		return polygon;
	}
	
	public float getAttractPropDst() {
		return attractPropDst;
	}

	public void setAttractPropDst(float attractPropDst) {
		this.attractPropDst = attractPropDst;
	}

	@Override
	public void moveBy(float x, float y) {
		super.moveBy(x, y);
		polygon.setPosition(getX(), getY());
	}

	public boolean isProtect() {
		return isProtect;
	}

	public void setProtect(boolean isProtect) {
		if(isProtect)
		{
			// A shield request during speed-up is ignored and leaves isProtect unchanged. Each
			// granted request restarts the 5 seconds and adds another effect.
			if(!gameScreen.control.isSpeedUp)
			{
				protectTimer = 5;
				gameScreen.effect.addProEffect(this);
				this.isProtect = true;
			}
		}else
		{
			this.isProtect = false;
		}
	}
	/** 增加主角攻击倍率properties */
	public void addAtkFacProp(FacBuff facBuff) 
	{
		bltAtkFacs.add(facBuff);
		gameScreen.effect.addHeroFacLabel(0);//设置攻击倍率
	}
	/** 增加主角防御倍率properties */
	public void addDEFFacProp(FacBuff facBuff)
	{
		DEFFacs.add(facBuff);
		gameScreen.effect.addHeroFacLabel(1);//设置防御倍率
	}
	
	@Override
	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
		shapes.setColor(Color.RED);
		shapes.polygon(polygon.getTransformedVertices());
	}

	/** 限制在地图内运动 */
	public void positionControl(float xSpeed, float ySpeed)
	{
		// Moves first, then clamps to the 700 by 540 area. For example, x 680 with width 34 moved
		// by 10 gives a right edge of 724, so x is set to 666.
		moveBy(xSpeed,ySpeed);
		if (getRight() > 700) {
			setX(700 - getWidth());
		} else if (getX() < 0) {
			setX(0);
		}
		if(getTop() > 540){
			setY(540 - getHeight());
		} else if(getY() < 0) {
			setY(0);
		}
	}
	/** 真正受伤时返回为true */
	public boolean hurt(int hurt)
	{
		// Checks run in order (dying, shielded, flashing, speed-up); any one of them voids the hit
		// and returns false.
		boolean result = true;
		if(isDeathMove) result = false;
		else if(isProtect) result = false;
		else if(isShake) result = false;
		else if(gameScreen.control.isSpeedUp) result = false; //加速的时候不能收到伤害
		else 
		{
			// Starting the flash first gives 1.5 seconds (5 cycles of 0.3 s) during which further
			// hits are ignored.
			setShake(true);
			if(Data.isVibraOn)
			{
				Gdx.input.vibrate(200);
			}
			SoundUtil.playSound(Const.getRoleName(heroProperty.roleType)+"Hurt"+MathUtils.random(0, 2));
			// Only hits that get past the checks count toward the hit-limit task.
			gameScreen.control.taskChecker.taskEventEvolve(TaskChecker.EventType.heroHurtProgress);
			// Damage is the hit minus defense, with a floor of 1: 10 against 4 gives 6, and 3
			// against 5 gives 1.
			int rhurt = hurt - heroProperty.getDEF() > 1 ? hurt - heroProperty.getDEF() : 1;
			heroProperty.hp -= rhurt;
			if(heroProperty.hp <= 0)
			{
				// While a guide is active the hero cannot die: hp stays at or below 0, and false
				// is returned even though damage was taken.
				if(Guide.getInst().type != null)
				{
					result = false;//新手引导无敌
				}else
				{
					for (int i = 36; i <= 43; i++) 
					{
						GameTask.getInst().evolve(i);
					}
					// Stops firing and, through isDeathMove, blocks further hits for the rest of
					// the death animation.
					isStartBullet = false;
					isDeathMove = true;
					setOrigin(Align.center);
					// Spins 1000 degrees over 1.2 s while rising 110 in 0.5 s and then falling to
					// y -100 at the current x in 0.7 s. The callback runs after both parts finish.
					addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(1000, 1.2f), Actions.sequence(Actions.moveBy(0, 110, 0.5f), Actions.moveTo(getX(), -100, 0.7f))), Actions.run(new Runnable() {
						
						@Override
						public void run() {
							// A stored previous hero takes over. Otherwise the revive dialog gets
							// 60 plus 20 per earlier showing, e.g. 100 on the third.
							if(gameScreen.control.lastHeroProperty != null)
							{
								gameScreen.control.changeHero(false);
							}else {
								new ReviveDialog(gameScreen, 60 + gameScreen.showReviveCount*20).show(gameScreen.mainStage);
								gameScreen.showReviveCount++;
							}
						}
					})));
				}
			}
		}
		return result;
	}
	
	public void setShake(boolean isShake) 
	{
		if(isShake)
		{
			// Five red/white cycles of 0.3 s each, after which the callback clears isShake.
			// Calling with false clears the flag, but a flash already queued keeps playing.
			addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.color(Color.RED, 0.15f), Actions.color(Const.COLOR_TINTWHITE, 0.15f))), Actions.run(new Runnable() {
				
				@Override
				public void run() {
					Hero_Game.this.isShake = false;
				}
			})));
		}
		this.isShake = isShake;
	}
	
	/**
	 * Entry-flight velocity: speed and a heading in degrees become per-call x and y steps, not
	 * scaled by delta.
	 */
	class Track_Hero
	{
		private float speedX;
		private float speedY;
		private float speed;
		private float moveAngle;
		
		private float speedSpeed = 0;
		
		public Track_Hero() {
			// Starts at 12 units per call along +x, so from x -150 the hero passes x 40 on its
			// 16th step, at x 42.
			setSpeedS(12);
			setMoveAngle(0);
		}
		
		public void actMove()
		{
			moveBy(speedX, speedY);
			// Past x 40 the turn rate grows by 0.25 degrees each frame, curving clockwise. While x
			// stays past 40, the first 46 frames add 0.25 × 1081 = 270.25 degrees, which ends the
			// flight.
			if(getX() > 40)
			{
				speedSpeed += 0.25f;
				setMoveAngletoBy(-speedSpeed);
			}
			if(getMoveAngle() < -270)
			{
				isStartMove = false;
				isStartBullet = true;
			}
		}
		
		public float getSpeedS() {
			return speed;
		}
		public void setSpeedS(float speedS) {
			this.speed = speedS;
			calculateSpeedXY();
		}
		public void setSpeedStoBy(float offset)
		{
			speed += offset;
			calculateSpeedXY();
		}
		public float getMoveAngle() {
			return moveAngle;
		}
		public void setMoveAngle(float moveAngle) {
			this.moveAngle = moveAngle;
			calculateSpeedXY();
		}
		public void setMoveAngletoBy(float offset)
		{
			moveAngle += offset;
			calculateSpeedXY();
		}
		
		/**
		 * Every setter calls this, so speedX and speedY always match speed and moveAngle; speed 12
		 * at heading -90 gives about (0, -12).
		 */
		public void calculateSpeedXY()
		{
			this.speedX = speed * MathUtils.cosDeg(moveAngle);
			this.speedY = speed * MathUtils.sinDeg(moveAngle);
		}
	}

}
