package com.galdalia.flyisland.entity.javabean;

import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.SPUtil;

/**
 * A task by id, as GameTask advances them: 0-7 daily, 8-31 normal, 32-68 achievements. upper is
 * the progress that completes it; the rewards are what getreward grants.
 */
public class TaskProperty {
	public int upper;
	public String des;
	public int vipPoint, coin, gem, petCoin, pointTicket;
	/** how many kinds of reward the task gives */
	public int rewardsKindNum;

	private static final String[] DAY_DES = { "完成闯关3次", "完成竞技1次", "升级人物1次", "升级宠物1次", "购买道具1次", "使用道具1次", "复活1次", "完成全部日常任务" };
	/** upper, vipPoint, coin, gem, petCoin, pointTicket of the daily tasks */
	private static final int[][] DAY = { { 3, 10, 500, 0, 0, 0 }, { 1, 0, 500, 0, 0, 1 }, { 1, 0, 300, 0, 0, 0 }, { 1, 0, 300, 0, 0, 0 },
			{ 1, 0, 200, 0, 0, 0 }, { 1, 0, 200, 0, 0, 0 }, { 1, 0, 0, 5, 0, 0 }, { 1, 20, 0, 20, 0, 2 } };
	private static final int[] UP_TIMES = { 5, 10, 15, 20, 30, 40, 49 };
	private static final int[] LEVEL_TIMES = { 10, 20, 50, 100, 200, 300, 500, 1000 };
	private static final int[] SPORT_TIMES = { 5, 10, 20, 50, 100 };
	private static final int[] BOSS_TIMES = { 1, 10, 50, 100 };

	public TaskProperty(int taskId) {
		upper = 1;
		if (taskId <= 7) {
			int[] d = DAY[taskId];
			des = DAY_DES[taskId];
			set(d[0], d[1], d[2], d[3], d[4], d[5]);
		} else if (taskId <= 14) {// 人物升级次数
			int i = taskId - 8;
			des = "升级人物" + UP_TIMES[i] + "次";
			set(UP_TIMES[i], 0, 1000 * (i + 1), 5 * (i + 1), 0, 0);
		} else if (taskId <= 21) {// 宠物升级次数
			int i = taskId - 15;
			des = "升级宠物" + UP_TIMES[i] + "次";
			set(UP_TIMES[i], 0, 1000 * (i + 1), 0, i + 1, 0);
		} else if (taskId <= 31) {// 章节奖励: levels 5, 10 .. 50
			int i = taskId - 22;
			des = "通过第" + (i + 1) * 5 + "关";
			set(1, 0, 0, 10 * (i + 1), i + 1, 1);
		} else if (taskId <= 35) {// nothing advances these
			des = "敬请期待";
		} else if (taskId <= 43) {// 闯关次数
			int i = taskId - 36;
			des = "完成闯关" + LEVEL_TIMES[i] + "次";
			set(LEVEL_TIMES[i], 10 * (i + 1), 500 * (i + 1), 0, 0, 0);
		} else if (taskId <= 48) {// 竞技次数
			int i = taskId - 44;
			des = "完成竞技" + SPORT_TIMES[i] + "次";
			set(SPORT_TIMES[i], 0, 500 * (i + 1), 0, 0, 2 * (i + 1));
		} else {// BOSS models 22, 24, 26, 28, 30, four tasks each
			int boss = (taskId - 49) / 4;
			int i = (taskId - 49) % 4;
			des = "击败" + (boss + 1) + "号BOSS" + BOSS_TIMES[i] + "次";
			set(BOSS_TIMES[i], 0, 0, 10 * (i + 1) * (boss + 1), 0, i + 1);
		}
	}

	private void set(int upper, int vipPoint, int coin, int gem, int petCoin, int pointTicket) {
		this.upper = upper;
		this.vipPoint = vipPoint;
		this.coin = coin;
		this.gem = gem;
		this.petCoin = petCoin;
		this.pointTicket = pointTicket;
		for (int n : new int[] { vipPoint, coin, gem, petCoin, pointTicket }) {
			if (n != 0) {
				rewardsKindNum++;
			}
		}
	}

	/** 领取奖励: grants and saves every reward the task shows */
	public void getreward() {
		if (coin != 0) {
			DataDealUtil.change(DataKind.coin, coin);
		}
		if (gem != 0) {
			DataDealUtil.change(DataKind.gem, gem);
		}
		if (pointTicket != 0) {
			DataDealUtil.change(DataKind.point, pointTicket);
		}
		if (petCoin != 0) {
			Data.propsNum[10] += petCoin;
			SPUtil.commit("propsNum10", Data.propsNum[10]);
		}
		if (vipPoint != 0) {
			Data.vipPoint += vipPoint;
			SPUtil.commit("vipPoint", Data.vipPoint);
		}
	}
}
