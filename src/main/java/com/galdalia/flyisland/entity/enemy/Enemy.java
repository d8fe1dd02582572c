/*
 * Represents one skeleton-animated enemy whose starting life is scaled by the level and whose
 * size, draw offset and collision polygon come from its model number. The constructor copies the
 * enemy's stats, then init sets up its geometry, life bar and bullet bone. Each frame, act keeps
 * the polygon at the actor's position and, during speed-up, scrolls the enemy left and removes it
 * once it leaves the screen. addBullet turns the enemy's bullet script into bullet controllers on
 * the screen's shared groups. hurt subtracts damage and, on the first lethal hit, plays the death
 * sequence, including drops from bangThing and task progress for some models.
 */
package com.galdalia.flyisland.entity.enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Bone;
import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.entity.ProcesBarUI;
import com.galdalia.flyisland.entity.TaskChecker;
import com.galdalia.flyisland.entity.bullet.edit.B_Ctrl;
import com.galdalia.flyisland.entity.bullet.edit.ParseMFSV;
import com.galdalia.flyisland.entity.bullet.edit.SingleData;
import com.galdalia.flyisland.entity.effect.Roll;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.entity.javabean.EnemyProperty;
import com.galdalia.flyisland.extend.CollisionPolygon;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.SoundUtil;

import java.util.List;

public class Enemy extends SkeletonActor
{
	/**
	 * Source of the shared groups, effects, control and level data that every method here reaches
	 * into.
	 */
	private GameScreen screen;
	/**
	 * Set once, on the lethal hit in hurt; it then stops act from moving the enemy and stops a
	 * second death.
	 */
	public boolean isDestroy = false;
	/**
	 * Current life; it can fall below zero, and only the first crossing of zero counts as a kill.
	 */
	protected int life;
	protected int lifeUpper;
	protected int atk;
	private CollisionPolygon polygon;
	ProcesBarUI lifeBarUI;
	public String enemyId;
	public int enemyModelNum;
	public String animStr;
	public String bltFile;
	public String bltId;
	/**
	 * Bone named "bullet" in the skeleton; drawDebug marks it with a small square.
	 */
	public Bone bulletBone;
	
	public Enemy(GameScreen screen, EnemyProperty enemyProperty)
	{
		// The atlas path is built from the model number, so the model number picks the art that
		// init then fits a polygon to.
		super("role/enemy/enemy_" + enemyProperty.enemyModelNum + ".atlas", enemyProperty.animStr, true);
		this.screen = screen;
		
		// Level scaling never lowers life: level 3 gives 0.6, which is raised to 1 and leaves life
		// unchanged, while level 10 gives 2.0, so a base life of 50 becomes 100. The int cast
		// drops any fraction.
		float fac = (float) screen.gameProperty.levelNum * 0.2f;
		if (fac < 1)
		{
			fac = 1;
		}
		lifeUpper = (int) ((float)enemyProperty.life * fac);
		// Starts at full life, so draw hides the life bar until the first hit.
		life = lifeUpper;
		atk = enemyProperty.atk;
		enemyId = enemyProperty.enemyId;
		enemyModelNum = enemyProperty.enemyModelNum;
		animStr = enemyProperty.animStr;
		bltFile = enemyProperty.bltFile;		
		bltId = enemyProperty.bltId;
		
		init();
	}
	
