/*
 * Shows a short toast from any thread by posting it to the Android application's handler, skipping
 * repeats of the same text.
 */
package com.galdalia.flyisland.utils;

import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Timer;

public class ToastUtil {

	private static final AndroidApplication app = (AndroidApplication) Gdx.app;
	private static String lastStr = "";

	public static void show(final String str) {
		// The same text is ignored until a timer clears lastStr two seconds later. A new text
		// starts its own timer, so an earlier timer may clear it sooner.
		if (lastStr.equals(str)) {
			return;
		} else {
			lastStr = str;
		}

		app.handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, str, Toast.LENGTH_SHORT).show();
			}
		});
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				lastStr = "";
			}
		}, 2);
	}

	

}
