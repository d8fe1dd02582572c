/*
 * Builds a 15-digit numeric device id by reading ANDROID_ID as hexadecimal, keeping the value
 * modulo 10^15 and zero-padding it to 15 digits.
 */
package com.dravora;

import android.app.Activity;
import android.provider.Settings;

import java.math.BigInteger;

public class Util {

	/**
	 * 设备ID：ANDROID_ID(64位十六进制)取末15位十进制数
	 */
	public static String getImei(Activity act) {
		String id = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
		return String.format("%015d", new BigInteger(id, 16).mod(BigInteger.TEN.pow(15)));
	}
}
