/*
 * Holds the player's whole saved state as static fields that the rest of the game reads and
 * changes directly. Field initialisers and the static block give the values for a fresh player.
 * dataInit then overwrites each field from SPUtil, under keys built from the field name plus an
 * index, with those same values as defaults. After that it initialises DataDealUtil and the
 * tables, and on a new login day it resets daily tasks and grants the VIP reward. Keys written
 * elsewhere, such as "propsNum10" in PayUtil, must match these names.
 */
package com.galdalia.flyisland.data;

import com.galdalia.flyisland.entity.GameTask;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.screen.LoadingScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.LoginTimeUtils;
import com.galdalia.flyisland.utils.SPUtil;

import java.util.LinkedList;

/**
 * 玩家数据，启动时由dataInit从本地存储读取
 */
public class Data {
	public static int coin, coinEn, gem, gemEn, pointTicket, pointTicketEn;
	/**
	 * A fresh player starts with full power.
	 */
	public static int power = Const.POWER_UPPER;
	public static long lastPowerTime;
	public static int vipPoint;
	// 0 girl, 1 boy
	public static int roleType;
	public static int petType;
	public static int roleLv = 1;
	/**
	 * The length of petLvs drives the loop that also fills isBuyPet, so both arrays must keep the
	 * same length.
	 */
	public static int[] petLvs = { 1, 1, 1, 1, 1 };
	// 0-9 props, 10 pet coins
	public static int[] propsNum = new int[11];
	// three quick-bar slots, -1 is an empty slot
	public static LinkedList<Integer> fastBar = new LinkedList<Integer>();
	/**
	 * The first two pets are owned by default, matching the i < 2 default in dataInit.
	 */
	public static boolean[] isBuyPet = { true, true, false, false, false };
	public static boolean isMainGuideOk, isGameGuideOk, isUpgradeGuideOk;
	public static boolean isVibraOn = true;
	// level1..level50: -1 locked, 0 open, 1-3 stars
	public static String levelInfo = getDefLevelInfo();
	/**
	 * taskRewardsGet is filled in the same loop as this array, so the two must stay the same
	 * length.
	 */
	public static int[] taskCptPro = new int[69];
	public static boolean[] taskRewardsGet = new boolean[69];
	// JSON array; FriendGroup appends by cutting the closing "\n]"
	private static final String DEF_FRIENDS = "[\n\t{\n\t\"name\":\"阿飞\",\n\t\"hType\":0,\n\t\"hLv\":5,\n\t\"pType\":0,\n\t\"pLv\":5\n\t}\n]";
	public static String friendsDataJson = DEF_FRIENDS;
	public static String name = "";
	public static HeroProperty selectFriend;

	static {
		// Three -1 entries give a fresh quick bar with every slot empty.
		for (int i = 0; i < 3; i++) {
			fastBar.add(-1);
		}
	}

	/**
	 * Builds the default progress object with only level 1 open, giving
	 * "{\"level1\":0,\"level2\":-1, ... ,\"level50\":-1}".
	 */
	private static String getDefLevelInfo() {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 1; i <= 50; i++) {
			// The comma is skipped before the first entry so the result stays valid JSON.
			sb.append(i == 1 ? "" : ",").append("\"level").append(i).append("\":").append(i == 1 ? 0 : -1);
		}
		return sb.append("}").toString();
	}

	/**
	 * Must run before any other code reads Data, because every field is replaced here.
	 */
	public static void dataInit(LoadingScreen screen) {
		name = SPUtil.getDataFromSp("name", "");
		roleType = SPUtil.getDataFromSp("roleType", 0);
		petType = SPUtil.getDataFromSp("petType", 0);
		roleLv = SPUtil.getDataFromSp("roleLv", 1);
		power = SPUtil.getDataFromSp("power", Const.POWER_UPPER);
		lastPowerTime = SPUtil.getDataFromSp("lastPowerTime", 0L);
		vipPoint = SPUtil.getDataFromSp("vipPoint", 0);
		for (int i = 0; i < petLvs.length; i++) {
			petLvs[i] = SPUtil.getDataFromSp("petLvs" + i, 1);
			isBuyPet[i] = SPUtil.getDataFromSp("isBuyPet" + i, i < 2);
		}
		for (int i = 0; i < propsNum.length; i++) {
			propsNum[i] = SPUtil.getDataFromSp("propsNum" + i, 0);
		}
		// The static block has already put three -1 entries in the bar; without clearing it, the
		// bar would grow to six.
		fastBar.clear();
		for (int i = 0; i < 3; i++) {
			fastBar.add(SPUtil.getDataFromSp("fastBar" + i, -1));
		}
		for (int i = 0; i < taskCptPro.length; i++) {
			taskCptPro[i] = SPUtil.getDataFromSp("taskCptPro" + i, 0);
			taskRewardsGet[i] = SPUtil.getDataFromSp("taskRewardsGet" + i, false);
		}
		isMainGuideOk = SPUtil.getDataFromSp("isMainGuideOk", false);
		isGameGuideOk = SPUtil.getDataFromSp("isGameGuideOk", false);
		isUpgradeGuideOk = SPUtil.getDataFromSp("isUpgradeGuideOk", false);
		isVibraOn = SPUtil.getDataFromSp("isVibraOn", true);
		levelInfo = SPUtil.getDataFromSp("levelInfo", getDefLevelInfo());
		friendsDataJson = SPUtil.getDataFromSp("friendsDataJson", DEF_FRIENDS);
		// Runs only after every field has been loaded from storage.
		DataDealUtil.initData();
		TableFactory.getInst().init();
		// 跨天：重置每日任务并发放VIP每日奖励
		if (LoginTimeUtils.getInst().isGetGift(SPUtil.getDataFromSp("lastLoginTime", 0L)) != 0) {
			GameTask.getInst().resetDayTask();
			Const.getVipReward();
			SPUtil.commit("lastLoginTime", System.currentTimeMillis());
		}
	}
}
