/*
 * Robolectric tests of the game's framework: the back key on each screen, the order of the first
 * main guide's steps, saving plain and encoded values across a restart, and asset-loading
 * progress. Each test boots through Phone and reads the host's log of screen, dialog and toast
 * events. Tests may also seed or read the same SharedPreferences file that SPUtil uses.
 */
package com.galdalia.flyisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.host.Phone;
import com.galdalia.flyisland.screen.BigMapScreen;
import com.galdalia.flyisland.utils.Asset;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	/**
	 * The log form of the exit dialog built in GdxUtil: its title and both button labels.
	 */
	private static final String EXIT_DIALOG = "dialog 提示 [确定|取消]";

	/** SPUtil's store, which a test may fill before the game starts. */
	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("flyisland", Context.MODE_PRIVATE);
	}

	private static String last(Phone phone) {
		// Returns the most recent log entry and throws if nothing has been logged.
		return phone.log.get(phone.log.size() - 1);
	}

	@Test
	public void backOnLoadingAndTitleAsksBeforeExit() {
		Phone phone = Phone.start();
		// Checked before any wait, so the back key is pressed while the game is still loading.
		assertEquals("screen LoadingScreen", last(phone));
		phone.run("back");
		assertEquals(EXIT_DIALOG, last(phone));
		// "no" presses the negative button: the dialog closes, loading goes on to the title
		// screen, and the activity keeps running.
		phone.run("no; wait 4");
		assertEquals("screen StartScreen", last(phone));
		assertFalse(phone.activity.isFinishing());
		phone.run("back");
		assertEquals(EXIT_DIALOG, last(phone));
		phone.run("yes");
		// "yes" runs Gdx.app.exit, which finishes the activity.
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void backElsewhereFollowsProcessEx() {
		// A saved name and a seen main guide skip naming and the guide, so the main page responds
		// to taps directly.
		saved().edit().putString("name", "Bob").putBoolean("isMainGuideOk", true).commit();
		Phone phone = Phone.start().run("wait 4; tap 480 300; wait 1");
		assertEquals("screen MainScreen UI_Main", last(phone));
		// the shop button on the right bar, then back to the main page, back to the title
		phone.run("tap 910 401; wait 1");
		assertEquals("screen MainScreen UI_Shop", last(phone));
		phone.run("back; wait 1");
		assertEquals("screen MainScreen UI_Main", last(phone));
		phone.run("tap 620 56; wait 1.5");
		assertEquals("screen BigMapScreen", last(phone));
		assertNotNull(((BigMapScreen) phone.screen()).unitMapGroup);
		// the first back closes the open unit map, the next leaves the big map
		phone.run("back; wait 1");
		assertNull(((BigMapScreen) phone.screen()).unitMapGroup);
		phone.run("back; wait 1");
		assertEquals("screen MainScreen UI_Main", last(phone));
		phone.run("back; wait 1");
		assertEquals("screen StartScreen", last(phone));
		// Back on each of these screens only stepped back a page and never opened the exit dialog.
		assertFalse(phone.log.contains(EXIT_DIALOG));
	}

	@Test
	public void firstMainGuideMovesOnTapsAndFinishes() {
		// No guide flag is saved, so entering the main page starts the main guide.
		saved().edit().putString("name", "Bob").commit();
		Phone phone = Phone.start().run("wait 4; tap 480 300; wait 1");
		assertEquals(Guide.GuideType.MAIN, Guide.getInst().type);
		// back is held while a guide shows
		phone.run("back");
		assertEquals("screen MainScreen UI_Main", last(phone));
		// Each tap lands on one guide step's focus, in order; a null entry in screens marks a step
		// that stays on the same page.
		String[] steps = { "910 401", "231 115", "908 314", "305 336", "526 226", "54 500", "620 56", "232 178", "480 117" };
		String[] screens = { "MainScreen UI_Shop", "MainScreen UI_Main", "MainScreen UI_Backpack", null, null, "MainScreen UI_Main",
				"BigMapScreen", "MainScreen UI_LevelFront", "ResLoadingScreen" };
		for (int i = 0; i < steps.length; i++) {
			// Step 6 opens the big map, whose transition needs 2 s; every other step waits 0.6 s.
			phone.run("tap " + steps[i] + "; wait " + (i == 6 ? 2 : 0.6));
			if (screens[i] != null) {
				// Searches the whole log rather than the last entry, since later screens may
				// already have been logged.
				assertTrue(phone.log.toString(), phone.log.contains("screen " + screens[i]));
			}
		}
		assertNull(Guide.getInst().type);
		assertTrue(Data.isMainGuideOk);
		assertTrue(saved().getBoolean("isMainGuideOk", false));
		// Finishing the guide leaves prop 0 in the last quick-bar slot.
		assertEquals(0, (int) Data.fastBar.getLast());
	}

	@Test
	public void guideStepIgnoresTapOutsideItsFocus() {
		saved().edit().putString("name", "Bob").commit();
		Phone phone = Phone.start().run("wait 4; tap 480 300; wait 1");
		// the level button lies outside the first step's focus: neither the guide nor the button moves on
		phone.run("tap 620 56; wait 1");
		assertEquals("screen MainScreen UI_Main", last(phone));
		assertFalse(Guide.getInst().releaseEvent);
		phone.run("tap 910 401; wait 1");
		// The step's own focus still works after the ignored tap.
		assertEquals("screen MainScreen UI_Shop", last(phone));
	}

	@Test
	public void savedValuesAndCurrencySurviveRestart() {
		Phone phone = Phone.start().run("wait 4");
		DataDealUtil.change(DataKind.coin, 1234);
		DataDealUtil.change(DataKind.gem, 56);
		DataDealUtil.change(DataKind.point, 7);
		assertTrue(DataDealUtil.dataCheck());
		// the stored value is encoded, and decodes back
		int coinEn = saved().getInt("coinEn", 0);
		assertNotEquals(1234, coinEn);
		assertEquals(1234, com.galdalia.flyisland.utils.DecipherResUtil.dataDeal(coinEn));
		SPUtil.commit("roleLv", 7);
		SPUtil.commit("lastPowerTime", 1234567890123L);
		SPUtil.commit("isBuyPet3", true);
		// Only slot 2 is written, so slots 0 and 1 load as -1 and the bar reads [-1, -1, 4].
		SPUtil.commit("fastBar2", 4);
		SPUtil.commit("levelInfo", "{\"level1\":3}");
		// Zeroing memory shows that the values seen after the restart come from storage.
		Data.coin = Data.gem = Data.pointTicket = 0;
		phone.restart().run("wait 4");
		assertEquals("screen StartScreen", last(phone));
		assertEquals(1234, Data.coin);
		assertEquals(56, Data.gem);
		assertEquals(7, Data.pointTicket);
		assertTrue(DataDealUtil.dataCheck());
		assertEquals(7, Data.roleLv);
		assertEquals(1234567890123L, Data.lastPowerTime);
		assertTrue(Data.isBuyPet[3]);
		assertEquals("[-1, -1, 4]", Data.fastBar.toString());
		assertEquals("{\"level1\":3}", Data.levelInfo);
		// a changed plain value no longer matches its encoded copy
		Data.gem += 100;
		assertFalse(DataDealUtil.dataCheck());
	}

	@Test
	public void loadProgressReachesOneAndStaysDone() {
		Phone phone = Phone.start();
		// Before any wait, the startup load, keyed -1, is still running.
		assertTrue(Asset.getInst().getLoadProgress(-1) < 1);
		phone.run("wait 4");
		assertEquals(1, Asset.getInst().getLoadProgress(-1), 0);
		// Once loading is done, updateRes keeps returning true and progress stays at 1.
		assertTrue(Asset.getInst().updateRes(-1));
		assertEquals(1, Asset.getInst().getLoadProgress(-1), 0);
		// a level's load reads its waves first, then counts up to 1
		Asset.getInst().loadRes(3);
		// The block list is already filled when loadRes returns, before any update step.
		assertTrue(TableFactory.getInst().getBlock().size > 0);
		float progress = Asset.getInst().getLoadProgress(3);
		assertTrue(progress < 1);
		while (!Asset.getInst().updateRes(3)) {
			// Each update step must raise progress strictly, so the count never stalls or goes
			// back.
			assertTrue(Asset.getInst().getLoadProgress(3) > progress);
			progress = Asset.getInst().getLoadProgress(3);
		}
		assertEquals(1, Asset.getInst().getLoadProgress(3), 0);
		assertTrue(Asset.getInst().updateRes(3));
	}
}
