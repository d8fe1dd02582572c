/*
 * Builds scene2d actions that repeat forever: a steady spin, an up-and-down bob and a pulse
 * between two scales; each call returns its own action for one actor.
 */
package com.galdalia.flyisland.utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ActionFactory {
	/**
	 * 永远旋转
	 */
	public static Action foreverRotate() {

		// One full turn every 2 seconds, so 180 degrees per second.
		return (forever(rotateBy(360f, 2f)));
	}

	/**
	 * 上下摆动的动画
	 * 
	 * @param distance--振幅
	 * @param time
	 *            --摆动的时间，总时间是这个值的两倍
	 */
	public static Action wave(float distance, float time) {

		return forever(sequence(moveBy(0f, distance, time), moveBy(0f, -distance, time)));
	}

	// 在两个缩放值之间循环缩放
	public static Action scale(float min,float max,float time) {
		return forever(sequence(scaleTo(min, min, time), scaleTo(max, max, time)));
	}
}
