/*
 * Wraps one libGDX Preferences store named flyisland, which on Android is the SharedPreferences
 * file of that name that the tests read directly. Each commit writes one value and flushes it at
 * once, and each read returns the default when the key is absent.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * 本地存储（Android下为SharedPreferences），每次提交立即写入
 */
public class SPUtil {
	private static final String NAME = "flyisland";

	private static Preferences getSp() {
		// Looked up on every call rather than kept in a field, so it follows whichever Gdx.app is
		// current.
		return Gdx.app.getPreferences(NAME);
	}

	public static void commit(String key, int value) {
		getSp().putInteger(key, value).flush();
	}

	public static void commit(String key, long value) {
		getSp().putLong(key, value).flush();
	}

	public static void commit(String key, boolean value) {
		getSp().putBoolean(key, value).flush();
	}

	public static void commit(String key, String value) {
		getSp().putString(key, value).flush();
	}

	public static int getDataFromSp(String key, int defValue) {
		return getSp().getInteger(key, defValue);
	}

	public static long getDataFromSp(String key, long defValue) {
		return getSp().getLong(key, defValue);
	}

	public static boolean getDataFromSp(String key, boolean defValue) {
		return getSp().getBoolean(key, defValue);
	}

	public static String getDataFromSp(String key, String defValue) {
		return getSp().getString(key, defValue);
	}
}
