package com.galdalia.flyisland.entity.bullet.edit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entity.enemy.Enemy;
import com.galdalia.flyisland.entity.javabean.BulletProperty;
import com.galdalia.flyisland.screen.GameScreen;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One bullet emitter of an enemy, from one script record. Like TrackCtrl it counts frames and
 * ignores delta. From frame start to end (0 or below: never ends) it moves from the enemy's bullet
 * bone by offset plus its own speed and acceleration, and every interval frames it fires fireNum
 * bullets, spread evenly over round degrees around bulletDir, from the point r away along rotate.
 * It goes with its enemy.
 */
public class B_Ctrl extends Actor implements Modifierable {
	CtrlModData ctrlModData;
	private CtrlData ctrlData;
	private BulletData bulletData;
	private BulletProperty bp;
	private Enemy enemy;
	private Group bulletGroup;
	private ArrayList<EventGroupData> eventList;
	private ArrayList<EventCheck> checkList = new ArrayList<EventCheck>();
	private LinkedList<Modifier> modifierList = new LinkedList<Modifier>();
	private int timeLine, fireTimer;
	private float moveX, moveY, speedX, speedY, accX, accY, allAccX, allAccY;

	public B_Ctrl(GameScreen screen, BulletProperty bp, Enemy enemy, Group bulletGroup, CtrlData ctrlData, BulletData bulletData) {
		this.bp = bp;
		this.enemy = enemy;
		this.bulletGroup = bulletGroup;
		this.ctrlData = ctrlData;
		this.bulletData = bulletData;
		ctrlModData = new CtrlModData(ctrlData);
		eventList = ctrlData.getEventList();
		for (int i = 0; i < eventList.size(); i++) {
			checkList.add(new EventCheck(eventList.get(i)));
		}
	}

	/**
	 * As TrackCtrl.condRst: only "当前帧" reads the frame, any comp other than ">" or "=" is "<".
	 */
	private boolean condRst(int intervalAdd, EventData eventData) {
		float condValue = 0;
		float compValue = Float.parseFloat(eventData.getValue());
		if (eventData.getCond().equals("当前帧")) {
			condValue = timeLine;
			compValue += intervalAdd;
		}
		if (eventData.getComp().equals(">")) {
			return condValue > compValue;
		} else if (eventData.getComp().equals("=")) {
			return condValue == compValue;
		}
		return condValue < compValue;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (enemy.getParent() == null) {
			remove();
			return;
		}
		timeLine++;
		for (int i = 0; i < eventList.size(); i++) {
			EventCheck eventCheck = checkList.get(i);
			eventCheck.check();
			ArrayList<EventData> eventDatas = eventList.get(i).getEventDatas();
			for (int j = 0; j < eventDatas.size(); j++) {
				EventData eventData = eventDatas.get(j);
				if (condRst(eventCheck.getAllAdd(), eventData)) {
					modifierList.add(new Modifier(this, eventData.getResultKind(), eventData.getWay(),
							eventData.getRstVal(), eventData.getBy(), eventData.getFrame()));
				}
			}
		}
		for (int i = 0; i < modifierList.size(); i++) {
			Modifier modifier = modifierList.get(i);
			if (modifier.isComplete()) {
				modifierList.remove(i);
				i--;
			} else {
				modifier.act();
			}
		}
		// The enemy's bones get their world place in its first act, which comes after this one.
		if (timeLine < 2 || timeLine < ctrlData.getStart()) {
			return;
		}
		if (ctrlData.getEnd() > 0 && timeLine >= ctrlData.getEnd()) {
			remove();
			return;
		}
		if (ctrlModData.isSpeedCha()) {
			speedX = ctrlModData.getSpeed() * MathUtils.cosDeg(ctrlModData.getSpeedDir());
			speedY = ctrlModData.getSpeed() * MathUtils.sinDeg(ctrlModData.getSpeedDir());
			ctrlModData.setSpeedCha(false);
		}
		if (ctrlModData.isAccCha()) {
			accX = ctrlModData.getAcc() * MathUtils.cosDeg(ctrlModData.getAccDir());
			accY = ctrlModData.getAcc() * MathUtils.sinDeg(ctrlModData.getAccDir());
			ctrlModData.setAccCha(false);
		}
		allAccX += accX;
		allAccY += accY;
		moveX += speedX + allAccX;
		moveY += speedY + allAccY;
		setPosition(enemy.bulletBone.getWorldX() + ctrlModData.getOffsetX() + moveX + ctrlModData.getR() * MathUtils.cosDeg(ctrlModData.getRotate()),
				enemy.bulletBone.getWorldY() + ctrlModData.getOffsetY() + moveY + ctrlModData.getR() * MathUtils.sinDeg(ctrlModData.getRotate()));
		if (--fireTimer <= 0) {
			fireTimer = (int) ctrlModData.getInterval();
			int fireNum = (int) ctrlModData.getFireNum();
			for (int i = 0; i < fireNum; i++) {
				// round 360 makes a ring, round 0 sends them all along bulletDir.
				float angle = ctrlModData.getBulletDir() + ctrlModData.getRound() * ((i + 0.5f) / fireNum - 0.5f);
				EditBullet bullet = new EditBullet(bp, new EditBltExeable(angle, bulletData));
				bullet.setPosition(getX() + bulletData.getOffsetX() - bullet.getWidth() / 2,
						getY() + bulletData.getOffsetY() - bullet.getHeight() / 2);
				bulletGroup.addActor(bullet);
			}
		}
	}

}
