/*
 * Holds the game's shared constants and small lookup helpers: fixed prices, asset paths, tint
 * colours, screen scale factors, level task texts, and VIP, upgrade-price and battle-power
 * calculations. Most helpers read mutable static state in Data, such as vipPoint, roleLv, petType,
 * petLvs and propsNum, so their results follow whatever Data holds at call time. getVipLev maps
 * vipPoint to a tier, and getVipUpper and getVipReward branch on that tier. getVipReward is the
 * only method here that writes state: it changes gem and coin through DataDealUtil and saves
 * vipPoint through SPUtil. Static initialisers call Gdx.graphics, so the class must not be loaded
 * before the libGDX graphics backend exists.
 */
package com.galdalia.flyisland.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.entity.javabean.UpPrice;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.SPUtil;
import com.galdalia.flyisland.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Const
{
	public static final boolean ISDECIPHER = false;
	
	/**
	 * Both endpoints take their base from the system property flyisland.server when the class
	 * loads, falling back to a built-in default; changing the property afterwards has no effect.
	 */
	public static final String CHECKNAME = System.getProperty("flyisland.server", "https://wap.example") + "/stats/prod/ttapk/top10/checkname.jsp";
	public static final String URL = System.getProperty("flyisland.server", "https://wap.example") + "/stats/prod/ttapk/top10/notify.jsp";
	
	public static final boolean isTelecom = false;
	
	public static boolean TESTMODE = false; //测试模式
	public static int TESTLEVEL = -1;

	public static final String IMG_SCR = "img/scene/screen/";
	public static final String IMG_GAME = "img/game/";
	public static final String IMG_BLT = "img/game/blt/"; //子弹
	
	public static final float UI_ANIM_T = 0.2f;
	
	public static final long POWER_UNIT = 10L;
	public static final int POWER_UPPER = 150;
	
	/**
	 * 1,800,000 milliseconds, that is 30 minutes.
	 */
	public static final long POW_REC_TIME = 1800000L;
	
	/**
	 * Five entries, one for each petType value 0 to 4 that getSelectPetNameCn names.
	 */
	public static final int[] petPrice = {0,0,200,500,300};
	
	/**
	 * Holds ten entries, as does propVar below.
	 */
	public static final int[] propPrice = {50,200,500,100,300,600,200,500,200,500};
	public static final float[] propVar = {50,100,200,50,100,200,1.5f,2,1.5f,2};
	
	
	public static final boolean GUIDEENABLED = true;
	
	/**
	 * Scales 1.5 by the reference 960-pixel width over the real width; on a 1920-wide screen this
	 * gives 0.75. It is computed once at class load, so a later resize does not change it.
	 */
	public static float GESFAC15X = 1.5f / (Gdx.graphics.getWidth() / 960.0f);
	public static float GESFAC15Y = 1.5f / (Gdx.graphics.getHeight() / 540.0f);
	
	/**
	 * Converts real pixels into the 960 by 540 reference space; on a 1920-wide screen FACW is 0.5.
	 */
	public static float FACW = 960 / (float) Gdx.graphics.getWidth();
	public static float FACH = 540 / (float) Gdx.graphics.getHeight();
	
	public static final Color COLOR_TINTYELLOW = Color.valueOf("deab4f");
	public static final Color COLOR_TINTBLUE = Color.valueOf("4ec2f4");
	public static final Color COLOR_TINTWHITE = Color.valueOf("f6e2c9");
	public static final Color COLOR_TINTBLACK = Color.valueOf("765300");
	public static final Color COLOR_TINTGREEN = Color.valueOf("08a300");
	
	public static final Color COLOR_ORANGE = Color.valueOf("fcd19a");
	public static final Color COLOR_BROWN = Color.valueOf("3e2312");
	
	/**
	 * Picks the task text from a fixed level table; levels outside 1 to 50 get the four-character
	 * string "null", not a null reference.
	 */
	public static String getTaskDescribe(int levelNum)
	{
		String task;
		switch (levelNum) {
		case 1:
		case 6:
		case 11:
		case 16:
		case 21:
		case 26:
			task = "通过关卡";
			break;
		case 2:
		case 7:
		case 12:
		case 17:
			task = "在怪物的袭击下\n存活30秒";
			break;
		case 3:
		case 8:
		case 13:
		case 18:
			task = "80秒内消灭50\n只怪物";
			break;
		case 4:
		case 9:
			task = "通过关卡且受到攻\n击次数小于5次";
			break;
		case 14:
		case 19:
			task = "通过关卡且受到攻\n击次数小于3次";
			break;
		case 5:
		case 10:
		case 15:
		case 20:
		case 25:
		case 30:
		case 35:
		case 40:
		case 45:
		case 50:
			task = "消灭BOSS";
			break;
		case 22:
		case 27:
		case 32:
		case 37:
			task = "在怪物的袭击下\n存活60秒";
			break;
		case 23:
		case 28:
			task = "消灭30只怪，且受\n攻击次数小于2次";
			break;
		case 24:
		case 29:
		case 36:
			task = "通过关卡且受到攻\n击次数小于2次";
			break;
		case 31:
		case 44:
			task = "60秒内消灭80\n只怪物";
			break;
		case 33:
		case 38:
			task = "消灭50只怪，且受\n攻击次数小于3次";
			break;
		case 34:
		case 39:
			task = "通过关卡且受到攻\n击次数小于1次";
			break;
		case 41:
		case 49:
			task = "50秒消灭100\n只怪物";
			break;
		case 42:
		case 47:
			task = "在怪物的袭击下\n存活90秒";
			break;
		case 43:
		case 48:
			task = "消灭80只怪，且受\n攻击次数小于3次";
			break;
		case 46:
			task = "消灭100只怪，且受\n攻击次数小于5次";
			break;
		default:
			task = "null";
			break;
		}
		return task;
	}

	/**
	 * Returns an empty string for any vip outside 0 to 9.
	 */
	public static String getVipRewardsInfo(int vip)
	{
		String info = "";
		switch (vip) {
		case 0:
			info = "每日奖励:\n钻石5，vip点数100";
			break;
		case 1:
			info = "每日奖励:\n钻石10，金币500，vip点数200";
			break;
		case 2:
			info = "每日奖励:\n钻石30，金币1000，vip点数300";
			break;
		case 3:
			info = "每日奖励:\n钻石50，金币1500，vip点数500";
			break;
		case 4:
			info = "每日奖励:\n钻石100，金币2000，vip点数1000";
			break;
		case 5:
			info = "每日奖励:\n钻石300，金币3000，vip点数3000";
			break;
		case 6:
			info = "每日奖励:\n钻石500，金币3500，vip点数3500";
			break;
		case 7:
			info = "每日奖励:\n钻石1000，金币5000，vip点数5000";
			break;
		case 8:
			info = "每日奖励:\n钻石2000，金币8000，vip点数6000";
			break;
		case 9:
			info = "每日奖励:\n钻石3000，金币10000，vip点数100";
			break;

		default:
			break;
		}
		return info;
	}
	
	/**
	 * Maps a stage number to a recommended level text; stage 12 fails the first two tests and
	 * passes levelNum < 30, giving "Lv25".
	 */
	public static String getAdviseLevel(int levelNum)
	{
		return levelNum < 5 ? "Lv5"
				:levelNum < 10 ? "Lv15"
				:levelNum < 30 ? "Lv25"
				:levelNum < 40 ? "Lv35"
				:"Lv45";
	}

	/**
	 * Grants the daily reward for the current tier; tier 0 gives nothing and shows no toast. The
	 * tier is read before vipPoint is raised, so 1200 points is tier 2, giving 10 gems, 500 coins
	 * and 200 points, which leaves 1400.
	 */
	public static void getVipReward()
	{
		if (getVipLev() != 0) {
			int gem = 0;
			int coin = 0;
			int vipPoint = 0;
			switch (getVipLev()) {
			case 1:
				gem = 5;
				coin = 0;
				vipPoint = 100;
				break;
			case 2:
				gem = 10;
				coin = 500;
				vipPoint = 200;
				break;
			case 3:
				gem = 30;
				coin = 1000;
				vipPoint = 300;
				break;
			case 4:
				gem = 50;
				coin = 1500;
				vipPoint = 500;
				break;
			case 5:
				gem = 100;
				coin = 2000;
				vipPoint = 1000;
				break;
			case 6:
				gem = 300;
				coin = 3000;
				vipPoint = 3000;
				break;
			case 7:
				gem = 500;
				coin = 3500;
				vipPoint = 3500;
				break;
			case 8:
				gem = 1000;
				coin = 5000;
				vipPoint = 5000;
				break;
			case 9:
				gem = 2000;
				coin = 8000;
				vipPoint = 6000;
				break;
			case 10:
				gem = 3000;
				coin = 10000;
				vipPoint = 100;
				break;

			default:
				break;
			}
			DataDealUtil.change(DataDealUtil.DataKind.gem, gem);
			DataDealUtil.change(DataDealUtil.DataKind.coin, coin);
			// The new total is saved under the key "vipPoint" right after Data is updated, so the
			// stored value matches memory.
			Data.vipPoint += vipPoint;
			SPUtil.commit("vipPoint", Data.vipPoint);
			ToastUtil.show("获得VIP奖励:" + gem + "钻石，" + coin + "金币，" + vipPoint + "VIP点数");
		}
	}

	/**
	 * Returns the vipPoint threshold of the next tier, matching getVipLev's bounds: tier 2 covers
	 * 1000 to 2999 and yields 3000. Tier 0 yields 100, and tiers 9 and 10 both yield 500000.
	 */
	public static int getVipUpper()
	{
		int vipUpper = 100;
		switch (getVipLev()) {
		case 1:
			vipUpper = 1000;
			break;
		case 2:
			vipUpper = 3000;
			break;
		case 3:
			vipUpper = 5000;
			break;
		case 4:
			vipUpper = 10000;
			break;
		case 5:
			vipUpper = 30000;
			break;
		case 6:
			vipUpper = 50000;
			break;
		case 7:
			vipUpper = 100000;
			break;
		case 8:
			vipUpper = 200000;
			break;
		case 9:
			vipUpper = 500000;
			break;
		case 10:
			vipUpper = 500000;
			break;

		default:
			break;
		}
		return vipUpper;
	}

	/**
	 * Each tier is a half-open range, so 999 is tier 1 and 1000 is tier 2; the lower-bound checks
	 * repeat what the previous branch already ruled out, and anything from 500000 up is tier 10.
	 */
	public static int getVipLev()
	{
		return Data.vipPoint < 100 ? 0
				: Data.vipPoint >= 100 && Data.vipPoint < 1000 ? 1
				: Data.vipPoint >= 1000 && Data.vipPoint < 3000 ? 2
				: Data.vipPoint >= 3000 && Data.vipPoint < 5000 ? 3
				: Data.vipPoint >= 5000 && Data.vipPoint < 10000 ? 4
				: Data.vipPoint >= 10000 && Data.vipPoint < 30000 ? 5
				: Data.vipPoint >= 30000 && Data.vipPoint < 50000 ? 6
				: Data.vipPoint >= 50000 && Data.vipPoint < 100000 ? 7
				: Data.vipPoint >= 100000 && Data.vipPoint < 200000 ? 8
				: Data.vipPoint >= 200000 && Data.vipPoint < 500000 ? 9
				: 10;
	}

	/**
	 * Only petType 1 maps to "dog"; every other value, including 2 to 4, falls back to "cat".
	 */
	public static String getSelectPetName()
	{
		return 	Data.petType == 0 ? "cat"
				: Data.petType == 1 ? "dog"
				: "cat";
	}

	/**
	 * Returns null for petType outside 0 to 4.
	 */
	public static String getSelectPetNameCn()
	{
		return 	Data.petType == 0 ? "猫咪：丹丹"
				: Data.petType == 1 ? "小狗：大圣"
				: Data.petType == 2 ? "小兔：杰克"
				: Data.petType == 3 ? "小鸟：邦德"
				: Data.petType == 4 ? "熊猫：乔丹"
				: null;
	}

	public static String getRoleName(int roleType)
	{
		return 	roleType == 0 ? "girl"
				: roleType == 1 ? "boy"
				: null;
	}
	
	/**
	 * Price bands are five levels wide below 40 and two wide from 40 to 49, where the first
	 * argument switches from 0 to 1. roleLv 12 hits the <= 14 band and yields (0, 2000). Levels
	 * below 1 or from 50 up yield (0, 0).
	 */
	public static UpPrice getRoleUpPrice()
	{
		if(Data.roleLv < 1)
			return new UpPrice(0,0);
		else if(Data.roleLv <= 4)
			return new UpPrice(0,1000);
		else if(Data.roleLv <= 9)
			return new UpPrice(0,1500);
		else if(Data.roleLv <= 14)
			return new UpPrice(0,2000);
		else if(Data.roleLv <= 19)
			return new UpPrice(0,2500);
		else if(Data.roleLv <= 24)
			return new UpPrice(0,3000);
		else if(Data.roleLv <= 29)
			return new UpPrice(0,3500);
		else if(Data.roleLv <= 34)
			return new UpPrice(0,4000);
		else if(Data.roleLv <= 39)
			return new UpPrice(0,5000);
		else if(Data.roleLv <= 41)
			return new UpPrice(1,100);
		else if(Data.roleLv <= 43)
			return new UpPrice(1,150);
		else if(Data.roleLv <= 45)
			return new UpPrice(1,200);
		else if(Data.roleLv <= 47)
			return new UpPrice(1,260);
		else if(Data.roleLv <= 49)
			return new UpPrice(1,300);
		return new UpPrice(0,0);
	}
	
	/**
	 * Works like getRoleUpPrice but on the selected pet's level, Data.petLvs[Data.petType], so
	 * petType must be a valid index; the first argument switches to 1 from level 20.
	 */
	public static UpPrice getPetUpPrice()
	{
		if(Data.petLvs[Data.petType] < 1)
			return new UpPrice(0,0);
		else if(Data.petLvs[Data.petType] <= 4)
			return new UpPrice(0,1000);
		else if(Data.petLvs[Data.petType] <= 9)
			return new UpPrice(0,2000);
		else if(Data.petLvs[Data.petType] <= 14)
			return new UpPrice(0,3000);
		else if(Data.petLvs[Data.petType] <= 19)
			return new UpPrice(0,5000);
		else if(Data.petLvs[Data.petType] <= 24)
			return new UpPrice(1,50);
		else if(Data.petLvs[Data.petType] <= 29)
			return new UpPrice(1,80);
		else if(Data.petLvs[Data.petType] <= 34)
			return new UpPrice(1,100);
		else if(Data.petLvs[Data.petType] <= 39)
			return new UpPrice(1,150);
		else if(Data.petLvs[Data.petType] <= 44)
			return new UpPrice(1,220);
		else if(Data.petLvs[Data.petType] <= 47)
			return new UpPrice(1,300);
		else if(Data.petLvs[Data.petType] <= 48)
			return new UpPrice(1,500);
		else if(Data.petLvs[Data.petType] <= 49)
			return new UpPrice(1,600);
		return new UpPrice(0,0);
	}
	
	/**
	 * Applies the overload's formula to a freshly built HeroProperty, so the result depends on
	 * what its constructor fills in.
	 */
	public static int getBattlePower()
	{
		HeroProperty hp = new HeroProperty();
		return hp.roleLv * (hp.hp + hp.mp) + hp.petLv * (hp.ATK + hp.getDEF());
	}
	
	/**
	 * Power is roleLv times (hp + mp) plus petLv times (ATK + DEF); with roleLv 2, hp 100, mp 50,
	 * petLv 3, ATK 20 and DEF 10 it is 300 + 90 = 390.
	 */
	public static int getBattlePower(HeroProperty hp)
	{
		return hp.roleLv * (hp.hp + hp.mp) + hp.petLv * (hp.ATK + hp.getDEF());
	}
	
	/**
	 * The first pass counts held props so the array can be sized exactly, and the second fills it
	 * with index and count pairs. propsNum {0, 3, 0, 5} gives {1, 3, 3, 5}, and no held props
	 * gives an empty array.
	 */
	public static int[] getPropNum()
	{
		int hasNum = 0;
		for(int i=0;i<Data.propsNum.length;i++)
			if(Data.propsNum[i] > 0)
				hasNum++;
		int[] data = new int[hasNum * 2];
		
		for(int i=0,p=0;i<Data.propsNum.length;i++)
		{
			if(Data.propsNum[i] > 0)
			{
				data[p] = i;
				data[p+1] = Data.propsNum[i];
				p+=2;
			}
				
		}
		return data;
	}
	
	/**
	 * Builds the next local midnight by zeroing today's time fields and adding a day, then formats
	 * the milliseconds left until then as if they were a timestamp.
	 */
	public static String getTime() 
	{  
		SimpleDateFormat format=new SimpleDateFormat("剩余时间:HH时mm分ss秒"); 
		Calendar cal = Calendar.getInstance(); 
		cal.setTime(new Date()); 
		cal.set(Calendar.HOUR_OF_DAY, 0);  
		cal.set(Calendar.MINUTE, 0);  
		cal.set(Calendar.SECOND, 0);   
		cal.set(Calendar.MILLISECOND, 0);  
		cal.add(Calendar.DAY_OF_MONTH,1); //加1天 
		// subtract 8 hours so the remaining duration formats correctly in UTC+8
		return format.format(new Date(cal.getTime().getTime() - System.currentTimeMillis() - 28800000)); 
	}
}