	private void init()
	{		
		// 初始化包围盒
		switch (enemyModelNum)
		{
		case 1:
			setSize(88, 54);
			setPosOffset(45,16);
			polygon = new CollisionPolygon(new float[]
			{  3,20, 84,2, 47,40 }, getX(), getY());
			break;
		case 2:
			setSize(82, 91);
			setPosOffset(37,2);
			polygon = new CollisionPolygon(new float[]
			{  1,19, 36,0, 82,18, 62,47, 19,46 }, getX(), getY());
			break;
		case 3:
			setSize(55, 45);
			setPosOffset(20,-2);
			polygon = new CollisionPolygon(new float[]
			{ -1,11, 46,1, 49,20, 3,27 }, getX(), getY());
			break;
		case 4:
			setSize(112, 73);
			setPosOffset(40,-3);
			polygon = new CollisionPolygon(new float[]
			{ -1,26, 42,0, 109,23, 46,54 }, getX(), getY());
			break;
		case 5:
			setSize(87, 75);
			setPosOffset(44,5);
			polygon = new CollisionPolygon(new float[]
			{ 0,22, 42,3, 91,27, 45,53 }, getX(), getY());
			break;
		case 6:
			setSize(85, 53);
			setPosOffset(41,1);
			polygon = new CollisionPolygon(new float[]
			{ 4,17, 43,0, 78,6, 21,53 }, getX(), getY());
			break;
		case 7:
			setSize(105, 64);
			setPosOffset(40,0);
			polygon = new CollisionPolygon(new float[]
			{ 5,15, 29,-1, 106,12, 50,50, 12,48 }, getX(), getY());
			break;
		case 8:
			setSize(77, 67);
			setPosOffset(36,1);
			polygon = new CollisionPolygon(new float[]
			{ 0,12, 36,-1, 75,20,74,50, 33,68, -2,50 }, getX(), getY());
			break;
		case 9:
			setSize(73, 57);
			setPosOffset(38,0);
			polygon = new CollisionPolygon(new float[]
			{ -3,22, 18,-1, 57,1, 74,16, 63,50, 14,55 }, getX(), getY());
			break;
		case 10:
			setSize(141, 57);
			setPosOffset(62,1);
			polygon = new CollisionPolygon(new float[]
			{ 0,25, 33,1, 69,1, 85,26, 66,54, 23,54 }, getX(), getY());
			break;
		case 11:
			setSize(90, 92);
			setPosOffset(42,0);
			polygon = new CollisionPolygon(new float[]
			{ -1,39, 22,2, 61,0, 90,34, 89,75, 64,89, 16,90 }, getX(), getY());
			break;
		case 12:
			setSize(142, 128);
			setPosOffset(65,1);
			polygon = new CollisionPolygon(new float[]
			{ 15,6, 127,12, 130,89, 2,83 }, getX(), getY());
			break;
		case 13:
			setSize(89, 129);
			setPosOffset(46,1);
			polygon = new CollisionPolygon(new float[]
			{ -1,62, 41,42, 52,2, 72,2, 89,30, 45,127, 6,108 }, getX(), getY());
			break;
		case 14:
			setSize(150, 115);
			setPosOffset(74,-1);
			polygon = new CollisionPolygon(new float[]
			{ 0,37, 41,0, 117,1, 149,26, 121,93, 30,93 }, getX(), getY());
			break;
		case 15:
			setSize(216, 115);
			setPosOffset(103,0);
			polygon = new CollisionPolygon(new float[]
			{ 0,37, 40,1, 167,-1, 219,37, 155,111, 56,109 }, getX(), getY());
			break;
		case 16:
			setSize(129, 76);
			setPosOffset(64,-3);
			polygon = new CollisionPolygon(new float[]
			{ 0,30, 27,1, 95,1, 130,34, 106,72, 34,70 }, getX(), getY());
			break;
		case 17:
			setSize(102, 91);
			setPosOffset(52,0);
			polygon = new CollisionPolygon(new float[]
			{ -1,38, 27,-1, 78,-1, 102,35, 82,78, 25,79 }, getX(), getY());
			break;
		case 18:
			setSize(104, 92);
			setPosOffset(43,1);
			polygon = new CollisionPolygon(new float[]
			{ 2,50, 25,27, 65,24, 88,61, 69,92, 16,90 }, getX(), getY());
			break;
		case 19:
			setSize(89, 128);
			setPosOffset(46,-3);
			polygon = new CollisionPolygon(new float[]
			{ -1,61, 46,1, 83,11, 85,125, 16,126 }, getX(), getY());
			break;
		case 20:
			setSize(68, 66);
			setPosOffset(33,-1);
			polygon = new CollisionPolygon(new float[]
			{ 1,19, 24,-1, 45,-2, 67,18, 68,43, 48,64, 16,64, 2,48 }, getX(), getY());
			break;
		case 21:
			setSize(197, 165);
			setPosOffset(85,4);
			polygon = new CollisionPolygon(new float[]
			{ 0,51, 42,1, 132,0, 191,46, 191,100, 122,127, 29,129 }, getX(), getY());
			break;
		case 22:
			setSize(164, 144);
			setPosOffset(76,-3);
			polygon = new CollisionPolygon(new float[]
			{1,44,54,-1,123,0,125,132,51,132}, getX(), getY());
			break;
		case 23:
			setSize(164, 132);
			setPosOffset(74,7);
			polygon = new CollisionPolygon(new float[]
			{6,24,138,-1,165,71,123,116,36,128,-2,77}, getX(), getY());
			break;
		case 24:
			setSize(143, 179);
			setPosOffset(72,-6);
			polygon = new CollisionPolygon(new float[]
			{0,108,60,2,126,19,133,141,62,174}, getX(), getY());
			break;
		case 25:
			setSize(161, 148);
			setPosOffset(64,-2);
			polygon = new CollisionPolygon(new float[]
			{-1,54,34,1,118,1,160,56,158,107,68,146,8,114}, getX(), getY());
			break;
		case 26:
			setSize(171, 141);
			setPosOffset(90,2);
			polygon = new CollisionPolygon(new float[]
			{0,40,41,-1,140,0,170,47,170,110,94,141,50,141}, getX(), getY());
			break;
		case 27:
			setSize(130, 124);
			setPosOffset(65,0);
			polygon = new CollisionPolygon(new float[]
			{2,4,121,9,124,63,69,122,20,118}, getX(), getY());
			break;
		case 28:
			setSize(214, 228);
			setPosOffset(91,-2);
			polygon = new CollisionPolygon(new float[]
			{126,1,189,0,191,98,93,218,39,184,126,84}, getX(), getY());
			break;
		case 29:
			setSize(158, 103);
			setPosOffset(85,2);
			polygon = new CollisionPolygon(new float[]
			{-1,43,102,1,152,2,157,34,153,100,29,100}, getX(), getY());
			break;
		case 30:
			setSize(163, 188);
			setPosOffset(66,-3);
			polygon = new CollisionPolygon(new float[]
			{3,76,26,49,82,48,160,76,161,110,88,145,27,145,3,111}, getX(), getY());
			break;
		case 31:
			setSize(181, 219);
			setPosOffset(90,0);
			polygon = new CollisionPolygon(new float[]
			{2,1,179,1,168,52,144,61,140,217,69,216,38,58,2,46}, getX(), getY());
			break;
		case 32:
			setSize(84, 166);
			setPosOffset(41,1);
			polygon = new CollisionPolygon(new float[]
			{6,0,75,-1,74,139,7,138}, getX(), getY());
			break;
		case 33:
			setSize(144, 286);
			setPosOffset(61,-3);
			polygon = new CollisionPolygon(new float[]
			{-2,69,45,-1,82,-1,141,94,140,264,80,285,26,241}, getX(), getY());
			break;
		default:
			break;
		}
		// Runs after the switch so the origin is the centre of the size just chosen.
		setOrigin(Align.center);
		lifeBarUI = new ProcesBarUI("img/game/lifeBg.png", "img/game/lifeFill.png", 1, 0, 0);
		bulletBone = skeleton.findBone("bullet");
		setTime(MathUtils.random(0f, 5f));// 调整相位，使敌机产生不规则位移
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		// The bar shows only after damage: it is centred above the actor, and its fill is life
		// over max life, so 30 of 120 fills a quarter.
		if (life < lifeUpper)
		{
			lifeBarUI.setPosition(getX() + getWidth() / 2 - lifeBarUI.getWidth() / 2, getY() + getHeight());
			lifeBarUI.setFactor((float) life / (float) lifeUpper);
			lifeBarUI.draw(batch, parentAlpha);
		}
	}

