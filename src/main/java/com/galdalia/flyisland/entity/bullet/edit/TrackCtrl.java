/*
 * Moves a scene2d Group along a track described by TrackData, one step per act call. Each frame
 * advances a counter, tests every event condition against it, and queues a Modifier for each
 * condition that holds. It then runs and prunes the queued modifiers before applying the
 * TrackModData values they change. TrackModData's dirty flags decide when the position, speed and
 * acceleration vectors are recomputed.
 */
package com.galdalia.flyisland.entity.bullet.edit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.LinkedList;

public class TrackCtrl extends Group implements Modifierable {
	TrackModData trackModData;
	ArrayList<EventGroupData> eventList;
	ArrayList<EventCheck> checkList;

	LinkedList<Modifier> modifierList = new LinkedList<Modifier>();
	int timeLine;
	float speedX, speedY;
	float accX, accY;
	float allAccX, allAccY;

	public TrackCtrl(TrackData trackData) {
		trackModData = new TrackModData(trackData);
		eventList = trackData.getEventList();
		checkList = new ArrayList<EventCheck>();
		// 生成EventCheckList数据
		for (int i = 0; i < eventList.size(); i++) {
			checkList.add(new EventCheck(eventList.get(i)));
		}
	}

	/**
	 * Only the "当前帧" condition reads the frame counter, and its threshold is shifted by
	 * intervalAdd; any other condition compares 0 with the value. Any comparator other than ">" or
	 * "=" is treated as "<". Example: value "10" with intervalAdd 30 holds while timeLine > 40.
	 */
	private boolean condRst(int intervalAdd, String cond, String comp, String value) {
		boolean result = true;
		float condValue = 0;
		float compValue = Float.parseFloat(value);

		if (cond.equals("当前帧")) {
			condValue = timeLine;
			compValue += intervalAdd;
		}
		if (comp.equals(">")) {
			result = condValue > compValue;
		} else if (comp.equals("=")) {
			result = condValue == compValue;
		} else {
			result = condValue < compValue;
		}
		return result;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		timeLine++;

		for (int i = 0; i < eventList.size(); i++) {
			EventGroupData eventGroupData = eventList.get(i);
			EventCheck eventCheck = checkList.get(i);
			eventCheck.check();
			ArrayList<EventData> eventDatas = eventGroupData.getEventDatas();
			for (int j = 0; j < eventDatas.size(); j++) {
				EventData eventData = eventDatas.get(j);

				// A condition that stays true queues a new Modifier on every frame it holds.
				if (condRst(eventCheck.getAllAdd(), eventData.getCond(), eventData.getComp(), eventData.getValue())) {
					modifierList.add(new Modifier(this, eventData.getResultKind(), eventData.getWay(),
							eventData.getRstVal(), eventData.getBy(), eventData.getFrame()));
				}

			}
		}

		// Stepping i back after a removal keeps the next modifier from being skipped; a modifier
		// that completes is removed on the following frame.
		for (int i = 0; i < modifierList.size(); i++) {
			Modifier modifier = modifierList.get(i);
			if (modifier.isComplete()) {
				modifierList.remove(i);
				i--;
			} else {
				modifier.act();
			}
		}
		// Position is written only when flagged, so the moveBy displacement builds up instead of
		// being reset each frame.
		if (trackModData.isPositionCha()) {
			setPosition(trackModData.getX(), trackModData.getY());
			trackModData.setPositionCha(false);
		}

		setScale(trackModData.getScaleX(), trackModData.getScaleY());

		if (timeLine >= trackModData.getStart()) {

			// An end of zero or less means the track never ends; otherwise reaching it clears the
			// children and detaches the group from its parent.
			if (trackModData.getEnd() > 0 && timeLine >= trackModData.getEnd()) {
				clear();
				remove();
			} else {

				if (trackModData.isBirth()) {

				}

				if (trackModData.isSpeedCha()) {
					speedX = trackModData.getSpeed() * MathUtils.cosDeg(trackModData.getSpeedDir());
					speedY = trackModData.getSpeed() * MathUtils.sinDeg(trackModData.getSpeedDir());
					trackModData.setSpeedCha(false);
				}
				if (trackModData.isAccCha()) {
					accX = trackModData.getAcc() * MathUtils.cosDeg(trackModData.getAccDir());
					accY = trackModData.getAcc() * MathUtils.sinDeg(trackModData.getAccDir());
					trackModData.setAccCha(false);
				}

				// Acceleration accumulates each frame and adds to the constant speed. Example:
				// speed 2 at 180 degrees gives speedX -2, and acc 0.1 at 90 degrees adds 0.1, 0.2,
				// then 0.3 to y on successive frames.
				allAccX += accX;
				allAccY += accY;
				moveBy(speedX + allAccX, speedY + allAccY);
			}

		}
	}

	public TrackModData getTrackModData() {
		return trackModData;
	}

}
