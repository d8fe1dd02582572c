/*
 * Forwards an error-level tag and message straight to Android's Log.e and adds nothing of its own.
 */
package com.dravora;

import android.util.Log;

public class LogS {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
