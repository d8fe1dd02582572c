/*
 * Small geometry and level-banding helpers.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.math.MathUtils;

public class MyMath {
	/**
	 * 等级1-50映射为0-4，每10级一档
	 */
	public static int change1_50To0_4(int lv) {
		// Integer division truncates toward zero: lv 25 gives 24/10 = 2, lv 0 gives -1/10 = 0, and
		// lv 60 gives 5, which is clamped to 4.
		return MathUtils.clamp((lv - 1) / 10, 0, 4);
	}

	/**
	 * 两点距离的平方
	 */
	public static float getA1toA2Dst2(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return dx * dx + dy * dy;
	}

	/**
	 * 点1指向点2的角度（度）
	 */
	public static float getAngle(float x1, float y1, float x2, float y2) {
		return MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
	}
}
