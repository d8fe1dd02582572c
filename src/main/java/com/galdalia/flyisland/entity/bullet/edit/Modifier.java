/*
 * Gradually changes one property of a B_Ctrl, EditBltExeable or TrackCtrl over a fixed number of
 * frames. The constructor maps the kind text to a kind code and reads the property's current value
 * through checkKind. It then maps the way text to ADD, RED or TO and derives a per-frame step,
 * modVal. Each act call passes that step, or its negation, to the matching setter on the target's
 * mod data until timeLimit frames have run, then sets isComplete so the owner drops it.
 */
package com.galdalia.flyisland.entity.bullet.edit;

public class Modifier {
	
	/**
	 * Way codes stored in way; act negates the step only for RED.
	 */
	final int ADD = 0;
	final int RED = 1;
	final int TO = 2;
	/**
	 * Kind codes stored in kind by checkKind. Unrecognized kind text leaves kind at 0, which
	 * matches no branch in act, so such a modifier only counts frames.
	 */
	final int BJFX = 100;//半径方向
	final int JD = 101;//角度
	final int XZB = 102;//相对X坐标
	final int YZB = 103;//相对Y坐标
	final int BJ = 	104;//半径
	final int TS = 	105;//条数
	final int FW = 	106;//范围
	final int ZQ = 	107;//周期
	final int SD = 	108;//速度
	final int SDFX =109;//速度方向
	final int JSD = 110;//加速度
	final int JSDFX = 111;//加速度方向
	final int SM = 112;//生命
	final int KB = 113;//宽比
	final int GB = 114;//高比
	
	/**
	 * The target; its concrete type decides which values checkKind reads and which setters act
	 * calls.
	 */
	Modifierable modifierable;
	private boolean isComplete;
	int kind;
	/**
	 * timeLimit is the step count, and timeLine is the number of act calls made so far.
	 */
	int timeLimit;
	int timeLine;
	int way;
	/**
	 * modLimit is the parsed rstValue: the target value for TO, or the total amount for ADD and
	 * RED. modVal is the per-frame step.
	 */
	private float modLimit;
	float modVal;

	public Modifier(Modifierable modifierable, String rstKind, String way, String rstValue, String by, int frame) {
		this.modifierable = modifierable;
		this.timeLimit = frame;
		
		// The current value must be read before the way is parsed, because ADD and RED then
		// discard it and step from zero.
		float currValue = checkKind(rstKind);
		// Only the exact texts "增加" and "减少" select ADD and RED; any other way text, including an
		// unknown one, is treated as TO.
		if (way.equals("增加")) {
			this.way = ADD;
			currValue= 0;
		} else if (way.equals("减少")) {
			this.way = RED;
			currValue = 0;
		} else {
			this.way = TO;
		}
		// A non-numeric rstValue throws NumberFormatException here.
		this.modLimit = Float.parseFloat(rstValue);
		if (by.equals("正比")) {
			// Step = (limit - start) / frames. Example: TO speed from 2 to "8" over 3 frames gives
			// 2 per frame, and ADD "6" over 3 frames also gives 2. When by is any other text,
			// modVal stays 0 and act passes 0 each frame.
			this.modVal = (modLimit - currValue) / timeLimit;
		} 

	}

	/**
	 * Checked by EditBltExeable each frame before act; once true, the modifier is removed from its
	 * list.
	 */
	public boolean isComplete() {

		return isComplete;
	}

