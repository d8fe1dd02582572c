/*
 * Builds the scripted flight path of an enemy actor from a flat list of relative moves, each given
 * as x offset, y offset and speed. The constructor groups the data into move entries and applies
 * the speed scale, and addTrack turns them into timed moves. Those moves run in order and end with
 * a removal check, while a gentle endless up-and-down bob runs beside them. If the start point
 * lies inside the 960 by 540 area, the enemy first fades in.
 */
package com.galdalia.flyisland.entity.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.galdalia.flyisland.extend.ActorEx;
import com.galdalia.flyisland.utils.GdxUtil;

public class ActionTrack {
	protected ActionProperty vecs[];
	public float x, y;
	protected int randomFac;

	public ActionTrack(float x, float y, float[] data, int randomFac, float trackSpeedScale) {
		super();
		this.x = x;
		this.y = y;
		this.randomFac = randomFac;
		// Data is read in groups of three, and any leftover values are ignored, so 7 floats give 2
		// moves.
		vecs = new ActionProperty[data.length / 3];
		for (int i = 0, j = 0; i < vecs.length; i++, j += 3) {							
			vecs[i] = new ActionProperty(data[j], data[j + 1], data[j + 2] * trackSpeedScale);
		}
	}

	public void addTrack(final ActorEx enemy) {
		ParallelAction parallelAction = Actions.action(ParallelAction.class);
		SequenceAction sequenceAction = Actions.action(SequenceAction.class);
		// Only enemies that start inside the 960 by 540 area get the fade-in and an extra
		// half-second pause; ones that start off-screen simply fly in.
		if (x > 0 && x < 960 && y > 0 && y < 540) {
			enemy.setColor(1, 1, 1, 0);
			sequenceAction.addAction(Actions.alpha(1, 0.5f));
			sequenceAction.addAction(Actions.delay(0.5f));
		}
		for (int i = 0; i < vecs.length; i++) {
			float speed = vecs[i].speed + MathUtils.random(-randomFac, randomFac);
			// The move takes the length of its offset divided by its speed, so an offset of (30,
			// 40) at speed 100 takes 0.5 seconds.
			float time = Vector2.len(vecs[i].x, vecs[i].y) / speed;
			sequenceAction.addAction(Actions.moveBy(vecs[i].x, vecs[i].y, time));
		}
		sequenceAction.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				// After the last move, the enemy is removed and counted as passed only if it lies
				// wholly outside the 960 by 540 area.
				if (enemy.getRight() < 0 || enemy.getX() > 960 || enemy.getTop() < 0 || enemy.getY() > 540) {
					enemy.remove();
					GdxUtil.getGameScreen().gameProperty.passEnemy++;
				}
			}
		}));
		parallelAction.addAction(sequenceAction);
		MoveByAction moveByAction = Actions.moveBy(0, 10, 0.5f);
		// A random duration for the first rise keeps enemies from bobbing in step with each other.
		moveByAction.setTime(MathUtils.random(0, 0.5f));// 第一下的时间是随机的，后面均为1
		parallelAction.addAction(Actions.forever(Actions.sequence(moveByAction, Actions.moveBy(0, -10, 0.5f))));
		enemy.addAction(parallelAction);
	}

	class ActionProperty {
		public float x, y, speed;

		public ActionProperty(float x, float y, float speed) {
			super();
			this.x = x;
			this.y = y;
			this.speed = speed;
		}

	}
}
