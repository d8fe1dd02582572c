/*
 * Handles in-app purchases. Each PayType is mapped to its row of GOODS by ordinal, and the
 * purchase is handed to JoloPayUtil with a callback. The callback moves work to the libGDX thread
 * with Gdx.app.postRunnable before touching Data. On success it adds gems and coins through
 * DataDealUtil, adds pet coins to propsNum[10] and potions to propsNum[1], commits both counts,
 * and shows a toast. On failure it only shows a failure toast.
 */
package com.dravora;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;

public class PayUtil {

	/**
	 * 顺序即JoloPayUtil各表的下标
	 */
	public enum PayType {
		gem_2, gem_4, gem_6, gem_8, gem_10, gift_2, gift_4, gift_6, gift_10
	}

	public interface IPayCallback {
		void onPayFinish(boolean success);
	}

	// 各计费点的物品：钻石、金币、宠物币、中血瓶(道具1)
	private static final int[][] GOODS = new int[][] { { 20, 0, 0, 0 }, { 168, 0, 0, 0 }, { 268, 0, 0, 0 }, { 528, 0, 0, 0 },
			{ 668, 0, 0, 0 }, { 50, 1000, 5, 5 }, { 50, 3000, 20, 0 }, { 200, 15000, 50, 0 }, { 500, 50000, 100, 0 } };

	/**
	 * 强推模式，系统属性flyisland.keng，默认关闭
	 */
	public static boolean isKeng() {
		// Boolean.getBoolean reads a JVM system property, so this is false unless the property is
		// set to the text "true".
		return Boolean.getBoolean("flyisland.keng");
	}

	/**
	 * 发起支付(在UI线程调用)，成功后在游戏线程发放并保存物品，失败则提示
	 */
	public static void pay(Activity act, PayType type) {
		// GOODS rows must follow the enum order, and a PayType without a row throws here; for
		// example gift_2 has ordinal 5 and gets {50, 1000, 5, 5}.
		final int[] goods = GOODS[type.ordinal()];
		JoloPayUtil.pay(act, type, new IPayCallback() {
			@Override
			public void onPayFinish(final boolean success) {
				// Data and the toast are touched only on the game thread, whatever thread delivers
				// the payment result.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (!success) {
							ToastUtil.show("支付失败");
							return;
						}
						DataDealUtil.change(DataKind.gem, goods[0]);
						DataDealUtil.change(DataKind.coin, goods[1]);
						Data.propsNum[10] += goods[2];
						SPUtil.commit("propsNum10", Data.propsNum[10]);
						Data.propsNum[1] += goods[3];
						SPUtil.commit("propsNum1", Data.propsNum[1]);
						ToastUtil.show("支付成功");
					}
				});
			}
		}, null);
	}
}
