/*
 * Robolectric tests for saving task rewards and for the game's actor extensions. One test claims
 * two task rewards and restarts the game to check that the wallet was saved. The other draws a
 * fading Spine actor, a clipping group and a clipped Spine actor in an instrumented batch, then
 * checks alpha, scissors, flush order, and when three self-removing animations and a particle
 * effect leave their parent.
 */
package com.galdalia.flyisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.galdalia.flyisland.data.Data;
import com.galdalia.flyisland.entity.javabean.TaskProperty;
import com.galdalia.flyisland.extend.AnimEx;
import com.galdalia.flyisland.extend.GroupEx;
import com.galdalia.flyisland.extend.ParticleActorEx;
import com.galdalia.flyisland.extend.SkeletonActor;
import com.galdalia.flyisland.host.Phone;
import com.galdalia.flyisland.utils.Asset;

@RunWith(RobolectricTestRunner.class)
public class ExtendTest {

	private static int[] wallet() {
		// Same order as the rewards array below: coins, gems, tickets, pet coins in prop slot 10,
		// and vip points.
		return new int[] { Data.coin, Data.gem, Data.pointTicket, Data.propsNum[10], Data.vipPoint };
	}

	@Test
	public void claimedTaskRewardIsWhatTheDialogShowsAndIsSaved() {
		Phone phone = Phone.start().run("wait 4");
		int[] before = wallet();
		int[] shown = new int[5];
		// task 0 pays coins and vip points, task 22 gems, a ticket and pet coins
		for (int id : new int[] { 0, 22 }) {
			TaskProperty task = new TaskProperty(id);
			// Adds up the amounts each TaskProperty carries before getreward is called.
			int[] rewards = { task.coin, task.gem, task.pointTicket, task.petCoin, task.vipPoint };
			for (int i = 0; i < 5; i++) {
				shown[i] += rewards[i];
			}
			task.getreward();
		}
		// The restart reloads Data from storage, so the check compares saved values and not only
		// the ones held in memory.
		phone.restart().run("wait 4");
		int[] after = wallet();
		for (int i = 0; i < 5; i++) {
			// Each of the five currencies must be paid by one of the two tasks, or the sum check
			// would prove nothing.
			assertTrue(shown[i] > 0);
			assertEquals(before[i] + shown[i], after[i]);
		}
	}

	private static Animation<TextureRegion> fourFrames(PlayMode mode) {
		// Each frame lasts 0.1 s, so one pass through the four frames takes 0.4 s.
		Animation<TextureRegion> animation = new Animation<TextureRegion>(0.1f, new TextureRegion(), new TextureRegion(), new TextureRegion(),
				new TextureRegion());
		animation.setPlayMode(mode);
		return animation;
	}

	@Test
	public void effectsFollowFadesStayInTheirWindowAndRemoveThemselves() {
		Phone phone = Phone.start().run("wait 4");
		Stage stage = phone.screen().mainStage;
		// a Spine actor draws with its own alpha, whatever the batch held before
		SkeletonActor fading = new SkeletonActor("effectSke/effect_200.atlas", "effect_200", true);
		fading.setColor(1, 1, 1, 0.25f);
		stage.addActor(fading);
		// a clipping group cuts its children to its rectangle, in its own coordinates
		final Rectangle[] scissor = new Rectangle[1];
		GroupEx window = new GroupEx(new Rectangle(0, 0, 335, 191));
		window.setBounds(21, 89, 335, 191);
		window.addActor(new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Copies the scissor on top of the stack while the child draws, so the value is
				// kept after the stack is popped.
				scissor[0] = new Rectangle(ScissorStack.peekScissors());
			}
		});
		stage.addActor(window);
		phone.frames(1);
		assertEquals(0.25f, fading.skeleton.getColor().a, 0.001f);
		// A tolerance of 0.5 allows the local rectangle to be rounded to whole pixels when it
		// becomes a scissor.
		assertEquals(21, scissor[0].x, 0.5f);
		assertEquals(89, scissor[0].y, 0.5f);
		assertEquals(335, scissor[0].width, 0.5f);
		assertEquals(191, scissor[0].height, 0.5f);
		// a clipped Spine actor flushes what was drawn before it first, so its scissor cuts only the skeleton
		final List<Rectangle> flushScissors = new ArrayList<Rectangle>();
		// Records the active scissor only for flushes that actually render, found by comparing
		// renderCalls before and after the flush.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void flush() {
				int calls = renderCalls;
				super.flush();
				if (renderCalls > calls) {
					flushScissors.add(ScissorStack.peekScissors());
				}
			}
		};
		SkeletonActor clipped = new SkeletonActor("effectSke/effect_200.atlas", "effect_200", true);
		clipped.setClip(true, 0, 0, 100, 100);
		stage.addActor(clipped);
		batch.begin();
		// A plain texture is still waiting in the batch when the clipped actor draws.
		batch.draw(Asset.getInst().getTexture("img/btn/backBtn.png"), 0, 0);
		clipped.draw(batch, 1);
		batch.end();
		// The first real flush sends the button texture with no scissor, and the second sends the
		// skeleton under the 100-wide scissor.
		assertNull(flushScissors.get(0));
		assertEquals(100, flushScissors.get(1).width, 0.5f);

		Group group = new Group();
		AnimEx once = new AnimEx(fourFrames(PlayMode.NORMAL));
		once.setRemoveOnFinish();
		AnimEx twice = new AnimEx(fourFrames(PlayMode.LOOP));
		twice.setPlayTimesUpper(2);
		AnimEx timed = new AnimEx(fourFrames(PlayMode.LOOP));
		timed.setRemoveTimer(0.5f);
		group.addActor(once);
		group.addActor(twice);
		group.addActor(timed);
		group.act(0.25f);
		// At 0.25 s no actor is finished: one pass needs 0.4 s and the timer needs 0.5 s.
		assertEquals(3, group.getChildren().size);
		// at 0.5 s the four frames have played once and the timer has run out
		group.act(0.25f);
		assertEquals(1, group.getChildren().size);
		// twice stays because LOOP mode needs a second 0.4 s pass, which ends at 0.8 s.
		assertSame(twice, group.getChildren().first());
		group.act(0.25f);
		// At 0.75 s it is still inside its second pass.
		assertEquals(1, group.getChildren().size);
		group.act(0.25f);
		// At 1.0 s the second pass has ended and it has left the group.
		assertEquals(0, group.getChildren().size);

		// a finished particle effect leaves its parent; reset plays it again
		ParticleActorEx star = new ParticleActorEx("star.p");
		group.addActor(star);
		// Runs at most 100 steps of 0.1 s, which is 10 s of game time, and stops as soon as the
		// effect detaches itself.
		for (int i = 0; i < 100 && star.getParent() != null; i++) {
			group.act(0.1f);
		}
		assertTrue(star.isComplete());
		assertNull(star.getParent());
		star.reset();
		assertFalse(star.isComplete());
	}
}