	/**
	 * Sets kind from the kind text and returns the target's current value for it. It returns 0
	 * when the target type has no such value or the text is unknown. B_Ctrl is read through
	 * ctrlModData, EditBltExeable through its BulletModData, and TrackCtrl through trackModData.
	 */
	private float checkKind(String rstKind) {
		float currValue = 0;
		if (rstKind.equals("X坐标")) {
			kind = XZB;
			// Coordinates come only from a B_Ctrl offset or a TrackCtrl position; an
			// EditBltExeable target starts from 0.
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getOffsetX();
			}else if(!(modifierable instanceof EditBltExeable)){
				if(modifierable instanceof TrackCtrl){
					currValue = ((TrackCtrl) modifierable).trackModData.getX();
				}
			}
		} else if (rstKind.equals("Y坐标")) {
			kind = YZB;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getOffsetY();
			}else if(!(modifierable instanceof EditBltExeable)){
				if(modifierable instanceof TrackCtrl){
					currValue = ((TrackCtrl) modifierable).trackModData.getY();
				}
			}
		} else if (rstKind.equals("半径")) {
			// The six kinds from "半径" to "周期" read a value only from a B_Ctrl; other targets
			// return 0.
			kind = BJ;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getR();
			}
		} else if (rstKind.equals("半径方向")) {
			kind = BJFX;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl) modifierable).ctrlModData.getRotate();
			}
		} else if (rstKind.equals("条数")) {
			kind = TS;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl) modifierable).ctrlModData.getFireNum();
			}
		} else if (rstKind.equals("范围")) {
			kind = FW;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl) modifierable).ctrlModData.getRound();
			}
		} else if (rstKind.equals("角度")) {
			kind = JD;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getBulletDir();
			}
		} else if (rstKind.equals("周期")) {
			kind = ZQ;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl) modifierable).ctrlModData.getInterval();
			}
		} else if (rstKind.equals("速度")) {
			// The four kinds from "速度" to "加速度方向" are read from whichever of the three target
			// types is given.
			kind = SD;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getSpeed();
			}else if(modifierable instanceof EditBltExeable){
				currValue = ((EditBltExeable)modifierable).getBulletModData().getSpeed();
			}else if(modifierable instanceof TrackCtrl){
				currValue = ((TrackCtrl) modifierable).trackModData.getSpeed();
			}
		} else if (rstKind.equals("速度方向")) {
			kind = SDFX;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getSpeedDir();
			}else if(modifierable instanceof EditBltExeable){
				currValue = ((EditBltExeable)modifierable).getBulletModData().getSpeedDir();
			}else if(modifierable instanceof TrackCtrl){
				currValue = ((TrackCtrl) modifierable).trackModData.getSpeedDir();
			}
		} else if (rstKind.equals("加速度")) {
			kind = JSD;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getAcc();
			}else if(modifierable instanceof EditBltExeable){
				currValue = ((EditBltExeable)modifierable).getBulletModData().getAcc();
			}else if(modifierable instanceof TrackCtrl){
				currValue = ((TrackCtrl) modifierable).trackModData.getAcc();
			}
		} else if (rstKind.equals("加速度方向")) {
			kind = JSDFX;
			if (modifierable instanceof B_Ctrl) {
				currValue = ((B_Ctrl)modifierable).ctrlModData.getAccDir();
			}else if(modifierable instanceof EditBltExeable){
				currValue = ((EditBltExeable)modifierable).getBulletModData().getAccDir();
			}else if(modifierable instanceof TrackCtrl){
				currValue = ((TrackCtrl) modifierable).trackModData.getAccDir();
			}
		} else if (rstKind.equals("生命")) {
			// "生命" is read only from an EditBltExeable, and "宽比" and "高比" only from an
			// EditBltExeable or a TrackCtrl.
			kind = SM;
			if (modifierable instanceof EditBltExeable) {
				currValue = ((EditBltExeable)modifierable).getBulletModData().getLife();
			}
		} else if (rstKind.equals("宽比")) {
			kind = KB;
			if (modifierable instanceof EditBltExeable) {
				currValue = ((EditBltExeable)modifierable).getBulletModData().getScaleX();
			}else if(modifierable instanceof TrackCtrl){
				currValue = ((TrackCtrl) modifierable).getTrackModData().getScaleX();
			}
		} else if (rstKind.equals("高比")) {
			kind = GB;
			if (modifierable instanceof EditBltExeable) {
				currValue = ((EditBltExeable)modifierable).getBulletModData().getScaleY();
			}else if(modifierable instanceof TrackCtrl){
				currValue = ((TrackCtrl) modifierable).getTrackModData().getScaleY();
			}
		}
		return currValue;
	}

	/**
	 * Steps the property once per call. Calls 1 to timeLimit apply the step, and the next call
	 * only sets isComplete. EditBltExeable then removes the modifier on the call after that. With
	 * timeLimit 3, three steps land and the fourth call completes it.
	 */
	public void act() {
		if (!isComplete) {
			timeLine++;
			// Strictly greater, so exactly timeLimit steps land. A timeLimit of 0 or less
			// completes on the first call, so a step from a zero-frame division is never applied.
			if (timeLine > timeLimit) {
				isComplete = true;
			} else {
				// A B_Ctrl target accepts every kind except SM, KB and GB, which leave it
				// unchanged while the timer still runs.
				if (modifierable instanceof B_Ctrl) {
					B_Ctrl b_Ctrl = (B_Ctrl) modifierable;
					if (kind == BJFX) {
						// For TO, the setter is skipped only on frames where the value already
						// equals modLimit exactly; RED passes the negated step and ADD passes the
						// step itself. The same pattern repeats for every kind and target below.
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getRotate()!=modLimit)){
							b_Ctrl.ctrlModData.setRotate(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setRotate(-modVal);
						}
					} else if (kind == JD) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getBulletDir()!=modLimit)){
							b_Ctrl.ctrlModData.setBulletDir(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setBulletDir(-modVal);
						}
					} else if (kind == BJ) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getR()!=modLimit)){
							b_Ctrl.ctrlModData.setR(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setR(-modVal);
						}
					} else if (kind == ZQ) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getInterval()!=modLimit)){
							b_Ctrl.ctrlModData.setInterval(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setInterval(-modVal);
						}
					}else if (kind == XZB) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getOffsetX()!=modLimit)){
							b_Ctrl.ctrlModData.setOffsetX(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setOffsetX(-modVal);
						}
					}else if (kind == YZB) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getOffsetY()!=modLimit)){
							b_Ctrl.ctrlModData.setOffsetY(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setOffsetY(-modVal);
						}
					} else if (kind == SD) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getSpeed()!=modLimit)){
							b_Ctrl.ctrlModData.setSpeed(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setSpeed(-modVal);
						}
					} else if (kind == SDFX) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getSpeedDir()!=modLimit)){
							b_Ctrl.ctrlModData.setSpeedDir(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setSpeedDir(-modVal);
						}
					} else if (kind == JSDFX) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getAccDir()!=modLimit)){
							b_Ctrl.ctrlModData.setAccDir(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setAccDir(-modVal);
						}
					} else if (kind == JSD) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getAcc()!=modLimit)){
							b_Ctrl.ctrlModData.setAcc(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setAcc(-modVal);
						}
					} else if (kind == FW) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getRound()!=modLimit)){
							b_Ctrl.ctrlModData.setRound(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setRound(-modVal);
						}
					} else if (kind ==TS) {
						if(way==ADD||(way==TO&&b_Ctrl.ctrlModData.getFireNum()!=modLimit)){
							b_Ctrl.ctrlModData.setFireNum(modVal);
						}else if(way==RED){
							b_Ctrl.ctrlModData.setFireNum(-modVal);
						}
					} 
				} else if(modifierable instanceof EditBltExeable){
					// A bullet target accepts only SD, SDFX, JSD, JSDFX, SM, KB and GB; other
					// kinds leave it unchanged.
					EditBltExeable bullet = (EditBltExeable)modifierable;
					if (kind == SD) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getSpeed() != modLimit)) {
							bullet.getBulletModData().setSpeed(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setSpeed(-modVal);
						}
					} else if (kind == SDFX) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getSpeedDir() != modLimit)) {
							bullet.getBulletModData().setSpeedDir(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setSpeedDir(-modVal);
						}
					} else if (kind == JSDFX) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getAccDir() != modLimit)) {
							bullet.getBulletModData().setAccDir(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setAccDir(-modVal);
						}
					} else if (kind == JSD) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getAcc() !=modLimit)) {
							bullet.getBulletModData().setAcc(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setAcc(-modVal);
						}
					} else if (kind == SM) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getLife() != modLimit)) {
							bullet.getBulletModData().setLife(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setLife(-modVal);
						}
					} else if (kind == KB) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getScaleX() != modLimit)) {
							bullet.getBulletModData().setScaleX(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setScaleX(-modVal);
						}
					}else if (kind == GB) {
						if (way == ADD
								|| (way == TO && bullet.getBulletModData().getScaleY() != modLimit)) {
							bullet.getBulletModData().setScaleY(modVal);
						} else if (way == RED) {
							bullet.getBulletModData().setScaleY(-modVal);
						}
					}
				} else if(modifierable instanceof TrackCtrl){
					// A TrackCtrl target accepts SD, SDFX, JSD, JSDFX, KB, GB, XZB and YZB; other
					// kinds leave it unchanged.
					TrackCtrl trackCtrl = (TrackCtrl)modifierable;
					if (kind == SD) {
						if (way == ADD
								|| (way == TO && trackCtrl.trackModData.getSpeed() != modLimit)) {
							trackCtrl.trackModData.setSpeed(modVal);
						} else if (way == RED) {
							trackCtrl.trackModData.setSpeed(-modVal);
						}
					} else if (kind == SDFX) {
						if (way == ADD
								|| (way == TO && trackCtrl.trackModData.getSpeedDir() != modLimit)) {
							trackCtrl.trackModData.setSpeedDir(modVal);
						} else if (way == RED) {
							trackCtrl.trackModData.setSpeedDir(-modVal);
						}
					} else if (kind == JSDFX) {
						if (way == ADD
								|| (way == TO && trackCtrl.trackModData.getAccDir() != modLimit)) {
							trackCtrl.trackModData.setAccDir(modVal);
						} else if (way == RED) {
							trackCtrl.trackModData.setAccDir(-modVal);
						}
					} else if (kind == JSD) {
						if (way == ADD
								|| (way == TO && trackCtrl.trackModData.getAcc() !=modLimit)) {
							trackCtrl.trackModData.setAcc(modVal);
						} else if (way == RED) {
							trackCtrl.trackModData.setAcc(-modVal);
						}
					} else if (kind == KB) {
						if (way == ADD
								|| (way == TO && trackCtrl.getTrackModData().getScaleX() != modLimit)) {
							trackCtrl.getTrackModData().setScaleX(modVal);
						} else if (way == RED) {
							trackCtrl.getTrackModData().setScaleX(-modVal);
						}
					}else if (kind == GB) {
						if (way == ADD
								|| (way == TO && trackCtrl.getTrackModData().getScaleY() != modLimit)) {
							trackCtrl.getTrackModData().setScaleY(modVal);
						} else if (way == RED) {
							trackCtrl.getTrackModData().setScaleY(-modVal);
						}
					} else if (kind == XZB) {
						if (way == ADD
								|| (way == TO && trackCtrl.trackModData.getX() != modLimit)) {
							trackCtrl.trackModData.setX(modVal);
						} else if (way == RED) {
							trackCtrl.trackModData.setX(-modVal);
						}
					} else if (kind == YZB) {
						if (way == ADD
								|| (way == TO && trackCtrl.trackModData.getY() != modLimit)) {
							trackCtrl.trackModData.setY(modVal);
						} else if (way == RED) {
							trackCtrl.trackModData.setY(-modVal);
						}
					}
				}
			}
		}
	}

}
