/*
 * Holds the objectives for the current level and checks them. The constructor reads
 * gameProperty.levelNum, and getTask adds that level's objectives. Callers then report game events
 * through taskEventEvolve, which passes each event to every objective, and ask isCompleteTask
 * whether all objectives are met. The survival and countdown objectives also act on the screen
 * themselves when they reach their limits.
 */
package com.galdalia.flyisland.entity;

import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.screen.GameScreen;

public class TaskChecker {
	public Array<TaskProgress> tasks;
	private GameScreen screen;
	/**
	 * Text of the first unmet objective found by the last isCompleteTask call that returned false;
	 * null before any such call.
	 */
	private String noCptTaskDescribe;
	
	public TaskChecker(GameScreen screen) {
		this.screen = screen;
		tasks = new Array<TaskChecker.TaskProgress>();
		getTask();
	}

	/** 完成所有任务 */
	public boolean isCompleteTask()
	{
		boolean result = true;
		// A level with no objectives counts as complete.
		if(tasks.size == 0) return true;
		for (int i = 0; i < tasks.size; i++) 
		{
			TaskProgress taskProgress = tasks.get(i);
			if(taskProgress.isComplete() == false)
			{
				noCptTaskDescribe = taskProgress.getDescribe();
				 result = false;
				 break;
			}
		}
		return result;
	}
	public String getNoCptTaskDescribe() {
		return noCptTaskDescribe;
	} 
	
	public void taskEventEvolve(EventType evtType)
	{
		for (int i = 0; i < tasks.size; i++) 
		{
			tasks.get(i).taskUpDate(evtType);
		}
	}
	
	/**
	 * Each call appends objectives. Levels missing from the switch get none, so isCompleteTask
	 * then always returns true.
	 */
	public void getTask()
	{
		int levNum = screen.gameProperty.levelNum;
		switch (levNum) {
		case 31:
		case 44:
		{
			tasks.add(new TimeProgress(60));
			tasks.add(new DestroyEnemyProgress(0, 80));
			break;
		}
		case 3:
		case 8:
		case 13:
		case 18:
		{
			tasks.add(new TimeProgress(80));
			tasks.add(new DestroyEnemyProgress(0, 50));
			break;
		}
		case 33:
		case 38:
		{
			tasks.add(new DestroyEnemyProgress(0, 50));
			tasks.add(new HeroHurtProgress(0, 3));
			break;
		}
		case 41:
		case 49:
		{
			tasks.add(new TimeProgress(50));
			tasks.add(new DestroyEnemyProgress(0, 100));
			break;
		}
		case 23:
		case 28:
		{
			tasks.add(new DestroyEnemyProgress(0, 30));
			tasks.add(new HeroHurtProgress(0, 2));
			break;
		}
		case 43:
		case 48:
		{
			tasks.add(new DestroyEnemyProgress(0, 80));
			tasks.add(new HeroHurtProgress(0, 3));
			break;
		}
		case 22:
		case 27:
		case 32:
		case 37:
		{
			tasks.add(new SurvivalProgress(0, 60));
			break;
		}
		case 46:
		{
			tasks.add(new DestroyEnemyProgress(0, 100));
			tasks.add(new HeroHurtProgress(0, 5));
			break;
		}
		case 34:
		case 39:
		{
			tasks.add(new HeroHurtProgress(0, 1));
			break;
		}
		case 4:
		case 9:
		{
			tasks.add(new HeroHurtProgress(0, 5));
			break;
		}
		case 12:
		case 17:
		case 2:
		case 7:
		{
			tasks.add(new SurvivalProgress(0, 30));
			break;
		}
		case 47:
		case 42:
		{
			tasks.add(new SurvivalProgress(0, 90));
			break;
		}
		case 24:
		case 29:
		case 36:
		{
			tasks.add(new HeroHurtProgress(0, 2));
			break;
		}
		case 14:
		case 19:
		{
			tasks.add(new HeroHurtProgress(0, 3));
			break;
		}
		default:
			break;
		}
	}
	
	public enum EventType
	{
		time,destroyEnemy,heroHurtProgress
	}
	
	class DestroyEnemyProgress extends TaskProgress
	{
		public DestroyEnemyProgress(int count, int completeCount) 
		{
			super(count, completeCount);
		}

		@Override
		public boolean isComplete() {
			// Met once enough destroyEnemy events arrive, e.g. 80 of 80.
			return count >= completeCount;
		}

		@Override
		public void taskUpDate(EventType type) {
			if(type == EventType.destroyEnemy)
			{
				count++;
			}
		}

		@Override
		public String getDescribe() {
			return "击败怪物:"+count + "/" + completeCount+"个";
		}
	}
	
	class HeroHurtProgress extends TaskProgress
	{
		public HeroHurtProgress(int count, int completeCount) 
		{
			super(count, completeCount);
		}

		@Override
		public boolean isComplete() {
			// Met from the start and lost once hits exceed the limit: with a limit of 3, the
			// fourth hit makes count 4 and fails it.
			return count <= completeCount;
		}

		@Override
		public void taskUpDate(EventType type) {
			if(type == EventType.heroHurtProgress)
			{
				count++;
			}
			
		}

		@Override
		public String getDescribe() {
			return "受击不超过:"+count + "/" + completeCount+"次";
		}
	}
	
	class SurvivalProgress extends TaskProgress
	{
		public SurvivalProgress(int count, int completeCount) {
			super(count, completeCount);
		}

		@Override
		public boolean isComplete() {
			return count >= completeCount;
		}

		@Override
		public void taskUpDate(EventType type) {
			// With a limit of 60 this is met at the 60th time event. The 61st pulls count back to
			// 60, stops enemy spawning and sets control.isEnemyEmptyWin, and each later event
			// repeats this.
			if(type == EventType.time)
			{
				count++;
				if(count > completeCount)
				{
					count = completeCount;
					screen.enemyBlockGeneratorGroup.setAddEnemy(false);
					screen.control.isEnemyEmptyWin = true;
				}
			}
		}

		@Override
		public String getDescribe() {
			return "坚持存活:"+count + "/" + completeCount+"秒";
		}
	}
	
	class TimeProgress extends TaskProgress
	{
		/** 
		 * 倒计时, 从count递减到completeCount(0)
		 */
		public TimeProgress(int count) {
			super(count, 0);
		}

		@Override
		public boolean isComplete() {
			return count >= completeCount;
		}

		@Override
		public void taskUpDate(EventType type) {
			// Counts down one per time event, e.g. from 80 to 0. At 0 it is held there, and
			// checkPassLevel runs on that event and on every later time event.
			if(type == EventType.time)
			{
				count--;
				if(count <= completeCount)
				{
					count = completeCount;
					screen.control.checkPassLevel();
				}
			}
		}

		@Override
		public String getDescribe() {
			return "目标计时:"+count + "秒";
		}
	}
	
	abstract class TaskProgress
	{
		public TaskProgress(int count, int completeCount) {
			this.count = count;
			this.completeCount = completeCount;
		}
		/**
		 * Current progress and target, compared in the direction each subclass defines.
		 */
		int count;//当前计数
		int completeCount;//完成计数
		public abstract boolean isComplete();
		public abstract void taskUpDate(EventType type);
		public abstract String getDescribe();
	}
	
}
