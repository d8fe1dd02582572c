/*
 * Reads and updates per-level star counts held as a JSON string in Data.levelInfo under keys
 * "level1", "level2" and so on, and persists changes through SPUtil. It also supplies the button
 * coordinates for each map unit. Every call parses the whole string again.
 */
package com.galdalia.flyisland.utils;

import com.galdalia.flyisland.data.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelInfoManager {

	// 获得当前关卡
	public static int getCurrLev() {
		// Scans levels 1 to 50 and returns the first one with 0 stars; for example, level1 = 3 and
		// level2 = 0 gives 2. If all fifty have stars, a key is missing or the string is not valid
		// JSON, 50 is returned.
		try {
			JSONObject json = new JSONObject(Data.levelInfo);
			for (int i = 0; i < 50; i++) {
				int levNum = i + 1;
				int starNum = json.getInt("level" + levNum);
				if (starNum == 0) {
					return levNum;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 50;
	}

	public static int getStarNum(int levelNum) {

		// -2 marks a failed lookup: the JSON is invalid or there is no entry for that level.
		int starNum = -2;
		try {
			JSONObject json = new JSONObject(Data.levelInfo);
			starNum = json.getInt("level" + levelNum);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return starNum;
	}

	public static void setStarNum(int levelNum, int starNum) {

		try {
			JSONObject json = new JSONObject(Data.levelInfo);
			json.put("level" + levelNum, starNum);
			MyLog.i("LevelInfoManager","提交关卡星数信息到sp"+json.toString());
			// The in-memory copy is updated before the commit so later reads see the new count; on
			// a parse failure neither copy changes.
			Data.levelInfo = json.toString();
			SPUtil.commit("levelInfo",json.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	// 每个单元中10个关卡按钮的x,y坐标
	public static float[] getUnitBtnPlace(int id) {
		// Pairs are flattened: button k's x is at index 2k and its y at 2k+1. Only ids 0 to 4 are
		// handled, and any other id returns null.
		float[] place = null;
		switch(id) {
		case 0:
			place = new float[]{
					113, 120,
					203, 78,
					215, 171,
					186, 254,
					236, 324,
					430, 292,
					347, 250,
					532, 257,
					489, 191,
					604, 157
					};
			break;
		case 1:
			place = new float[]{
					210, 54,
					274, 129,
					209, 219,
					124, 271,
					294, 356, 
					437, 335,
					423, 264,
					367, 197,
					482, 145,
					593, 233
					};
			break;
		case 2:
			place = new float[]{
					568, 83,
					611, 179,
					588, 281,
					431, 181,
					312, 84,
					188, 98,
					252, 166,
					267, 248,
					334, 303,
					132, 310
					};
			break;
		case 3:
			place = new float[]{
					175, 274,
					145, 192,
					248, 162,
					338, 115,
					368, 176,
					568, 149,
					519, 212,
					545, 271,
					481, 333,
					233, 341
					};
			break;
		case 4:
			place = new float[]{
					233, 81,
					209, 147,
					190, 237,
					289, 321,
					314, 195,
					473, 181,
					602, 153,
					544, 243,
					623, 327,
					545, 367
					};
			break;
		}
		return place;
	}
}
