/*
 * Keeps each currency (coin, gem, point ticket) in Data twice, as a plain value and a companion
 * value made by DecipherResUtil.dataDeal, and keeps each pair in step. initData loads the
 * companion values through SPUtil and derives the plain ones from them. change updates a plain
 * value, recomputes its companion and persists it. dataCheck reports whether every pair still
 * matches, so both read the values initData sets.
 */
package com.galdalia.flyisland.utils;

import com.galdalia.flyisland.data.Data;

public class DataDealUtil {
	public static void initData() {
		// The same dataDeal function is used in both directions: on 0 to build the default stored
		// value, and on the stored value to recover the plain one.
		Data.coinEn = SPUtil.getDataFromSp("coinEn", DecipherResUtil.dataDeal(0));
		Data.coin = DecipherResUtil.dataDeal(Data.coinEn);
		
		Data.gemEn = SPUtil.getDataFromSp("gemEn", DecipherResUtil.dataDeal(0));
		Data.gem = DecipherResUtil.dataDeal(Data.gemEn);
		
		Data.pointTicketEn = SPUtil.getDataFromSp("pointTicketEn", DecipherResUtil.dataDeal(0));
		Data.pointTicket = DecipherResUtil.dataDeal(Data.pointTicketEn);
	}

	public static enum DataKind{
		coin,
		gem,
		point;
	}
	
	/**
	 * change is a signed delta, so a negative value spends, and no lower bound is applied.
	 * Example: coin 100 with change -30 leaves 70, then its companion is recomputed and committed
	 * under "coinEn".
	 */
	public static void change(DataKind key,int change) {

		switch (key) {
		case coin:
			Data.coin += change;
			Data.coinEn = DecipherResUtil.dataDeal(Data.coin);
			SPUtil.commit("coinEn", Data.coinEn);
			break;
		case gem:
			Data.gem += change;
			Data.gemEn = DecipherResUtil.dataDeal(Data.gem);
			SPUtil.commit("gemEn", Data.gemEn);
			break;
		case point:
			Data.pointTicket += change;
			Data.pointTicketEn = DecipherResUtil.dataDeal(Data.pointTicket);
			SPUtil.commit("pointTicketEn", Data.pointTicketEn);
			break;
		}
	}
	
	// 校验明文数值与加密数值是否一致
	public static boolean dataCheck() {
		if (Data.coinEn == DecipherResUtil.dataDeal(Data.coin) 
				&& Data.gemEn == DecipherResUtil.dataDeal(Data.gem)
				&& Data.pointTicketEn == DecipherResUtil.dataDeal(Data.pointTicket)){
			return true;
		}else {
			return false;
		}
	}

}
