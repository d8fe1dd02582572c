/*
 * Moves an obstacle by a fixed velocity on each call, chosen from two diagonal presets that start
 * from the right-hand edge. When the obstacle's center leaves the idle rectangle, the matching
 * velocity component is turned back so the obstacle bounces around inside it.
 */
package com.galdalia.flyisland.entity.enemy;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.galdalia.flyisland.extend.ActorEx;

/**
 * 动态障碍物的轨迹计算
 */
public class CodeTrack extends Track {

	Rectangle idleRect = new Rectangle(586, 67, 292, 409);
	Vector2 speed;

	public CodeTrack(int index, float trackSpeedScale) {
		switch (index) {
		case 0:
			x = 995;
			y = 403;
			speed = new Vector2(-2 * trackSpeedScale, 2 * trackSpeedScale);//移动的速度决定于scale
			break;
		case 1:
			x = 995;
			y = 144;
			speed = new Vector2(-2 * trackSpeedScale, -2 * trackSpeedScale);
			break;
		}
	}

	@Override
	public void actMove(ActorEx enemy, Runnable reRunnable) {
		enemy.moveBy(speed.x, speed.y);
		// 若超过一定区域碰到了一些边界则中反弹
		if (enemy.getCenX() < idleRect.x) {
			speed.x = Math.abs(speed.x);
		} else if (enemy.getCenX() > idleRect.x + idleRect.width) {
			speed.x = -Math.abs(speed.x);
		} else if (enemy.getCenY() < idleRect.y) {
			speed.y = Math.abs(speed.y);
		} else if (enemy.getCenY() > idleRect.y + idleRect.height) {
			speed.y = -Math.abs(speed.y);
		}
	}

}
