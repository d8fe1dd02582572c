// Stand-in for the YLF billing SDK (com.ylf.YLFAgent), which no package registry serves.
// It answers every order unpaid; only test code may set `paid` to make it answer paid.
package com.ylf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class YLFAgent {

	public static boolean paid;

	public static void order(Activity act, String appOrderId, String propId, String propDesc, int fee, String a, String b,
			String c, Handler resultHandler) {
		Bundle bundle = new Bundle();
		bundle.putString("app_order_id", appOrderId);
		bundle.putString("pay_amount", paid ? String.valueOf(fee) : "0");
		bundle.putString("result_code", paid ? "0" : "1");
		bundle.putString("result_msg", paid ? "paid" : "unpaid");
		resultHandler.sendMessage(resultHandler.obtainMessage(0, bundle));
	}
}
