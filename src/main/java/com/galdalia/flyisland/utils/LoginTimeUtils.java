/*
 * Decides how a daily login reward is treated by comparing day strings for the last claim, the day
 * after it, and now, all formatted in the default time zone. One shared instance is reached
 * through getInst.
 */
package com.galdalia.flyisland.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoginTimeUtils {
	private static LoginTimeUtils loginTimeUtils = new LoginTimeUtils();
	
	/**
	 * 判断当前是否能进行跨天领取(0表示不领取,1表示累计领取天数归一,2表示累计领取天数增加)
	 * @param lastTime 从本地存储中获取的上次领取时间
	 * @return 领取状态
	 */
	public int isGetGift(long lastTime){
		int flag = 1;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(lastTime));
		String lastDate = dateFormat.format(cal.getTime());
		// Calendar rolls over month and year ends, so a last claim on Jan 31 makes Feb 1 the day
		// that continues the streak.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		String shouldAddDate = dateFormat.format(cal.getTime());
		String currDate = dateFormat.format(new Date(System.currentTimeMillis()));
		MyLog.i("LoginTimeUtils", "上次领取时间为:"+lastDate);
		MyLog.i("LoginTimeUtils", "本次领取时间为:"+currDate);
		if(currDate.equals(shouldAddDate)){
			MyLog.i("LoginTimeUtils", "领取天数累计增加!");
			flag = 2;
		}else if(currDate.equals(lastDate)){
			MyLog.i("LoginTimeUtils", "不领取!");
			flag = 0;
		}else{
			// Any other date resets the count to 1, including a gap of two or more days or a
			// current date before the last claim.
			MyLog.i("LoginTimeUtils", "累计领取天数归一!");
			flag = 1;
		}
		return flag;
	}
	
	
	
	
	
	
	public static LoginTimeUtils getInst(){
		return loginTimeUtils;
	}
}