	@Override
	public void drawDebug(ShapeRenderer shapes)
	{
		super.drawDebug(shapes);
		shapes.setColor(Color.RED);
		shapes.polygon(polygon.getTransformedVertices());
		shapes.setColor(Color.BLUE);
		// Ends the current shape batch and restarts it in Filled mode so the bullet bone can be
		// drawn as a solid 6 by 6 square centred on the bone. The renderer is left in Filled mode
		// afterwards.
		shapes.end();
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.rect(getSkelX() +bulletBone.getWorldX()-3, getSkelY()+ bulletBone.getWorldY()-3, 6,6);
	}

	public void setTrack(ActionTrack track)
	{
		// Centres the actor on the track's start point, then moves the polygon to match before the
		// enemy hands itself to the track.
		setPosition(track.x - getWidth() / 2, track.y - getHeight() / 2);
		polygon.setPosition(getX(), getY());
		track.addTrack(this);
	}
	
	public void addBullet()
	{
		String fileName = bltFile;
		// The literal string "NULL" marks an enemy that fires nothing.
		if (!fileName.equals("NULL"))
		{
			String result = Gdx.files.internal(fileName).readString();
			List<SingleData> dataList = ParseMFSV.parseBulletData(result);
			BulletProperty bp = TableFactory.getInst().getBullet(bltId);
			// The atk of the BulletProperty looked up for bltId is set before any controller is
			// built, so every controller created in the loop sees this enemy's atk.
			bp.atk = atk;	// 敌机子弹的攻击力单独赋值
			// Each parsed entry becomes its own controller, and all of them fire into the screen's
			// enemy bullet group.
			for (int i = 0; i < dataList.size(); i++)
			{
				SingleData singleData = dataList.get(i);
				B_Ctrl b_Ctrl = new B_Ctrl(screen, bp, this, screen.enemyBltGroup, singleData.getCtrlData(), singleData.getBulletData());
				screen.b_CtrlGroup.addActor(b_Ctrl);// 子弹控制组件进行初始化
			}
		}
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (!isDestroy)
		{
			// During speed-up the enemy also moves left by the background speed on every call,
			// independent of delta, and leaves the stage once its right edge passes x = 0.
			if(screen.control.isSpeedUp)
			{
				moveBy(-screen.back.getSpeed(), 0);
				if(getRight()<0) remove();
			}
			// Keeps collision in step with any movement from super.act or the scroll above; once
			// destroyed, the polygon stops following.
			polygon.setPosition(getX(), getY());
		}
	}

