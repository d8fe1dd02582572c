/*
 * Robolectric tests that drive the game through the Phone test host and check the assets against
 * what the code expects. The panel checks walk every stage tree: isPanel picks out dialogs and
 * groups backed by a full-size image, panels records their class names and flags any that leave
 * the 960x540 screen, and buttonsIn flags any button that lies outside its panel. A second test
 * enters a level and checks that the Spine skeletons hold the slot, animation and bone the game
 * looks up.
 */
package com.galdalia.flyisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.attachments.SkeletonAttachment;
import com.galdalia.flyisland.entity.enemy.Enemy;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.extend.button.ButtonEx;
import com.galdalia.flyisland.host.Phone;
import com.galdalia.flyisland.screen.GameScreen;

/** The placeholder art fits how the code lays it out, and the skeletons hold what the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	@Before
	public void skipGuides() {
		// Stores a player name and marks every guide as seen before each test, so no guide overlay
		// covers the pages being checked when the game reads these values at start.
		RuntimeEnvironment.getApplication().getSharedPreferences("flyisland", Context.MODE_PRIVATE).edit().putString("name", "Bob")
				.putBoolean("isMainGuideOk", true).putBoolean("isGameGuideOk", true).putBoolean("isUpgradeGuideOk", true).commit();
	}

	private static Rectangle box(Actor a) {
		// Maps two opposite corners into stage space, so the offsets and scales of all parents are
		// included in the box.
		Vector2 lo = a.localToStageCoordinates(new Vector2(0, 0));
		Vector2 hi = a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight()));
		return new Rectangle(lo.x, lo.y, hi.x - lo.x, hi.y - lo.y);
	}

	private static boolean inside(Rectangle inner, Rectangle outer) {
		// Allows one unit of slack on each side so float rounding at the edges does not count as a
		// fault; for example, an inner box at x 959.5 with width 1 still fits an outer box from 0
		// to 960.
		return inner.x >= outer.x - 1 && inner.y >= outer.y - 1 && inner.x + inner.width <= outer.x + outer.width + 1
				&& inner.y + inner.height <= outer.y + outer.height + 1;
	}

	/** A panel is a dialog or a group whose first child is its background image at the group's size. */
	private static boolean isPanel(Group g) {
		if (g instanceof Dialog) {
			return true;
		}
		// A ButtonEx is excluded even if its first child matches its size. An empty group or one
		// with zero width cannot be a panel.
		if (g instanceof ButtonEx || g.getChildren().size == 0 || !(g.getChildren().first() instanceof Image) || g.getWidth() == 0) {
			return false;
		}
		Actor bg = g.getChildren().first();
		// Uses exact float equality, so a background even a fraction off the group's size means
		// the group is not a panel.
		return bg.getWidth() == g.getWidth() && bg.getHeight() == g.getHeight();
	}

	private static void buttonsIn(Group g, Group panel, StringBuilder bad) {
		for (Actor a : g.getChildren()) {
			// Hidden actors and scroll panes are skipped together with everything under them,
			// since scrolled content may lie outside the panel's rectangle.
			if (!a.isVisible() || a instanceof ScrollPane) {
				continue;
			}
			if (a instanceof ButtonEx && !inside(box(a), box(panel))) {
				bad.append(a.getClass().getSimpleName()).append(box(a)).append(" outside ").append(panel.getClass().getSimpleName())
						.append(box(panel)).append('\n');
			}
			if (a instanceof Group) {
				// Passes the same panel down, so a nested button is checked against this panel as
				// well as against any inner panel that panels finds.
				buttonsIn((Group) a, panel, bad);
			}
		}
	}

	private static void panels(Group g, StringBuilder names, StringBuilder bad) {
		if (isPanel(g)) {
			names.append(g.getClass().getSimpleName()).append(' ');
			// The screen is taken as 960x540, the same space as the tap coordinates used by the
			// tests.
			if (!inside(box(g), new Rectangle(0, 0, 960, 540))) {
				bad.append(g.getClass().getSimpleName()).append(box(g)).append(" off screen\n");
			}
			buttonsIn(g, g, bad);
		}
		// Recursion continues below a panel too, so a panel inside another panel is also checked
		// on its own.
		for (Actor a : g.getChildren()) {
			if (a instanceof Group && a.isVisible() && !(a instanceof ScrollPane)) {
				panels((Group) a, names, bad);
			}
		}
	}

	/** The page shows the panel named, and every panel stays on screen and holds the buttons laid on it. */
	private static void checkPage(Phone p, String panel) {
		StringBuilder names = new StringBuilder(), bad = new StringBuilder();
		for (StageEx stage : p.screen().stageExs) {
			panels(stage.getRoot(), names, bad);
		}
		// Puts the list of faults in the failure message; an empty builder means every check
		// passed.
		assertEquals(panel + ":\n" + bad, "", bad.toString());
		// The trailing space keeps the check from matching a longer class name that starts with
		// the same text.
		assertTrue(names + "lacks " + panel, names.toString().contains(panel + " "));
	}

	@Test
	public void everyPageAndDialogHoldsItsButtons() {
		// Waits out loading and taps the title. The dump check confirms the root's first child is
		// a full-screen 960x540 image.
		Phone p = Phone.start().run("wait 4; tap 480 300; wait 1.5");
		assertTrue(p.dump().startsWith("Group null 0 0 0 0\n  ImageEx null 0 0 960 540\n"));
		checkPage(p, "LeftRolePetMoreFrame");
		checkPage(p, "RightRolePropertyFrame");
		p.run("tap 187 151; wait 0.5");
		checkPage(p, "SkillInfoDialog");
		p.run("tap 20 20; wait 0.5; tap 354 504; wait 0.5");
		checkPage(p, "AddPowerDialog");
		p.run("tap 433 226; wait 0.5; tap 60 45; wait 1");
		checkPage(p, "SetGroup");
		p.run("tap 60 495; wait 1; tap 915 397; wait 1");
		for (int tab = 0; tab < 4; tab++) {
			// Shop tabs are 124 apart starting at x 194, so the taps land at x 194, 318, 442 and
			// 566.
			p.run("tap " + (194 + tab * 124) + " 420; wait 0.5");
			checkPage(p, "ShopGroup");
		}
		p.run("tap 60 495; wait 1; tap 915 307; wait 1");
		checkPage(p, "BackpackGroup");
		p.run("tap 60 495; wait 1; tap 915 133; wait 1");
		for (int tab : new int[] { 0, 2, 3, 1 }) { // ends on the daily tasks
			// Task tabs are 62 apart going down from y 392, so the order 0, 2, 3, 1 taps y 392,
			// 268, 206 and then 330.
			p.run("tap 231 " + (392 - tab * 62) + "; wait 0.5");
			checkPage(p, "TaskGroup");
		}
		p.run("tap 360 316; wait 0.5");
		checkPage(p, "TaskRewardsDialog");
		p.run("tap 20 20; wait 0.5; tap 60 495; wait 1; tap 345 55; wait 1");
		checkPage(p, "FriendFrame");
		p.run("tap 60 495; wait 1; tap 615 55; wait 2; tap 232 187; wait 1");
		checkPage(p, "LevelFrame");
		p.run("tap 480 117; wait 3; tap 910 487; wait 0.5");
		checkPage(p, "PauseDialog");
	}

	@Test
	public void levelSkeletonsHoldTheBonesAndSlotsTheCodeLooksUp() {
		// Follows the same route into the level front, then taps start and waits four seconds so
		// enemies have appeared.
		Phone p = Phone.start().run("wait 4; tap 480 300; wait 1.5; tap 615 55; wait 2; tap 232 187; wait 1; tap 480 117; wait 4");
		GameScreen game = (GameScreen) p.screen();
		// The cast and the lookup fail unless the hero's mount slot holds a skeleton attachment
		// whose data has a fly animation.
		SkeletonAttachment pet = (SkeletonAttachment) game.hero.skeleton.findSlot("mount").getAttachment();
		assertNotNull(pet.getSkeleton().getData().findAnimation("fly"));
		// enemies that were there a frame ago have posed their skeletons at least once
		java.util.List<Actor> before = java.util.Arrays.asList(game.enemyGroup.getChildren().toArray());
		p.frames(1);
		int seen = 0;
		for (Actor a : game.enemyGroup.getChildren()) {
			Enemy e = (Enemy) a;
			if (!before.contains(e)) {
				continue;
			}
			Bone fire = e.bulletBone;
			Rectangle hit = new Rectangle(e.getX(), e.getY(), e.getWidth(), e.getHeight());
			// Compares the fire bone's world position with the actor's axis-aligned bounds, so
			// both must be in the enemy group's coordinates.
			assertTrue("enemy " + e.enemyModelNum + " fires from inside its body", hit.contains(fire.getWorldX(), fire.getWorldY()));
			seen++;
		}
		// Keeps the test from passing with nothing checked when no enemy is still there after the
		// frame.
		assertTrue(seen > 0);
	}
}
