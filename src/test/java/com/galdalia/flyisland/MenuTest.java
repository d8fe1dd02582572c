/*
 * Drives the game's menus end to end under Robolectric: most tests seed the app's shared
 * preferences, start a Phone, feed it scripted "tap x y; wait s" commands or tap actors found by
 * class name, and then check the newest entry of the phone's log (screen names and toasts), the
 * saved preferences and static Data fields. The helpers walk the visible scene2d actor tree of the
 * current screen's main stage, so they only work once that screen exists. Tests that change static
 * switches (YLFAgent.paid, GameServer.down, MathUtils.random) restore them in finally blocks,
 * because statics outlive a single test. The last test calls HttpUtil against the game server and
 * a one-shot local socket.
 */
package com.galdalia.flyisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.dravora.Util;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.dialog.BuyPetDialog;
import com.galdalia.flyisland.entity.uitype.UI_Lottery;
import com.galdalia.flyisland.entity.uitype.UI_Rank;
import com.galdalia.flyisland.extend.EditTextEx;
import com.galdalia.flyisland.host.Phone;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.server.GameServer;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.DecipherResUtil;
import com.galdalia.flyisland.utils.HttpUtil;
import com.ylf.YLFAgent;

/** The menu jobs (issue 4), played from the launcher through the phone stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	// main page: side bar, left tabs and upgrade button, right bar, bottom buttons
	static final String BACK = "tap 70 505; wait 1", SETTINGS = "tap 70 55; wait 1", ADD_POWER = "tap 354 504; wait 1";
	/**
	 * Each constant is a script for Phone.run: a tap at a screen point, then a wait in seconds.
	 * Scripts can be joined with "; " to run back to back, as in ROLE_TAB + "; " + UPGRADE.
	 */
	static final String ROLE_TAB = "tap 149 418; wait 0.5", PET_TAB = "tap 260 418; wait 0.5", MORE_TAB = "tap 375 418; wait 0.5",
			UPGRADE = "tap 337 151; wait 0.5";
	/**
	 * LEVELS waits two seconds, longer than the others, before the big map's level buttons are
	 * looked up.
	 */
	static final String SHOP = "tap 914 401; wait 1", PACK = "tap 914 311; wait 1", FRIENDS = "tap 914 227; wait 1",
			TASKS = "tap 914 137; wait 1", LEVELS = "tap 618 55; wait 2", SPORT = "tap 348 55; wait 1", START = "tap 480 117; wait 1";

	/**
	 * The same preferences file the game uses, so edits here before a start seed the game's state,
	 * and reads after a tap check what the game saved.
	 */
	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("flyisland", Context.MODE_PRIVATE);
	}

	/** A saved role past the first-run guide, on the main page; extra saved ints as key, value pairs. */
	static Phone mainPage(Object... ints) {
		// A saved name and a finished guide make the tap on the start screen land on MainScreen;
		// with nothing saved, the first test lands on RoleCreateScreen instead.
		SharedPreferences.Editor e = saved().edit().putString("name", "Bob").putBoolean("isMainGuideOk", true)
				.putLong("lastLoginTime", System.currentTimeMillis());
		// The time is only set when absent, so a test that stored an older time first, such as the
		// stamina test, keeps it and gets stamina back on start.
		if (!saved().contains("lastPowerTime")) {
			e.putLong("lastPowerTime", System.currentTimeMillis());
		}
		// Arguments are read in key, value pairs: mainPage("power", 15) stores int power = 15. An
		// odd count indexes past the end, and a non-String key or non-Integer value fails the
		// cast.
		for (int i = 0; i < ints.length; i += 2) {
			e.putInt((String) ints[i], (Integer) ints[i + 1]);
		}
		// commit writes synchronously, so the values are stored before the phone starts and reads
		// them.
		e.commit();
		// If the role is not taken up, the assert fails here rather than later in the test.
		Phone p = Phone.start().run("wait 4; tap 480 300; wait 1");
		assertEquals("screen MainScreen UI_Main", last(p));
		return p;
	}

	static String last(Phone p) {
		// The newest log entry, such as "screen MainScreen UI_Main" or "toast …"; it throws on an
		// empty log.
		return p.log.get(p.log.size() - 1);
	}

	static boolean shows(Phone p, String text) {
		// A plain substring search over p.dump(). Callers add the quote marks themselves, so the
		// text must match exactly between quotes.
		return p.dump().contains(text);
	}

	/** Visible actors of the current main stage whose class has the simple name, in drawing order. */
	static List<Actor> find(Phone p, String type) {
		List<Actor> out = new ArrayList<Actor>();
		// Only the current screen's main stage is searched, starting from its root.
		collect(p.screen().mainStage.getRoot(), type, out);
		return out;
	}

	static void collect(Actor a, String type, List<Actor> out) {
		// A hidden actor is skipped along with its whole subtree, so children of a hidden group
		// are never listed, even if they are visible themselves.
		if (!a.isVisible()) {
			return;
		}
		// The walk goes up the superclasses, so asking for "ButtonEx" also matches its subclasses;
		// the break adds each actor at most once.
		for (Class<?> c = a.getClass(); c != null; c = c.getSuperclass()) {
			if (c.getSimpleName().equals(type)) {
				out.add(a);
				break;
			}
		}
		// A parent is added before its children, and children in child order, which gives drawing
		// order: index 0 is drawn first.
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				collect(child, type, out);
			}
		}
	}

	static void tap(Phone p, Actor a) {
		// The actor's centre is turned from local into stage coordinates, so this also works for
		// actors nested in moved groups.
		Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		p.tap(c.x, c.y);
		// Half a second lets the tap's result show before the next lookup or assert.
		p.waitSec(0.5f);
	}

	/** Visible buttons inside the actors of the type, in drawing order. */
	static List<Actor> buttons(Phone p, String type) {
		List<Actor> buttons = new ArrayList<Actor>();
		for (Actor a : find(p, type)) {
			// Each found container is searched on its own, so a container nested inside another of
			// the same type has its buttons listed twice.
			collect(a, "ButtonEx", buttons);
		}
		return buttons;
	}

	static void tapButton(Phone p, String type, int i) {
		// Index i counts ButtonEx actors in drawing order across all matching containers; it
		// throws if fewer are visible.
		tap(p, buttons(p, type).get(i));
	}

	static void tapNamed(Phone p, String name) {
		// findActor looks the actor up by name; a null result fails inside tap.
		tap(p, p.screen().mainStage.getRoot().findActor(name));
	}

	@Test
	public void roleCreationOnFirstTapThenMainMenu() {
		Phone p = Phone.start().run("wait 4; tap 480 300; wait 1");
		assertEquals("screen RoleCreateScreen", last(p));
		// the boy, a dice name, then a typed name longer than the 10 letters the field takes
		p.run("tap 40 220; wait 0.5; tap 632 50; wait 0.5");
		// The dice fills the field with one character, a middle dot, and one more character.
		assertTrue(((EditTextEx) find(p, "EditTextEx").get(0)).getText().matches(".·."));
		p.run("tap 425 44; wait 0.5; type Alexander123; tap 800 42; wait 1");
		assertEquals("screen MainScreen UI_Main", last(p));
		assertEquals("Alexander1", saved().getString("name", ""));
		assertEquals(1, saved().getInt("roleType", 0));
		assertEquals(1, saved().getInt("petType", 0));
		// After a restart, the saved role goes straight to the main page.
		p.restart().run("wait 4; tap 480 300; wait 1");
		assertEquals("screen MainScreen UI_Main", last(p));
	}

	@Test
	public void mainTabsAndRoleAndPetUpgrades() {
		Phone p = mainPage();
		// 1500 coins, less the 1000 the role upgrade costs, leaves the 500 asserted below.
		DataDealUtil.change(DataKind.coin, 1500);
		p.run(UPGRADE);
		assertEquals("toast 升级成功，消耗1000金币", last(p));
		assertEquals(2, saved().getInt("roleLv", 0));
		assertEquals(500, Data.coin);
		p.run(PET_TAB);
		assertEquals(1, find(p, "PetGroup").size());
		// The pet upgrade also needs 1000, so the 500 left are too few and the pet stays at level
		// 1.
		p.run(UPGRADE);
		assertEquals("toast 金币不够,升级宠物需要1000金币", last(p));
		assertEquals(1, Data.petLvs[0]);
		p.run(MORE_TAB);
		assertEquals("toast 更多内容敬请期待", last(p));
		// from level 40 the role costs gems
		Data.roleLv = 40;
		// Setting roleLv directly skips the earlier upgrades; 120 gems less the 100 charged leaves
		// 20.
		DataDealUtil.change(DataKind.gem, 120);
		p.run(ROLE_TAB + "; " + UPGRADE);
		assertEquals("toast 升级成功，消耗100钻石", last(p));
		assertEquals(41, saved().getInt("roleLv", 0));
		assertEquals(20, Data.gem);
	}

	@Test
	public void staminaShownRegainedAndRefilledForGems() {
		long lastPowerTime = System.currentTimeMillis() - 61 * 60 * 1000;
		// This is stored before mainPage, so mainPage's absent-only default does not overwrite it.
		saved().edit().putLong("lastPowerTime", lastPowerTime).commit();
		Phone p = mainPage("power", 100);
		// two half hours passed: +20, and the minute toward the next one is kept
		assertEquals(120, saved().getInt("power", 0));
		assertEquals(lastPowerTime + 60 * 60 * 1000, saved().getLong("lastPowerTime", 0));
		assertTrue(shows(p, "\"120/150\""));
		// With no gems, the refill is refused and stamina stays at 120.
		p.run(ADD_POWER + "; tap 529 226; wait 0.5");
		assertEquals("toast 钻石不足", last(p));
		assertEquals(120, Data.power);
		DataDealUtil.change(DataKind.gem, 70);
		// With 70 gems the refill reaches 150 and costs 60, leaving 10.
		p.run(ADD_POWER + "; tap 529 226; wait 0.5");
		assertEquals(150, saved().getInt("power", 0));
		assertEquals(10, Data.gem);
	}

	@Test
	public void shopSellsPetsPropsAndOnlyPaidPacks() {
		// 400 pet coins, kept under propsNum10; the rabbit takes 200 of them.
		Phone p = mainPage("propsNum10", 400);
		p.run(SHOP);
		assertEquals("screen MainScreen UI_Shop", last(p));
		// the rabbit for 200 pet coins, once however often the price is released before the page
		// is rebuilt; then the bird: too few pet coins, too few gems
		tapNamed(p, "pet2Btn");
		BuyPetDialog buy = (BuyPetDialog) find(p, "BuyPetDialog").get(0);
		// touchUp is called twice on the same buy button with no wait in between; the 200 left
		// afterwards shows only one purchase went through.
		buy.touchUp(buttons(p, "BuyPetDialog").get(0));
		buy.touchUp(buttons(p, "BuyPetDialog").get(0));
		p.waitSec(0.5f);
		assertTrue(p.log.contains("toast 购买成功"));
		assertTrue(saved().getBoolean("isBuyPet2", false));
		assertEquals(200, saved().getInt("propsNum10", -1));
		tapNamed(p, "pet3Btn");
		// Judging by the toasts, button 0 pays in pet coins and button 1 pays in gems.
		tapButton(p, "BuyPetDialog", 0);
		assertEquals("toast 宠物币不足", last(p));
		tapButton(p, "BuyPetDialog", 1);
		assertEquals("toast 钻石不足", last(p));
		assertFalse(Data.isBuyPet[3]);
		// the bought rabbit is put to use
		p.run("tap 900 520; wait 0.5");
		tapNamed(p, "pet2Btn");
		p.waitSec(0.5f);
		assertEquals("screen MainScreen UI_Main", last(p));
		assertEquals(2, saved().getInt("petType", 0));
		// props for coins
		DataDealUtil.change(DataKind.coin, 100);
		p.run(SHOP);
		tapButton(p, "ShopGroup", 2);
		tapNamed(p, "prop0Btn");
		// 100 coins less 50 leaves 50, which is too few for prop 2 below.
		assertEquals("toast 购买一个道具成功,消耗50金币", last(p));
		assertEquals(1, saved().getInt("propsNum0", 0));
		tapNamed(p, "prop2Btn");
		assertEquals("toast 金币不足", last(p));
		assertEquals(50, Data.coin);
		// gem packs and gifts: nothing while the billing stand-in answers unpaid
		tapButton(p, "ShopGroup", 1);
		tapNamed(p, "gem0Btn");
		p.waitSec(0.5f);
		assertEquals("toast 支付失败", last(p));
		assertEquals(0, Data.gem);
		// YLFAgent.paid is static, so it is reset in finally even when an assert fails.
		try {
			YLFAgent.paid = true;
			tapNamed(p, "gem1Btn");
			p.waitSec(0.5f);
			assertEquals(168, Data.gem);
			tapButton(p, "ShopGroup", 3);
			tapButton(p, "ShopGroup", 4);
			p.waitSec(0.5f);
		} finally {
			YLFAgent.paid = false;
		}
		// Gems are stored encoded under gemEn and read back with DecipherResUtil.dataDeal: 168
		// from gem1Btn plus 50 from the gift buttons gives 218.
		assertEquals(218, DecipherResUtil.dataDeal(saved().getInt("gemEn", 0)));
		// The gifts also add 1000 coins to the 50 left, 5 pet coins to the 200 left, and 5 of prop
		// 1.
		assertEquals(1050, Data.coin);
		assertEquals(205, saved().getInt("propsNum10", 0));
		assertEquals(5, saved().getInt("propsNum1", 0));
	}

	@Test
	public void backpackPutsPropsOnTheQuickBar() {
		Phone p = mainPage("propsNum1", 3, "propsNum10", 2);
		p.run(PACK);
		List<Actor> cells = find(p, "PackCell");
		// Only visible cells are counted.
		assertEquals(15, cells.size());
		tap(p, cells.get(0));
		// The dialog's gray mask is named after the dialog's hashCode, so it can be found by name.
		Actor mask = p.screen().mainStage.getRoot().findActor("dialogGrayImg" + find(p, "PackInfoDialog").get(0).hashCode());
		Texture maskTexture = ((TextureRegionDrawable) ((Image) mask).getDrawable()).getRegion().getTexture();
		tapButton(p, "PackInfoDialog", 1);
		// the closed dialog's mask is gone with its texture
		assertNull(mask.getParent());
		// A texture handle of 0 shows the mask's texture was disposed.
		assertEquals(0, maskTexture.getTextureObjectHandle());
		assertEquals(1, saved().getInt("fastBar2", -1));
		// The quick bar has three slots, with -1 marking an empty one; prop 1 went into slot 2,
		// which is also saved as fastBar2.
		assertEquals("[-1, -1, 1]", Data.fastBar.toString());
		// pet coins cannot go on the quick bar: only "no" is offered
		tap(p, cells.get(1));
		// Judging by the assert, cells.get(1) holds the pet coins.
		assertEquals(1, buttons(p, "PackInfoDialog").size());
	}

	@Test
	public void tasksTabsClaimRewardsAndDailyReset() {
		// daily task 0 done, normal task 31 done; the achievements tab lists 32 and up
		Phone p = mainPage("taskCptPro0", 3, "taskCptPro31", 1);
		p.run(TASKS);
		assertEquals("screen MainScreen UI_Task", last(p));
		assertEquals(2, find(p, "TipBubble").size());
		tapButton(p, "TaskItem", 0);
		assertEquals(1, find(p, "TaskRewardsDialog").size());
		p.run("tap 10 10; wait 0.5");
		tapButton(p, "TaskItem", 1);
		// Claiming daily task 0 gives 500 coins and 10 VIP points and is saved as claimed.
		assertTrue(saved().getBoolean("taskRewardsGet0", false));
		assertEquals(500, Data.coin);
		assertEquals(10, saved().getInt("vipPoint", 0));
		tapButton(p, "TaskGroup", 2);
		assertTrue(shows(p, "\"升级人物5次\""));
		tapButton(p, "TaskGroup", 3);
		assertTrue(shows(p, "\"完成闯关10次\""));
		tapButton(p, "TaskGroup", 0);
		assertEquals(1, find(p, "Card0").size());
		// a "go" button leads to the main page
		tapButton(p, "TaskGroup", 1);
		tapButton(p, "TaskItem", 3);
		p.waitSec(0.5f);
		assertEquals("screen MainScreen UI_Main", last(p));
		// the next day the daily tasks start again
		saved().edit().putLong("lastLoginTime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
		p.restart().run("wait 4");
		assertEquals(0, Data.taskCptPro[0]);
		assertFalse(saved().getBoolean("taskRewardsGet0", true));
		assertEquals(1, Data.taskCptPro[31]);
	}

	@Test
	public void friendsListAddByIdAndCopyOwnId() {
		Phone p = mainPage();
		p.run(FRIENDS);
		assertEquals(1, find(p, "FriendItem").size());
		tapButton(p, "FriendGroup", 1);
		tap(p, find(p, "EditTextEx").get(0));
		p.run("type 12345; wait 0.5");
		// Five digits are refused; the fifteen-digit ID is accepted and stored, giving two entries
		// in friendsDataJson.
		tapButton(p, "Card1", 0);
		assertEquals("toast 请输入正确的ID码", last(p));
		tap(p, find(p, "EditTextEx").get(0));
		p.run("type 123456789012345; wait 0.5");
		tapButton(p, "Card1", 0);
		assertEquals("toast 添加成功", last(p));
		assertEquals(2, new JsonReader().parse(saved().getString("friendsDataJson", "")).size);
		tapButton(p, "Card1", 1);
		assertEquals("toast 复制成功", last(p));
		String id = Gdx.app.getClipboard().getContents();
		// The player's own ID is the device IMEI from Util.getImei.
		assertEquals(Util.getImei(p.activity), id);
		assertTrue(id.matches("\\d{15}"));
		tapButton(p, "FriendGroup", 0);
		assertEquals(2, find(p, "FriendItem").size());
	}

	@Test
	public void settingsSwitchVibrationAndKeepIt() {
		Phone p = mainPage();
		assertTrue(Data.isVibraOn);
		p.run(SETTINGS);
		assertEquals("screen MainScreen UI_Set", last(p));
		tapButton(p, "SetGroup", 0);
		assertFalse(Data.isVibraOn);
		// The switched setting survives a restart, so it is saved.
		p.restart().run("wait 4");
		assertFalse(Data.isVibraOn);
	}

	@Test
	public void bigMapLockedLevelAndLevelFrontSpendsStamina() {
		// 15 stamina is enough for one start costing 10, which leaves the 5 checked below.
		Phone p = mainPage("power", 15);
		p.run(LEVELS);
		assertEquals("screen BigMapScreen", last(p));
		List<Actor> levels = find(p, "LevelBtn");
		assertEquals(10, levels.size());
		// Level 2 stays locked until level 1 is passed.
		tap(p, levels.get(1));
		assertEquals("toast 前面的关卡还没闯过呢！", last(p));
		tap(p, levels.get(0));
		p.waitSec(1);
		assertEquals("screen MainScreen UI_LevelFront", last(p));
		assertTrue(shows(p, "\"第1关\""));
		p.run(START);
		assertEquals(5, saved().getInt("power", 0));
		assertTrue(p.log.contains("screen ResLoadingScreen"));
	}

	@Test
	public void levelFrontWithTooLittleStaminaStays() {
		Phone p = mainPage("power", 5);
		p.run(LEVELS);
		tap(p, find(p, "LevelBtn").get(0));
		p.waitSec(1);
		p.run(START);
		assertEquals("toast 体力不足哦", last(p));
		// The second-newest entry shows the level front screen is still open, with only the toast
		// logged after it.
		assertEquals("screen MainScreen UI_LevelFront", p.log.get(p.log.size() - 2));
		assertEquals(5, Data.power);
	}

	@Test
	public void sportFrontWithAFriendsHelp() {
		Phone p = mainPage();
		p.run(SPORT);
		assertEquals("screen MainScreen UI_SportFront", last(p));
		assertNull(Data.selectFriend);
		tapButton(p, "FriendItem", 0);
		assertEquals("toast 选择好友成功", last(p));
		assertEquals(5, Data.selectFriend.roleLv);
		p.run(START);
		assertTrue(p.log.contains("screen ResLoadingScreen"));
		assertEquals(140, saved().getInt("power", 0));
	}

	@Test
	public void lotteryForTicketsKeepsThePetCoinPrize() {
		Phone p = mainPage();
		DataDealUtil.change(DataKind.point, 10);
		((MainScreen) p.screen()).changeUIGroup(new UI_Lottery());
		p.waitSec(1);
		assertEquals("screen MainScreen UI_Lottery", last(p));
		// MathUtils.random is shared by the whole game, so it is swapped only around the draw and
		// restored in finally.
		Random random = MathUtils.random;
		try {
			// the draw 92 of 0..99 is the pet coin
			MathUtils.random = new Random() {
				@Override
				public int nextInt(int bound) {
					// Only draws with bound 100 are fixed; all other bounds go to the saved
					// generator.
					return bound == 100 ? 92 : random.nextInt(bound);
				}
			};
			tapButton(p, "LotteryGroup", 0);
		} finally {
			MathUtils.random = random;
		}
		// The point ticket given above is spent on the draw.
		assertEquals(0, Data.pointTicket);
		// The loop polls up to 40 half seconds, 20 seconds in all, because the prize toast appears
		// some time after the tap.
		for (int i = 0; i < 40 && !p.log.contains("toast 恭喜获得宠物币x1!"); i++) {
			p.waitSec(0.5f);
		}
		assertEquals(1, saved().getInt("propsNum10", 0));
		tapButton(p, "LotteryGroup", 1);
		// The second button charges gems, and there are none here.
		assertEquals("toast 钻石不够", last(p));
		p.run(BACK);
		// BACK from the lottery leads to UI_TelephoneCharge, not to the main page.
		assertEquals("screen MainScreen UI_TelephoneCharge", last(p));
	}

	@Test
	public void rankShowsTopTenOrAMessageWhenUnreachable() {
		Phone p = mainPage();
		((MainScreen) p.screen()).changeUIGroup(new UI_Rank());
		p.waitSec(1.5f);
		assertTrue(shows(p, "\"Bob\""));
		// The rank page lists the player by name and by Const.getBattlePower().
		assertTrue(shows(p, "\"" + Const.getBattlePower() + "\""));
		try {
			// GameServer.down is static and is reset in finally.
			GameServer.down = true;
			((MainScreen) p.screen()).changeUIGroup(new UI_Rank());
			p.waitSec(1.5f);
			assertTrue(shows(p, "网络连接出现错误"));
		} finally {
			GameServer.down = false;
		}
	}

	@Test
	public void titleAboutAndMore() {
		Phone p = Phone.start().run("wait 4; tap 880 45; wait 0.5");
		// Robolectric records started activities; the top-right tap opens a VIEW intent with a
		// URI.
		Intent web = Shadows.shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertNotNull(web.getData());
		p.run("tap 80 45; wait 0.5");
		assertEquals(1, find(p, "AboutDialog").size());
		assertEquals("screen StartScreen", last(p));
	}

	@Test
	public void httpUtilAgainstTheGameServer() throws IOException {
		Phone.start();
		// nanoTime gives a new name each run, so the first check answers "use"; the same name
		// checked again answers "repeat".
		String name = "Ann" + System.nanoTime() % 1000000;
		assertEquals("use", HttpUtil.nameCheck(name));
		assertEquals("repeat", HttpUtil.nameCheck(name));
		// A name starting with "admin" is reported as "sensitive".
		assertEquals("sensitive", HttpUtil.nameCheck("admin" + name));
		HttpUtil.getDataFromServer(name, "1", "7", "100");
		// After two posts under the same name, the returned list holds that name exactly once.
		JSONArray top = HttpUtil.getDataFromServer(name, "1", "8", "999");
		int mine = 0;
		for (int i = 0; i < top.length(); i++) {
			if (top.optJSONObject(i).optString("name").equals(name)) {
				mine++;
				assertEquals("18", top.optJSONObject(i).optString("ptype"));
			}
		}
		assertEquals(1, mine);
		try {
			GameServer.down = true;
			// With the server down, nameCheck returns the error message and getDataFromServer
			// returns null.
			assertEquals("网络连接出现错误，请重新获取数据!", HttpUtil.nameCheck(name));
			assertNull(HttpUtil.getDataFromServer(name, "1", "8", "999"));
		} finally {
			GameServer.down = false;
		}
		// a download gives the saved file's path, and null when the body breaks off
		File file = File.createTempFile("download", ".txt");
		// In HTTP chunked encoding, "a" is hex for 10, the length of "0123456789", and the
		// zero-size chunk ends the body.
		assertEquals(file.getPath(), HttpUtil.httpDownload(serveOnce("a\r\n0123456789\r\n0\r\n\r\n"), file.getPath()));
		assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
		// Without the final zero chunk, the body breaks off and the download returns null.
		assertNull(HttpUtil.httpDownload(serveOnce("a\r\n0123456789\r\n"), file.getPath()));
	}

	/** Answers one request on this machine with a chunked body, then closes; gives the address. */
	static String serveOnce(String chunks) throws IOException {
		// Port 0 picks a free port; the backlog is 1 and the socket is bound to loopback only.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			// Both sockets close when the block ends, which ends the response.
			try (ServerSocket s = server; Socket socket = s.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				// The request headers are read up to the blank line that ends them before
				// answering.
				while (!request.readLine().isEmpty()) {
				}
				socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n" + chunks).getBytes());
			} catch (IOException e) {
				// IOException is wrapped unchecked because the lambda's run cannot throw it.
				throw new IllegalStateException(e);
			}
		}).start();
		// The port is returned before accept runs; the socket is already bound, so an early
		// connection waits in the backlog.
		return "http://127.0.0.1:" + server.getLocalPort() + "/file.txt";
	}
}