	/**
	 * Returns true only for the hit that first brings life to 0 or below; the death runs once. Life may go negative.
	 */
	public boolean hurt(int atk)
	{
		boolean isDie = false;
		life -= atk;
		// The isDestroy check makes overkill hits still lower life without replaying the death.
		if (life <= 0 && !isDestroy)
		{
			isDestroy = true;
			screen.control.taskChecker.taskEventEvolve(TaskChecker.EventType.destroyEnemy);
			// MathUtils.random(int, int) includes both ends, so one of four sounds is picked.
			SoundUtil.playSound("bang"+MathUtils.random(0, 3));
			// Models 1 to 10 use the first explosion effect, and all larger models use the second.
			if (enemyModelNum<=10)
			{
				screen.effect.addBangEffect(getCenX(), getCenY());
			}
			else
			{
				screen.effect.addBangEffect1(getCenX(), getCenY());
			}
			// Removed first, so a dying boss no longer blocks the speed-up that bangThing starts.
			remove();
			bangThing();
			isDie = true;
			taskCheck49_68();
		}
		return isDie;
	}

	public void bangThing()
	{
		int model = enemyModelNum;
		if ("32".equals(enemyId))
		{
			DataDealUtil.change(DataDealUtil.DataKind.point, Integer.parseInt(currName));
		}
		// Drops depend on the model range: models 1 to 10 give one random pickup, models 11 to 20
		// give a roll pickup, and any other model starts speed-up and gives a larger roll pickup.
		if (model >= 1 && model <= 10)
		{
			// With more than 10 pickups already present, the method returns here, which also skips
			// the buff roll below.
			if (screen.eatableGroup.getChildren().size>10)
			{
				return;
			}
			screen.eatableGroup.addRandomEatable(getCenX(), getCenY());
		}
		else if (model >= 11 && model <= 20)
		{
			screen.eatableGroup.addRollEatable(getCenX(), getCenY(), new Roll[]
			{ new Roll(1, 1), new Roll(0, 3), new Roll(2, 8) });
		}
		else
		{
			screen.control.setSpeedUp(true);//此处触发
			screen.eatableGroup.addRollEatable(getCenX(), getCenY(), new Roll[]
			{ new Roll(1, 1), new Roll(0, 5), new Roll(0, 10), new Roll(2, 15) });
		}
		// A buff drops with odds of 1 in 23. Within that, 1 in 4 gives kind 0 and the rest give
		// kind 1, so overall kind 0 drops 1 time in 92 and kind 1 drops 3 times in 92.
		if (MathUtils.random(0, 22) == 1)
		{
			if(MathUtils.random(0, 3) == 1)
			{
				screen.eatableGroup.addBuff(0,this);
			}
			else
			{
				screen.eatableGroup.addBuff(1,this);
				
			}
		}				
	
	}
	
	private void taskCheck49_68()
	{
		// Each of models 22, 24, 26, 28 and 30 advances four consecutive task ids. For example,
		// model 22 advances 49 to 52 and model 30 advances 65 to 68, while other models advance
		// none.
		switch(enemyModelNum)
		{
		case 22:
			for(int i=49;i<=52;i++)
			{
				GameTask.getInst().evolve(i);
			}
			break;
		case 24:
			for(int i=53;i<=56;i++)
			{
				GameTask.getInst().evolve(i);
			}
			break;
		case 26:
			for(int i=57;i<=60;i++)
			{
				GameTask.getInst().evolve(i);
			}
			break;
		case 28:
			for(int i=61;i<=64;i++)
			{
				GameTask.getInst().evolve(i);
			}
			break;
		case 30:
			for(int i=65;i<=68;i++)
			{
				GameTask.getInst().evolve(i);
			}
			break;
		}
	}
	
	/**
	 * May be negative after a lethal hit.
	 */
	public int getLife()
	{
		return life;
	}

	public int getAtk()
	{
		return atk;
	}

	public CollisionPolygon getPolygon()
	{
		return polygon;
	}

	public int getEnemyModelNum()
	{
		return enemyModelNum;
	}
	
}
