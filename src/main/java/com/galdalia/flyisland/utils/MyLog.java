/*
 * Logs through libGDX only when the build's DEBUG flag is set, so release builds print nothing.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Gdx;
import com.galdalia.flyisland.offchan.BuildConfig;

/**
 * 调试日志，只在调试版输出
 */
public class MyLog {
	public static void i(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Gdx.app.log(tag, msg);
		}
	}
}
