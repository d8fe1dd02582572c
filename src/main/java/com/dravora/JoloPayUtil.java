/*
 * Starts an in-app purchase for one of nine props and reports success or failure through a
 * callback. pay shows a shared modal progress dialog and looks up the prop's id, description and
 * fee by the pay type's ordinal in three parallel arrays. It then places an order through
 * YLFAgent.order, passing a Handler that receives the result. That handler closes the dialog,
 * reads the result Bundle and calls onPayFinish with whether the result code is 0.
 */
package com.dravora;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ylf.YLFAgent;

public class JoloPayUtil {

	public static String APP_KEY = "YOUR_APP_KEY";
	/**
	 * These three arrays run in parallel: one index describes one prop, and that index is the
	 * PayType ordinal, so they must keep the same length and PayType's order.
	 */
	private static String[] PROP_DESC = new String[] { "20钻石", "168钻石",
			"268钻石", "528钻石", "668钻石", "新手礼包", "宠物币礼包", "超值大礼包", "拯救世界礼包" };
	private static String[] PROP_ID = new String[] { "1", "2", "3", "4", "5",
			"6", "7", "8", "9" };
	/**
	 * For example, ordinal 1 sends prop id "2" with a fee of 600.
	 */
	private static int[] PROP_FEE = new int[] { 200, 600, 1000, 1600, 2000,
			100, 1000, 1500, 2000 };
	
	public static void init(Activity activity) {
	}
	
	/**
	 * 支付
	 * 
	 * @param paytype
	 *            支付道具
	 * @param callback
	 *            支付回调
	 */
	public static void pay(final Activity activity, final PayUtil.PayType paytype, final PayUtil.IPayCallback callback,Handler mHandler) {
		LogS.e("MyTag", "JoloPayUtil pay");

		showProgress(activity);

		// Ordinals 0 to 8 map to the nine props; a later enum constant would index past the arrays
		// after the dialog is already showing.
		int index = paytype.ordinal(); // 道具对应的索引
		Log.e("activity:"+activity, "------>>>");
		// The result Handler is bound to the main looper, so the dialog dismissal and the callback
		// run on the UI thread.
		YLFAgent.order(activity, "JOLO-" + System.currentTimeMillis(),
				PROP_ID[index], PROP_DESC[index], PROP_FEE[index], "1", "2",
				"3", new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message msg) {
						LogS.e("MyTag", "JoloPayUtil pay handleMessage");

						dismissProgress();

						Bundle b = (Bundle) msg.obj;

						String app_order_id = b.getString("app_order_id");
						String pay_amount = b.getString("pay_amount");
						String result_code = b.getString("result_code");
						String result_msg = b.getString("result_msg");
						
						LogS.e("MyTag", "result_code = " + result_code);
						// 成功的话code是0,其它都是失败的
						if ("0".equals(result_code)) {
							 callback.onPayFinish(true);
						} else {
							// Any other code counts as failure, including null when the key is
							// absent, since equals is called on the literal.
							callback.onPayFinish(false);
						}

					};
				});
	}
	
	/**
	 * showProgress and dismissProgress share this field; it is reset to null after dismissal so
	 * the next payment builds a dialog for its own activity.
	 */
	private static ProgressDialog mDialog = null;

	private static void showProgress(Context c) {
		if (mDialog == null) {
			mDialog = new ProgressDialog(c);
			mDialog.setTitle("正在努力获取游戏数据中，请稍候......");
			mDialog.setCancelable(false);
		}
		mDialog.show();
	}

	private static void dismissProgress() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
