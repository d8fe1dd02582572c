/*
 * Holds one block of enemy spawn settings and, when run, spawns one enemy per start point of its
 * track after a delay. exe schedules the spawn, unexe cancels it, and addEnemy builds the enemies,
 * their tracks and their bullets.
 */
package com.galdalia.flyisland.entity.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.galdalia.flyisland.entity.javabean.EnemyProperty;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.utils.GdxUtil;

/**
 * 表示一个区块对象，一个区块里包含了该区块内的入侵怪设置信息
 */
public class EnemyBlockGenerator
{
	String trackId;             //路线id
	String enemyId;             //入侵怪类型
	float waitTime;             //等待时间
	float trackSpeedScale;      //路线速度倍数
	boolean isExeTimer = false; //是否执行了计时
	boolean isCompltExe = false;//是否执行完毕
	
	private GameScreen screen = GdxUtil.getGameScreen();
	
	public EnemyBlockGenerator(BlockProperty blockProperty)
	{
		trackId = blockProperty.trackId;
		enemyId = blockProperty.enemyId;
		waitTime = blockProperty.waitTime;
		trackSpeedScale = blockProperty.trackSpeedScale;
	}
	
	public void exe()
	{
		isExeTimer = true;
		// Characters 3 and 4 of enemyId are read as a two-digit model number. Models 21 to 31 show
		// a warning before the spawn.
		int model = Integer.parseInt(enemyId.substring(3, 5));
		if (model >= 21 && model <= 31)
		{
			screen.effect.addWarningIcon();
		}
		// addEnemy runs once, waitTime seconds later, on libGDX's shared Timer instance.
		Timer.schedule(new Timer.Task()
		{
			@Override
			public void run()
			{
				addEnemy();
			}
		}, waitTime);
	}
	
	public void unexe()
	{
		isExeTimer = false;
		// Clears every task on the shared Timer, including pending spawns from other blocks.
		Timer.instance().clear();
	}

	public void addEnemy()
	{
		isCompltExe = true;
		
		TrackLibProperty trackLibProperty = TableFactory.getInst().getTrack(trackId);
		// enemyPos is read as flat x,y pairs, so a length of 6 gives three enemies, and a trailing
		// odd value is ignored.
		int enemyCount = trackLibProperty.enemyPos.length / 2;
		Vector2[] enemyPosV = new Vector2[enemyCount];
		for (int i = 0, j = 0; i < enemyPosV.length; i++, j += 2)
		{
			enemyPosV[i] = new Vector2(trackLibProperty.enemyPos[j], trackLibProperty.enemyPos[j + 1]);
		}
		EnemyProperty enemyProperty = TableFactory.getInst().getEnemy(enemyId);
		ActionTrack track;
		Enemy enemy;
		for(int i=0;i<enemyCount;++i)
		{
			enemy = new Enemy(screen, enemyProperty);
			// Each enemy gets its own track starting at its own point, sharing the path, random
			// factor and speed scale.
			track = new ActionTrack(enemyPosV[i].x, enemyPosV[i].y, trackLibProperty.track, trackLibProperty.randomFac, trackSpeedScale);
			enemy.setTrack(track);//添加路径
			enemy.addBullet();	  //添加子弹
			screen.enemyGroup.addActor(enemy);
		}
	}

}
