/*
 * Keeps daily task progress and reward-claim flags in Data arrays and saves each change under
 * per-id keys, with id 7 counting days on which ids 0–6 are all complete.
 */
package com.galdalia.flyisland.entity;

import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.javabean.TaskProperty;
import com.galdalia.flyisland.utils.SPUtil;

public class GameTask {

	public static GameTask getInst() {
		return INSTANCE;
	}

	private static GameTask INSTANCE = new GameTask();

	private GameTask() {

	}

	public void evolve(int taskId) {
		// Any id is incremented; the 0–6 range test only decides the cascade, which adds to 7 on
		// every later progress of 0–6 once all seven are complete.
		Data.taskCptPro[taskId]++;
		SPUtil.commit("taskCptPro" + taskId, Data.taskCptPro[taskId]);
		if (taskId >= 0 && taskId <= 6) {
			boolean isOneDayConpt = true;
			for (int i = 0; i < 7; i++) {
				if (!isTaskCpt(i)) {
					isOneDayConpt = false;
					break;
				}
			}
			if (isOneDayConpt) {
				evolve(7);
			}
		}
	}

	public void resetDayTask() {
		for (int i = 0; i < 8; i++) {
			String s= "taskCptPro" + i;
			Data.taskCptPro[i] = 0;
			SPUtil.commit(s, 0);
			s = "taskRewardsGet" + i;
			Data.taskRewardsGet[i] = false;
			SPUtil.commit(s, false);
		
		}
	}

	public boolean isTaskCpt(int taskId) {
		return Data.taskCptPro[taskId] >= new TaskProperty(taskId).upper;
	}

	public int getCompleteTaskNum(int min, int max) {
		int count = 0;
		for (int i = min; i <= max; i++) {
			// Counts ids in the inclusive min..max range that are complete but not yet claimed.
			if (isTaskCpt(i) && !Data.taskRewardsGet[i]) {
				count++;
			}
		}
		return count;
	}

}
