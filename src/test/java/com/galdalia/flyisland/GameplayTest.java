package com.galdalia.flyisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.entity.bullet.LaserBulletControl;
import com.galdalia.flyisland.entity.bullet.SequenceFrameBullet;
import com.galdalia.flyisland.entity.bullet.edit.BulletData;
import com.galdalia.flyisland.entity.bullet.edit.CtrlData;
import com.galdalia.flyisland.entity.bullet.edit.EventData;
import com.galdalia.flyisland.entity.bullet.edit.ParseMFSV;
import com.galdalia.flyisland.entity.bullet.edit.SingleData;
import com.galdalia.flyisland.entity.bullet.edit.TrackCtrl;
import com.galdalia.flyisland.entity.enemy.Enemy;
import com.galdalia.flyisland.entity.enemy.TableFactory;
import com.galdalia.flyisland.entity.javabean.GameProperty;
import com.galdalia.flyisland.entity.javabean.HeroProperty;
import com.galdalia.flyisland.host.Phone;
import com.galdalia.flyisland.screen.FatherScreen.GameState;
import com.galdalia.flyisland.screen.GameScreen;
import com.galdalia.flyisland.screen.OverScreen;
import com.galdalia.flyisland.screen.ResLoadingScreen;
import com.galdalia.flyisland.utils.DataDealUtil;
import com.galdalia.flyisland.utils.DataDealUtil.DataKind;
import com.galdalia.flyisland.utils.LevelInfoManager;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("flyisland", Context.MODE_PRIVATE);
	}

	/** A player with a role who has seen the main and the first-game guides. */
	private static SharedPreferences.Editor player() {
		return saved().edit().putString("name", "Bob").putBoolean("isMainGuideOk", true).putBoolean("isGameGuideOk", true);
	}

	private static String last(Phone phone) {
		return phone.log.get(phone.log.size() - 1);
	}

	private static GameScreen game(Phone phone) {
		return (GameScreen) phone.screen();
	}

	/** Runs frames until the condition holds, failing after maxSec. */
	private static void waitFor(Phone phone, float maxSec, BooleanSupplier condition) {
		for (int i = 0; i < maxSec * 60 && !condition.getAsBoolean(); i++) {
			phone.frames(1);
		}
		assertTrue(phone.log.toString(), condition.getAsBoolean());
	}

	/** Hits the hero every frame until a hit is taken: it is spared while it flashes, 1.5 s after a hit. */
	private static void hitWhenFlashEnds(Phone phone, GameScreen screen, int atk) {
		boolean[] taken = { false };
		waitFor(phone, 3, () -> taken[0] || (taken[0] = screen.hero.hurt(atk)));
	}

	/** From the launcher over the main page, the big map and level 1's front into the game, until the hero fires. */
	private static Phone level1() {
		Phone phone = Phone.start().run("wait 4; tap 480 300; wait 1; tap 620 56; wait 2; tap 232 178; wait 0.6; tap 480 117");
		untilPlaying(phone, 5);
		return phone;
	}

	/** Waits for a game whose hero has flown in and fires; it flashes, unhurt, for 1.5 s from its start. */
	private static void untilPlaying(Phone phone, float maxSec) {
		waitFor(phone, maxSec, () -> phone.screen() instanceof GameScreen && game(phone).hero.isStartBullet);
		phone.waitSec(0.8f);
	}

	/** Level n from the title page, through the loading screen as the level front starts it. */
	private static Phone level(int n) {
		Phone phone = Phone.start().run("wait 4");
		phone.screen().changeScreen(true, new ResLoadingScreen(new GameProperty(n)));
		untilPlaying(phone, 8);
		return phone;
	}

	/** Every visible actor of the current screen whose class has that simple name. */
	private static List<Actor> findAll(Phone phone, String type) {
		List<Actor> found = new ArrayList<Actor>();
		for (com.galdalia.flyisland.extend.StageEx stage : phone.screen().stageExs) {
			collect(stage.getRoot(), type, found);
		}
		return found;
	}

	private static void collect(Actor actor, String type, List<Actor> found) {
		if (!actor.isVisible()) {
			return;
		}
		if (actor.getClass().getSimpleName().equals(type)) {
			found.add(actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, type, found);
			}
		}
	}

	/** Waits for a dialog of that class to show and settle, and gives its buttons. */
	private static List<Actor> dialogButtons(Phone phone, String type) {
		waitFor(phone, 3, () -> find(phone, type) != null);
		phone.waitSec(0.5f);
		return children(((Dialog) find(phone, type)).getButtonTable());
	}

	private static Actor find(Phone phone, String type) {
		List<Actor> found = findAll(phone, type);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<Actor> children(Actor group) {
		return Arrays.asList(((Group) group).getChildren().toArray(Actor.class));
	}

	/** Taps the middle of an actor, and waits for the button's press animation. */
	private static void tap(Phone phone, Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		press(phone, centre.x, centre.y);
	}

	/** Taps a button at (x, y): it answers once its press animation has played. */
	private static void press(Phone phone, float x, float y) {
		phone.tap(x, y);
		phone.waitSec(0.4f);
	}

	/** Drags a finger from (x, y) by (dx, dy) in stage coordinates, in small moves a frame apart. */
	private static void drag(Phone phone, float x, float y, float dx, float dy) {
		View view = ((AndroidGraphics) phone.activity.getGraphics()).getView();
		long time = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 540 - y, 0));
		phone.frames(1);
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 16 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, 540 - y - dy * i / 10, 0));
			phone.frames(1);
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x + dx, 540 - y - dy, 0));
		phone.frames(1);
	}

	/** A still enemy of that enemy.json row at (x, y); it keeps the level from ending while it lives. */
	private static Enemy addEnemy(GameScreen screen, String enemyId, float x, float y) {
		Enemy enemy = new Enemy(screen, TableFactory.getInst().getEnemy(enemyId));
		enemy.setPosition(x, y);
		screen.enemyGroup.addActor(enemy);
		return enemy;
	}

	/** Stops the level's waves and clears its enemies and shots, leaving one still enemy that does not shoot. */
	private static Enemy quiet(GameScreen screen) {
		Timer.instance().clear();
		screen.enemyBlockGeneratorGroup.enemyBlocks.clear();
		screen.enemyGroup.clear();
		screen.enemyBltGroup.clear();
		screen.b_CtrlGroup.clear();
		return addEnemy(screen, "enm33", 600, 120);
	}

	private static void tapPause(Phone phone) {
		press(phone, 910, 487);
		phone.waitSec(0.3f);
	}

	@Test
	public void levelOnePlayedToWinSavesStarsAndCoinsAndOpensNextLevel() {
		player().commit();
		Phone phone = level1();
		assertTrue(phone.log.contains("screen ResLoadingScreen"));
		GameScreen screen = game(phone);
		GameProperty gp = screen.gameProperty;
		int coinBefore = Data.coin;
		// auto-fire
		assertTrue(screen.heroBulletGroup.getChildren().size > 0);
		assertTrue(screen.heroBulletGroup.getChildren().get(0) instanceof SequenceFrameBullet);
		// dragging flies the hero
		float heroY = screen.hero.getY();
		drag(phone, 400, 300, 0, -100);
		assertTrue(screen.hero.getY() < heroY - 30);
		// a coin beside the hero is picked up
		screen.eatableGroup.addCoin(screen.hero.getCenX() + 60, screen.hero.getCenY());
		waitFor(phone, 2, () -> gp.coin >= 1);
		phone.frames(1);
		assertTrue(children(find(phone, "NormalGameWidget")).stream()
				.anyMatch(a -> a.getClass().getSimpleName().equals("LabelEx") && ((Label) a).getText().toString().equals(gp.coin + "")));
		// waves, enemies firing their scripts, hits, kills, the HUD
		boolean[] seen = new boolean[3];
		waitFor(phone, 35, () -> {
			if (phone.screen() == screen) {
				seen[0] |= screen.enemyBltGroup.getChildren().size > 0;
				seen[1] |= !findAll(phone, "BangAnim").isEmpty();
				seen[2] |= gp.score == 0 || ((Label) find(phone, "ScoreLabelEx")).getText().toString().equals(gp.score + "");
			}
			return phone.screen() instanceof OverScreen;
		});
		assertTrue("enemy bullets", seen[0]);
		assertTrue("kills", seen[1]);
		assertTrue("score shown", seen[2]);
		int stars = gp.passEnemy > 20 ? 1 : gp.passEnemy > 10 ? 2 : 3;
		assertEquals(stars, gp.starNum);
		assertEquals(stars, LevelInfoManager.getStarNum(1));
		assertEquals(0, LevelInfoManager.getStarNum(2));
		assertEquals(coinBefore + gp.coin, Data.coin);
		// the Over screen's buttons: home, retry, next level
		phone.waitSec(1);
		List<Actor> buttons = children(find(phone, "BtnGroup"));
		assertEquals(3, buttons.size());
		tap(phone, buttons.get(2));
		phone.waitSec(1);
		assertEquals("screen BigMapScreen", last(phone));
	}

	@Test
	public void deathOffersReviveForGemsThenOverScreenAndUpgradeGuide() {
		player().commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		// no shot or pickup may make the hero immune before the second death
		quiet(screen);
		screen.hero.hurt(100000);
		List<Actor> buttons = dialogButtons(phone, "ReviveDialog");
		assertEquals(GameState.pause, screen.getGameState());
		// too few gems
		DataDealUtil.change(DataKind.gem, -Data.gem);
		tap(phone, buttons.get(1));
		assertEquals("toast 钻石不足", last(phone));
		assertNotNull(find(phone, "ReviveDialog"));
		// enough gems: 60 for the first revive
		DataDealUtil.change(DataKind.gem, 100);
		tap(phone, buttons.get(1));
		assertEquals("toast 消耗60钻石", last(phone));
		assertEquals(40, Data.gem);
		phone.waitSec(0.5f);
		assertNull(find(phone, "ReviveDialog"));
		assertEquals(screen.hero.getHeroProperty().hpUpper, screen.hero.getHp());
		// the second death costs 80; no leads to the Over screen, lost, and the upgrade guide
		hitWhenFlashEnds(phone, screen, 100000);
		buttons = dialogButtons(phone, "ReviveDialog");
		assertNotNull(findAll(phone, "LabelEx").stream().filter(l -> "x80".equals(((Label) l).getText().toString())).findFirst().orElse(null));
		tap(phone, buttons.get(0));
		phone.waitSec(0.6f);
		assertEquals("screen OverScreen", last(phone));
		assertEquals(0, screen.gameProperty.starNum);
		assertEquals(0, LevelInfoManager.getStarNum(1));
		assertEquals(Guide.GuideType.UP, Guide.getInst().type);
		// the guide points at the upgrade button: it leads to the main page
		phone.run("tap 480 75; wait 1");
		assertEquals("screen MainScreen UI_Main", last(phone));
	}

	@Test
	public void pauseDialogResumesRestartsGoesHomeOrToShop() {
		player().commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		tapPause(phone);
		assertNotNull(find(phone, "PauseDialog"));
		float distance = screen.back.getBgDistance();
		phone.waitSec(0.5f);
		assertEquals(distance, screen.back.getBgDistance(), 0);
		// resume
		press(phone, 480, 366);
		assertNull(find(phone, "PauseDialog"));
		assertEquals(GameState.run, screen.getGameState());
		phone.waitSec(0.3f);
		assertTrue(screen.back.getBgDistance() > distance);
		// back opens it too; restart loads the level again
		phone.back();
		phone.waitSec(0.5f);
		press(phone, 480, 304);
		waitFor(phone, 5, () -> phone.screen() instanceof GameScreen && phone.screen() != screen);
		assertEquals(1, game(phone).gameProperty.levelNum);
		// home
		tapPause(phone);
		press(phone, 480, 242);
		phone.waitSec(0.6f);
		assertEquals("screen MainScreen UI_Main", last(phone));
		// shop asks first
		phone.run("tap 620 56; wait 2; tap 232 178; wait 0.6; tap 480 117; wait 1.5");
		tapPause(phone);
		press(phone, 480, 180);
		tap(phone, dialogButtons(phone, "ConfirmBackDialog").get(1));
		phone.waitSec(1);
		assertEquals("screen MainScreen UI_Shop", last(phone));
	}

	@Test
	public void roleSkillAndEachPetSkill() {
		player().commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		Enemy target = quiet(screen);
		// the girl's skill heals a share of her HP for 50 MP
		HeroProperty hp = screen.hero.getHeroProperty();
		screen.hero.setHp(10);
		press(phone, 914, 120);
		assertEquals(10 + (int) (hp.hpUpper * hp.skillFac), screen.hero.getHp());
		assertEquals(hp.mpUpper - 50, screen.hero.getMp());
		screen.hero.setMp(49);
		press(phone, 914, 120);
		assertEquals("toast 魔法不够", last(phone));
		waitFor(phone, 4, () -> screen.getGameState() == GameState.run);
		// each pet's skill, on a hero of that pet
		for (int pet = 0; pet < 5; pet++) {
			screen.addPlayer(new HeroProperty(0, 1, pet, 1));
			screen.heroBulletGroup.clear();
			phone.frames(2);
			int life = target.getLife();
			press(phone, 914, 40);
			assertEquals(screen.hero.getHeroProperty().mpUpper - 50, screen.hero.getMp());
			switch (pet) {
			case 0:
			case 1:
				assertEquals(life - screen.hero.getHeroProperty().skillATK, target.getLife());
				break;
			case 2:
				assertEquals(2, findAll(phone, "PetalRainLauncher").size());
				// a petal that hits shows the petal burst, bangAnim1 drawn at 82x83, where it hit
				waitFor(phone, 4, () -> findAll(phone, "AnimEx").stream().anyMatch(a -> a.getWidth() == 82 && a.getHeight() == 83
						&& target.getPolygon().getBoundingRectangle().overlaps(new Rectangle(a.getX(), a.getY(), 82, 83))));
				waitFor(phone, 4, () -> target.getLife() < life && findAll(phone, "PetalRainLauncher").isEmpty());
				break;
			case 3:
				find(phone, "WindEffect").remove();
				// the bird's own weapon is a laser that hurts what it touches every 0.1 s
				waitFor(phone, 4, () -> find(phone, "SimpleLaser") != null);
				int lifeBefore = target.getLife();
				waitFor(phone, 1, () -> target.getLife() <= lifeBefore - 3 * ((LaserBulletControl.SimpleLaser) find(phone, "SimpleLaser")).getAtk());
				break;
			case 4:
				assertNotNull(find(phone, "BlackHoleEffect"));
				break;
			}
		}
		assertTrue(target.hasParent());
	}

	@Test
	public void quickBarPropsAndAnEmptySlot() {
		player().putInt("fastBar0", 0).putInt("fastBar1", -1).putInt("fastBar2", 6).putInt("propsNum0", 1).putInt("propsNum6", 1).commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		quiet(screen);
		screen.hero.setHp(20);
		press(phone, 400, 40);
		assertEquals("toast 使用血瓶", last(phone));
		assertTrue(screen.hero.getHp() > 20);
		assertEquals(0, Data.propsNum[0]);
		assertEquals(0, saved().getInt("propsNum0", -1));
		// used up
		press(phone, 400, 40);
		assertEquals("toast 这个道具已经用完了", last(phone));
		// the empty slot does nothing
		int logSize = phone.log.size();
		press(phone, 480, 40);
		assertEquals(logSize, phone.log.size());
		// the attack potion raises the bullets' attack
		press(phone, 560, 40);
		assertEquals("toast 增加攻击", last(phone));
		phone.frames(2);
		assertTrue(screen.hero.getBltAtkFac() > 1);
	}

	@Test
	public void speedBuffRunsTheRewardMapThenPlayGoesOn() {
		player().commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		screen.eatableGroup.addBuff(0, screen.hero);
		waitFor(phone, 2, () -> screen.control.isSpeedUp);
		assertEquals(20, screen.back.getSpeed(), 0);
		assertFalse(screen.hero.isStartBullet);
		assertEquals(0, screen.enemyGroup.getChildren().size);
		// coin rows of the reward map come three times
		waitFor(phone, 3, () -> screen.eatableGroup.getChildren().size > 3);
		waitFor(phone, 20, () -> !screen.control.isSpeedUp);
		assertEquals(3, screen.control.speedLoopCount);
		assertEquals(6, screen.back.getSpeed(), 0);
		assertTrue(screen.hero.isStartBullet);
	}

	@Test
	public void firstGameGuidesTheRabbitTrial() {
		saved().edit().putString("name", "Bob").putBoolean("isMainGuideOk", true).commit();
		Phone phone = Phone.start().run("wait 4; tap 480 300; wait 1; tap 620 56; wait 2; tap 232 178; wait 0.6; tap 480 117");
		waitFor(phone, 8, () -> find(phone, "TiyanDialog") != null);
		GameScreen screen = game(phone);
		// the trial hero rides the rabbit at level 40
		assertEquals(2, screen.hero.getHeroProperty().petType);
		assertEquals(40, screen.hero.getHeroProperty().petLv);
		assertEquals(Guide.GuideType.GAME, Guide.getInst().type);
		assertEquals(GameState.pause, screen.getGameState());
		// each step waits for a tap on its focus, then shows the next 5 s later
		phone.run("tap 477 271");
		assertNull(find(phone, "TiyanDialog"));
		assertEquals(GameState.run, screen.getGameState());
		phone.run("wait 5.2; tap 480 46; wait 5.2; tap 915 80; wait 5.2; tap 560 46");
		assertNull(Guide.getInst().type);
		assertTrue(Data.isGameGuideOk);
		assertTrue(saved().getBoolean("isGameGuideOk", false));
		// the last step drinks a HP potion
		assertEquals("toast 使用血瓶", last(phone));
	}

	@Test
	public void battleModeWithFriendHelpAndSwap() {
		player().commit();
		Phone phone = Phone.start().run("wait 4; tap 480 300; wait 1; tap 350 56; wait 1");
		assertEquals("screen MainScreen UI_SportFront", last(phone));
		Group friend = (Group) find(phone, "FriendItem");
		tap(phone, friend.getChildren().peek());
		assertEquals("toast 选择好友成功", last(phone));
		HeroProperty helper = Data.selectFriend;
		tap(phone, findAll(phone, "ColorChangeBtnEx").get(findAll(phone, "ColorChangeBtnEx").size() - 1));
		waitFor(phone, 10, () -> phone.screen() instanceof GameScreen && game(phone).hero.isStartBullet);
		GameScreen screen = game(phone);
		assertEquals(0, screen.gameProperty.levelNum);
		// battle mode runs the waves of all fifty levels
		assertTrue(TableFactory.getInst().getBlock().size > 150);
		HeroProperty own = screen.hero.getHeroProperty();
		press(phone, 30, 230);
		waitFor(phone, 2, () -> screen.hero.getHeroProperty() == helper);
		assertNull(Data.selectFriend);
		// when the friend falls, the player's own hero comes back
		hitWhenFlashEnds(phone, screen, 100000);
		waitFor(phone, 3, () -> screen.hero.getHeroProperty() != helper);
		assertEquals(own.roleType, screen.hero.getHeroProperty().roleType);
		assertEquals(own.petType, screen.hero.getHeroProperty().petType);
		assertNull(find(phone, "ReviveDialog"));
	}

	@Test
	public void overScreenRetryAndHomeAfterLoss() {
		player().putBoolean("isUpgradeGuideOk", true).commit();
		Phone phone = level1();
		for (int round = 0; round < 2; round++) {
			game(phone).hero.hurt(100000);
			tap(phone, dialogButtons(phone, "ReviveDialog").get(0));
			phone.waitSec(1);
			List<Actor> buttons = children(find(phone, "BtnGroup"));
			// home, need upgrade, retry
			assertEquals(3, buttons.size());
			if (round == 0) {
				tap(phone, buttons.get(2));
				untilPlaying(phone, 6);
			} else {
				tap(phone, buttons.get(0));
				phone.waitSec(1);
				assertEquals("screen MainScreen UI_Main", last(phone));
			}
		}
	}

	@Test
	public void hitsAndDeathsFollowTheRules() {
		player().commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		Enemy blocker = quiet(screen);
		phone.waitSec(1);
		// the hero loses atk minus defence, at least 1, and is spared while flashing or shielded
		int hp = screen.hero.getHp();
		int def = screen.hero.getHeroProperty().getDEF();
		assertTrue(screen.hero.hurt(def + 30));
		assertEquals(hp - 30, screen.hero.getHp());
		assertFalse(screen.hero.hurt(def + 30));
		hitWhenFlashEnds(phone, screen, 1);
		assertEquals(hp - 31, screen.hero.getHp());
		phone.waitSec(1.6f);
		screen.hero.setProtect(true);
		assertFalse(screen.hero.hurt(def + 30));
		screen.hero.setProtect(false);
		// an enemy dies once, however often it is hit after
		Enemy enemy = addEnemy(screen, "enm05", 600, 100);
		int bangs = findAll(phone, "BangAnim").size();
		assertTrue(enemy.hurt(enemy.getLife()));
		assertFalse(enemy.hurt(10));
		assertTrue(enemy.isDestroy);
		assertFalse(enemy.hasParent());
		assertEquals(bangs + 1, findAll(phone, "BangAnim").size());
		// a boss's death starts the speed-up run
		Enemy boss = addEnemy(screen, "enm21", 700, 250);
		blocker.remove();
		assertTrue(screen.enemyGroup.hasBoss());
		boss.hurt(boss.getLife());
		assertTrue(screen.control.isSpeedUp);
		assertEquals(0, screen.enemyGroup.getChildren().size);
	}

	@Test
	public void levelEndsWhenWavesAndEnemiesAreGoneAndJudgesItsTasks() {
		player().commit();
		Phone phone = level(3);
		GameScreen screen = game(phone);
		// level 3 asks for 50 kills in 80 s: nothing ends while a wave waits or an enemy lives
		Enemy last = quiet(screen);
		phone.waitSec(0.5f);
		assertEquals(0, screen.gameProperty.starNum);
		assertNull(screen.gameProperty.noCptTaskDescribe);
		last.remove();
		waitFor(phone, 6, () -> phone.screen() instanceof OverScreen);
		assertEquals(0, screen.gameProperty.starNum);
		assertTrue(screen.gameProperty.noCptTaskDescribe, screen.gameProperty.noCptTaskDescribe.startsWith("击败怪物:"));
		assertEquals(-1, LevelInfoManager.getStarNum(4));
	}

	@Test
	public void bulletScriptsParseAndFire() {
		// a record: emitter fields, "&C&", bullet state with a random offset; events after each part
		String record = "0;0;5;90;1;180;0;0;2;3;4;45;170;3;10;60;5;2;当前帧,>,0,角度,增加,3,正比,1&C&"
				+ "100;m;1;2;4;0;0.1;90;a;-5~5;7;9;1;0;当前帧,=,30,速度,增加,3,正比,30";
		List<SingleData> list = ParseMFSV.parseBulletData(record + "&E&" + record);
		assertEquals(2, list.size());
		CtrlData ctrl = list.get(0).getCtrlData();
		assertEquals(5, ctrl.getStart());
		assertEquals(90, ctrl.getEnd());
		assertEquals(170, ctrl.getBulletDir(), 0);
		assertEquals(3, ctrl.getFireNum());
		assertEquals(10, ctrl.getInterval());
		assertEquals(60, ctrl.getRound(), 0);
		assertEquals(5, ctrl.getEventList().get(0).getInterval());
		assertEquals(2, ctrl.getEventList().get(0).getIntervalAdd());
		EventData event = ctrl.getEventList().get(0).getEventDatas().get(0);
		assertEquals("角度", event.getResultKind());
		assertEquals(1, event.getFrame());
		BulletData bullet = list.get(0).getBulletData();
		assertEquals(100, bullet.getLife());
		assertEquals(2, bullet.getScaleY(), 0);
		float offsetX = bullet.getOffsetX();
		assertTrue(offsetX >= -5 && offsetX <= 5);
		assertEquals(7, bullet.getOffsetY(), 0);
		assertEquals("速度", bullet.getEventList().get(0).getEventDatas().get(0).getResultKind());
		// a track's events move it: X up 30 and Y down 15, each over three frames
		TrackCtrl track = new TrackCtrl(ParseMFSV.parseEnemyData(
				"0;0;m;1;1;0;0;0;0;a;100;50;1;0;0;当前帧,=,1,X坐标,增加,30,正比,3;当前帧,=,1,Y坐标,减少,15,正比,3").get(0));
		for (int i = 0; i < 4; i++) {
			track.act(0.016f);
		}
		assertEquals(130, track.getX(), 0.01f);
		assertEquals(35, track.getY(), 0.01f);
		// text after the last field is event text: a final newline breaks the number
		try {
			ParseMFSV.parseBulletData(record + "\n");
			assertTrue("a final newline must not parse", false);
		} catch (NumberFormatException expected) {
		}

		// the shipped spiral turns 3 degrees a frame and fires 4 bullets each 8 frames
		player().commit();
		Phone phone = level1();
		GameScreen screen = game(phone);
		quiet(screen).remove();
		Enemy boss = addEnemy(screen, "enm23", 700, 250);
		assertEquals("bullet/spiral.txt", boss.bltFile);
		boss.addBullet();
		assertEquals(1, screen.b_CtrlGroup.getChildren().size);
		phone.frames(60 + 4);
		assertEquals(4, screen.enemyBltGroup.getChildren().size);
		waitFor(phone, 1, () -> screen.enemyBltGroup.getChildren().size >= 8);
		Set<Integer> headings = new HashSet<Integer>();
		for (Actor shot : screen.enemyBltGroup.getChildren()) {
			headings.add(Math.round((shot.getRotation() % 360 + 360) % 360));
		}
		assertEquals(screen.enemyBltGroup.getChildren().size, headings.size());
		// the emitter goes with its enemy
		boss.remove();
		phone.frames(2);
		assertEquals(0, screen.b_CtrlGroup.getChildren().size);
	}
}
