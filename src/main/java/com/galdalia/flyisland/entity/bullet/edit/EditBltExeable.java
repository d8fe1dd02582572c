/*
 * Runs an editor-defined bullet one frame per act call. Each call advances a frame counter and
 * tests every event group's rules, turning each rule that holds into a Modifier that steps this
 * bullet's BulletModData. It then runs and prunes those modifiers, removes the actor once its life
 * is reached, and otherwise moves and turns it. checkList is built index for index with eventList,
 * so both must keep the same length and order.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.LinkedList;

public class EditBltExeable implements Modifierable , TrackExeable{

	LinkedList<Modifier> modifierList = new LinkedList<Modifier>();
	BulletModData bulletModData;
	ArrayList<EventGroupData> eventList;
	ArrayList<EventCheck> checkList;
	float initRotate;
	int frameCount;

	float speedX, speedY;
	float accX, accY;
	float allAccX, allAccY;

	public EditBltExeable(	float initRotate,BulletData bulletData) {
		this.bulletModData = new BulletModData(bulletData);
		
		this.eventList = bulletData.getEventList();
		this.checkList = new ArrayList<EventCheck>();
		for (int i = 0; i < eventList.size(); i++) {
			checkList.add(new EventCheck(eventList.get(i)));
		}
		this.initRotate = initRotate;

	}

	/**
	 * Only a "当前帧" condition reads frameCount and shifts the target by the group's accumulated
	 * add; other conditions compare 0, and an unknown operator falls back to "<". Example: frame
	 * 30, value "20", add 15 tests 30 > 35, which is false.
	 */
	private boolean condRst(int intervalAdd, String cond, String comp, String value) {
		boolean rst;
		float condValue = 0;
		float compValue = Float.parseFloat(value);
		if (cond.equals("当前帧")) {
			condValue = frameCount;
			compValue += intervalAdd;
		}
		if (comp.equals(">")) {
			rst = condValue > compValue;
		} else if (comp.equals("=")) {
			rst = condValue == compValue;
		} else {
			rst = condValue < compValue;
		}
		return rst;
	}

	@Override
	public void act(Actor actor, float delta) {
		frameCount++;
		for (int i = 0; i < eventList.size(); i++) {
			ArrayList<EventData> eventDatas = eventList.get(i).getEventDatas();
			EventCheck eventCheck = checkList.get(i);
			eventCheck.check();
			for (int j = 0; j < eventDatas.size(); j++) {
				EventData eventData = eventDatas.get(j);
				// A rule that stays true spawns a new Modifier on every frame it holds.
				if (condRst(eventCheck.getAllAdd(), eventData.getCond(), eventData.getComp(), eventData.getValue())) {
					modifierList.add(new Modifier(this, eventData.getResultKind(), eventData.getWay(),
							eventData.getRstVal(), eventData.getBy(), eventData.getFrame()));
				}
			}
		}

		for (int i = 0; i < modifierList.size(); i++) {
			Modifier modifier = modifierList.get(i);
			if(modifier.isComplete()){
				// i-- keeps the element that shifts into slot i from being skipped.
				modifierList.remove(i);
				i--;
			}else{
				modifier.act();

			}
		}
		if(frameCount>=bulletModData.getLife()){
			actor.remove();
			return;
		}
		actor.setScale(bulletModData.getScaleX(),bulletModData.getScaleY());
		if (bulletModData.isSpeedCha()) {
			// Recomputed only after the change flag is set; the heading is initRotate plus the
			// relative angle, in degrees.
			speedX = bulletModData.getSpeed() * MathUtils.cosDeg(initRotate+bulletModData.getSpeedDir());
			speedY = bulletModData.getSpeed() * MathUtils.sinDeg(initRotate+bulletModData.getSpeedDir());
			bulletModData.setSpeedCha(false);
			}
		if (bulletModData.isAccCha()) {
			accX = bulletModData.getAcc() * MathUtils.cosDeg(initRotate+bulletModData.getAccDir());
			accY = bulletModData.getAcc() * MathUtils.sinDeg(initRotate+bulletModData.getAccDir());
			bulletModData.setAccCha(false);
		}
		// Acceleration sums into allAcc and is kept when acc changes. Example: speed 3 and acc
		// 0.1, both at 90 degrees, move the actor 4 units up on frame 10.
		allAccX += accX;
		allAccY += accY;

		actor.moveBy(speedX + allAccX, speedY + allAccY);
		// The sprite faces its heading.
		actor.setRotation(MathUtils.atan2(speedY+allAccY, speedX+allAccX)*MathUtils.radiansToDegrees);
		
		
		
	}

	public BulletModData getBulletModData() {
		return bulletModData;
	}
	

}
