/*
 * Holds the collectible pickups (gems, coins and buffs) as children and, each frame, checks every
 * child's collision polygon against the hero's polygon; on overlap it plays the "coin" sound,
 * applies the pickup's effect through byEat and removes the child. The add methods build pickups
 * at given points, around an actor's centre, in rings or at random. Each Eatable may first fly
 * outward on its random velocity until its timer runs out, then either homes on the hero or drifts
 * by its own move rule, and removes itself once past the left edge. All of this reads and updates
 * shared state on the owning GameScreen: hero, back, gameProperty, effect and control.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entity.effect.Roll;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.extend.AnimEx;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.AnimateFactory;
import com.galdalia.flyisland.utils.MyMath;
import com.galdalia.flyisland.utils.SoundUtil;

public class EatableGroup extends Group implements Pauseable {
	/**
	 * These animations are created once per group and shared by every pickup of that kind.
	 */
	Animation coinAnim = AnimateFactory.getAnimate("img/game/coin.png", 75, 75, 0.1f, PlayMode.LOOP);
	Animation gemAnim0 = AnimateFactory.getAnimate("img/game/gem0.png", 55, 70, 0.08f, PlayMode.LOOP);
	Animation gemAnim1 = AnimateFactory.getAnimate("img/game/gem1.png", 55, 70, 0.1f, PlayMode.LOOP);
	Animation gemAnim2 = AnimateFactory.getAnimate("img/game/gem2.png", 77, 77, 0.1f, PlayMode.LOOP);
	Animation gemAnim3 = AnimateFactory.getAnimate("img/game/gem3.png", 77, 77, 0.1f, PlayMode.LOOP);
	Animation proBuff = AnimateFactory.getAnimate("img/game/proBuff.png", 149, 158, 0.1f, PlayMode.LOOP);
	Animation speedBuf = AnimateFactory.getAnimate("img/game/speedBuf.png", 77, 77, 0.1f, PlayMode.LOOP);

	GameScreen screen;

	public EatableGroup(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		SnapshotArray<Actor> actors = getChildren();
		// Removing a child shrinks the array, so the loop steps back to the child that moved up.
		for (int i = 0; i < actors.size; i++) {
			// The cast assumes every child is an Eatable; any other actor added to this group
			// would throw ClassCastException here.
			Eatable eatable = (Eatable) actors.get(i);
			if (eatable.getCp().overlaps(screen.hero.getPolygon())) {
				SoundUtil.playSound("coin");
				eatable.byEat();
				eatable.remove();
				i--;
			}
		}
	}

	/**
	 * Ring i has radius i * 40 and spreads its num items at 360 / num degree steps. Ring 0 has
	 * radius 0, so all its items stack on (x, y). Ring 1 with num 4 gives 90-degree steps: (x+40,
	 * y), (x, y+40), (x-40, y), (x, y-40). The integer division leaves a gap when 360 is not a
	 * multiple of num, and a num of 0 throws ArithmeticException.
	 */
	public void addRollEatable(float x, float y, Roll[] rolls) {
		int rollPad = 40;
		for (int i = 0; i < rolls.length; i++) {
			int oneAngle = 360 / rolls[i].num;
			for (int j = 0; j < rolls[i].num; j++) {
				addEatable(rolls[i].thingId, i * rollPad *MathUtils.cosDeg(oneAngle * j) + x,
						i * rollPad * MathUtils.sinDeg(oneAngle * j) + y);
			}
		}
	}

	/**
	 * Only ids 0 (speed) and 1 (protection) create a buff; any other id adds nothing.
	 */
	public void addBuff(int id, ActorEx actor) {
		Buff buff;
		switch (id) {
		case 0:
			buff = new SpeedBuff();
			buff.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
			addActor(buff);
			break;
		case 1:
			buff = new ProBuff();
			buff.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
			addActor(buff);
			break;
		}
	}

	/**
	 * The coin skips the burst phase, so from its first frame it drifts or homes on the hero.
	 */
	public void addCoin(float cx, float cy) {
		Coin	eat = new Coin();
		eat.setMove(false);
		eat.setSize(40, 40);
		eat.setPosition(cx, cy, Align.center);
		addActor(eat);
	}

	/**
	 * Adds num copies at the actor's centre, each flying off on its own random velocity until its
	 * timer expires. Unknown ids or a num of 0 or less add nothing.
	 */
	public void addEatable(int id, int num, ActorEx actor) {
		Eatable eat = null;
		for (int i = 0; i < num; i++) {
			switch (id) {
			case 0:
				eat = new Gem0();
				eat.setMove(true);
				eat.setSize(34,50);
				eat.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
				addActor(eat);
				break;
			case 1:
				eat = new Gem1();
				eat.setMove(true);
				eat.setSize(41,60);
				eat.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
				addActor(eat);
				break;
			case 2:
				eat = new Coin();
				eat.setMove(true);
				eat.setSize(40, 40);
				eat.setPosition(actor.getCenX(), actor.getCenY(), Align.center);
				addActor(eat);
				break;
			}
		}
	}

	/**
	 * Unlike the public overload, these pickups never enter the burst phase.
	 */
	private void addEatable(int id, float x, float y) {
		Eatable eat = null;
		switch (id) {
		case 0:
			eat = new Gem0();
			eat.setSize(34,50);
			eat.setPosition(x,y,Align.center);
			addActor(eat);
			break;
		case 1:
			eat = new Gem1();
			eat.setSize(41,60);
			eat.setPosition(x,y,Align.center);
			addActor(eat);
			break;
		case 2:
			eat = new Coin();
			eat.setSize(40,40);
			eat.setPosition(x,y,Align.center);
			addActor(eat);
			break;
		}
	}

	public void addRandomEatable(float x, float y) {
		Eatable eat = null;
		// The range is inclusive, so all five cases from 0 to 4 can be chosen.
		int random = MathUtils.random(0, 4);
		switch (random) {
		case 0:
			eat = new Gem0();
			eat.setSize(34,50);
			break;
		case 1:
			eat = new Gem1();
			eat.setSize(41,60);
			break;
		case 2:
			eat = new Gem2();
			// Bobs 30 units up and back down, one second each way, for the rest of its life.
			eat.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 30, 1), Actions.moveBy(0, -30, 1))));
			break;
		case 3:
			eat = new Gem3();
			eat.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 30, 1), Actions.moveBy(0, -30, 1))));
			break;
		case 4:
			eat = new Coin();
			eat.setSize(40,40);
			break;
		}
		eat.setPosition(x,y,Align.center);
		addActor(eat);
	}

	/**
	 * Drifts left at half the background speed per act call, not scaled by delta.
	 */
	abstract class Gem extends Eatable {
		public Gem(Animation animation) {
			super(animation);
		}
		@Override
		protected void move() {
			moveBy(-screen.back.getSpeed()/2,0);
		}
	}
	
	class Gem0 extends Gem {
		public Gem0() {
			super(gemAnim0);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 300;
			screen.effect.addScoreTxt("300", getCenX(), getCenY());
		}
	}
	class Gem1 extends Gem {
		public Gem1() {
			super(gemAnim1);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 300;
			screen.effect.addScoreTxt("300", getCenX(), getCenY());
		}
	}
	class Gem2 extends Gem {
		public Gem2() {
			super(gemAnim2);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 500;
			screen.effect.addScoreTxt("500", getCenX(), getCenY());
		}
	}
	class Gem3 extends Gem {
		public Gem3() {
			super(gemAnim3);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.score += 500;
			screen.effect.addScoreTxt("500", getCenX(), getCenY());
		}
	}

	class Coin extends Eatable {
		public Coin() {
			super(coinAnim);
		}

		@Override
		protected void move() {
			// Two thirds of the background speed, so coins drift faster than gems.
			moveBy(-screen.back.getSpeed()/3*2,0);
		}

		@Override
		protected void byEat() {
			screen.gameProperty.coin++;
		}

	}

	class SpeedBuff extends Buff {
		public SpeedBuff() {
			super(speedBuf);
		}

		@Override
		protected void byEat() {
			// Speed-up is only switched on when it is not already active.
			if(!screen.control.isSpeedUp)
			screen.control.setSpeedUp(true);;
		}
	}

	class ProBuff extends Buff {
		public ProBuff() {
			super(proBuff);
			setSize(80, 80);
		}

		@Override
		protected void byEat() {
			screen.hero.setProtect(true);
		}
	}

	abstract class Buff extends Eatable {

		public Buff(Animation animation) {
			super(animation);
			// Overrides the base constructor's speedX so a buff always starts moving left, at 1 to
			// 4 units per frame.
			speedX = MathUtils.random(-4, -1);
		}

		@Override
		protected void move() {
			moveBy(speedX, speedY);
			// The buff bounces off the right edge (960), the top (540) and the bottom (0). There
			// is no left bounce, so it eventually leaves the screen and Eatable.act removes it.
			if (getRight() > 960) {
				speedX = -Math.abs(speedX);
			}
			if (getTop() > 540) {
				speedY = -Math.abs(speedY);
			}
			if (getY() < 0) {
				speedY = Math.abs(speedY);
			}
		}
	}

	abstract class Eatable extends AnimEx {
		private CollisionPolygon cp;
		private boolean isAttracted = false;
		float goHeroSpeed = 15;
		float speedX,speedY;
		boolean isMove = false;
		/**
		 * The constructor replaces this with a random value between 0 and the animation's
		 * duration, and that value becomes the length of the burst phase.
		 */
		float timer = 0.5f;
		public Eatable(Animation animation) {
			super(animation);
			speedX = MathUtils.random(-4, 4);
			speedY = MathUtils.random(-4, 4);
			timer = MathUtils.random(0,animation.getAnimationDuration());
		}
		
		public void setMove(boolean isMove) {
			this.isMove = isMove;
		}
		
		@Override
		public void setSize(float width, float height) {
			super.setSize(width, height);
			// A rectangle in local coordinates matching the new size; act moves it to the actor's
			// position.
			cp = new CollisionPolygon(new float[] { 0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight() });
		}

		protected abstract void byEat();

		protected abstract void move();

		@Override
		public void act(float delta) {
			super.act(delta);
			if(isMove) {
				moveBy(speedX, speedY);
				timer -=delta;
				if(timer<=0) {
					isMove = false;
				}
			}else {
				// goHero returns true when it has already moved the pickup toward the hero this
				// frame, so the subclass drift is skipped.
				if (!goHero()) {
					move();
				}
				cp.setPosition(getX(), getY());
				// Removed only once the right edge has passed x = 0, that is, once it is fully
				// off-screen.
				if (getRight() < 0) {
					remove();
				}
			}
		}
		
		/**
		 * Once the pickup comes within range, isAttracted stays true, so it keeps homing even if
		 * the hero moves away. It moves 15 units per frame along the angle to the hero and turns 5
		 * degrees per frame toward angle - 180. The local speedX and speedY shadow the fields, so
		 * the stored velocity is left unchanged.
		 */
		private boolean goHero() {
			boolean result = true;
			// dst2 is a squared distance, so it is checked against getAttractPropDst directly.
			if (isAttracted || new Vector2(getCenX(), getCenY()).dst2(screen.hero.getCenX(),
					screen.hero.getCenY()) < screen.hero.getAttractPropDst()) {
				float angle = MyMath.getAngle(getCenX(), getCenY(), screen.hero.getCenX(), screen.hero.getCenY());
				float speedX = goHeroSpeed * MathUtils.cosDeg(angle);
				float speedY = goHeroSpeed * MathUtils.sinDeg(angle);
				if (getRotation() > angle - 180) {
					setRotation(getRotation() - 5);
				} else {
					setRotation(getRotation() + 5);
				}
				moveBy(speedX, speedY);
				isAttracted = true;
			} else {
				result = false;
			}
			return result;
		}

		/**
		 * Returns the polygon that the group's act tests against the hero; it is rebuilt on every
		 * setSize call.
		 */
		public CollisionPolygon getCp() {
			return cp;
		}

	}


}
