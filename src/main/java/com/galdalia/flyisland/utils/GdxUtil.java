/*
 * Static helpers that reach the running libGDX application and cast it to the game's own types.
 * They also hand Android-side work, the exit dialog and payments, to the activity's UI thread.
 */
package com.galdalia.flyisland.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dravora.PayUtil;
import com.galdalia.flyisland.GameMain;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.MainScreen;

public class GdxUtil {
	private static final String TELECOM_WEB = "http://wap.example/";

	public static GameMain getGameMain() {
		return (GameMain) Gdx.app.getApplicationListener();
	}

	public static FatherScreen getFatherScreen() {
		// Casts whatever screen is current, and getGameScreen and getMainScreen cast it again, so
		// a caller must know which screen is active or get a ClassCastException.
		return (FatherScreen) getGameMain().getScreen();
	}

	public static GameScreen getGameScreen() {
		return (GameScreen) getFatherScreen();
	}

	public static MainScreen getMainScreen() {
		return (MainScreen) getFatherScreen();
	}

	public static AndroidApplication getActivity() {
		// Holds only on the Android backend, where Gdx.app is the AndroidApplication itself.
		return (AndroidApplication) Gdx.app;
	}

	/**
	 * 退出确认框，确定后退出游戏
	 */
	public static void showExitDialog() {
		final AndroidApplication activity = getActivity();
		// Android dialogs must be built on the UI thread rather than the libGDX render thread, so
		// the builder runs in a Runnable posted to the activity's handler.
		activity.handler.post(new Runnable() {
			public void run() {
				// The negative button has a null listener, so it only dismisses the dialog and the
				// game keeps running.
				new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出游戏吗?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Gdx.app.exit();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}

	/**
	 * 更多游戏
	 */
	public static void openTelecomWeb() {
		Gdx.net.openURI(TELECOM_WEB);
	}

	/**
	 * 在UI线程发起支付
	 */
	public static void setPay(final PayUtil.PayType type) {
		final AndroidApplication activity = getActivity();
		// The type parameter is final so the Runnable can capture it, and the payment call runs on
		// the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				PayUtil.pay(activity, type);
			}
		});
	}
}
