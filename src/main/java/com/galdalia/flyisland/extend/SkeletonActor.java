/*
 * Shows a Spine skeleton as a scene actor. setFile builds the skeleton, its animation state and a
 * renderer from skeleton data returned by Asset, and setAnim and setMixAnim put animations on
 * track 0. Each act advances and applies that state, copies the actor's scale and rotation onto
 * the root bone, places the skeleton at the actor's position plus offsets and updates world
 * transforms; draw then renders the pose, inside a scissor rectangle when clipping is on. The
 * no-argument constructor leaves every Spine object null, so setFile has to run before anything
 * touches the skeleton.
 */
package com.galdalia.flyisland.extend;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.galdalia.flyisland.utils.Asset;

public class SkeletonActor extends ActorEx {

	protected AnimationState animationState;
	protected AnimationStateData stateData;
	protected SkeletonRenderer renderer;
	public Skeleton skeleton;
	public AnimationState.TrackEntry currTrack;
	protected Bone rootBone;
	/**
	 * Added to the actor's position wherever the skeleton is placed: an actor at (100, 50) with
	 * offsets (20, -10) and zero scale offsets puts the skeleton at (120, 40).
	 */
	protected float xOffset, yOffset, scaleWOffset, scaleHOffset;
	public String currName;
	/**
	 * Set by setFile; while false, act and draw do nothing, which covers the no-argument
	 * constructor.
	 */
	protected boolean isInit;
	protected boolean clip;
	protected Rectangle rectClip;
	protected boolean isDraw;
	
	public SkeletonActor() {
	}
	
	public AnimationState getAnimationState() {
		return animationState;
	}
	
	public void setAnimationState(AnimationState animationState) {
		this.animationState = animationState;
	}


	public SkeletonActor(String atlasPath) {
		setFile(atlasPath);
	}
	
	public SkeletonActor(String atlasPath, String animName, boolean loop) {
		this(atlasPath, animName, loop, 0, 0, 0, 0);
	}

	public SkeletonActor(String atlasPath, String animName, boolean loop, float width, float height,float xOffset, float yOffset) {
		setFile(atlasPath);
		setAnim(animName, loop);
		setSize(width, height);
		setPosOffset(xOffset, yOffset);
	}

	/**
	 * Each call creates a new skeleton, mix table and animation state from the returned data, and
	 * keeps the root bone so act can scale and rotate the whole skeleton.
	 */
	protected void setFile(String atlasPath) {
		isInit = true;
		isDraw = true;
		SkeletonData skeletonData = Asset.getInst().getSkeletonData(atlasPath);
		skeleton = new Skeleton(skeletonData);
		rootBone = skeleton.getRootBone();
		stateData = new AnimationStateData(skeletonData);
		animationState = new AnimationState(stateData);
		renderer = new SkeletonRenderer();
		// Runs last, so an overriding subclass can already register mix durations on stateData
		// here.
		mixAnim();
	}

	boolean isRemoveOnFinish = false;

	public boolean isRemoveOnFinish() {
		return isRemoveOnFinish;
	}

	Runnable removeRun;

	public void setRemoveOnFinish(boolean isRemoveOnFinish,Runnable run) {
		this.isRemoveOnFinish = isRemoveOnFinish;
		this.removeRun = run;
	}

	protected void mixAnim(){
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isInit&&isDraw){
			super.draw(batch, parentAlpha);
			skeleton.setColor(batch.getColor());

			if (clip) {
				// Flush what earlier actors batched, so the scissor only cuts the skeleton.
				batch.flush();
				// When clipBegin returns false the clipped area is empty, so the skeleton is
				// skipped for this frame and no clipEnd is needed.
				if (clipBegin(rectClip.x, rectClip.y, rectClip.width, rectClip.height)) {
					if (batch instanceof PolygonSpriteBatch) {
						renderer.draw((PolygonSpriteBatch) batch, skeleton);
					} else {
						renderer.draw(batch, skeleton);
					}
					// Flushed while the scissor is still active so the skeleton's queued vertices
					// are cut by it.
					batch.flush();
					clipEnd();
				}
			} else {
				if (batch instanceof PolygonSpriteBatch) {
					renderer.draw((PolygonSpriteBatch) batch, skeleton);
				} else {
					renderer.draw(batch, skeleton);
				}
			}
			// The renderer may switch blend functions for slot blend modes, so standard alpha
			// blending is restored for whatever draws next.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	/**
	 * 设置所有动画在指定时间位置
	 * @param time
	 */
	public void setTime(float time){
		Array<AnimationState.TrackEntry> tracks=animationState.getTracks();
		for (int i = 0; i <tracks.size; i++) {
			AnimationState.TrackEntry current=tracks.get(i);
			current.setTrackTime(time);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(isInit){
			// update must come before apply: it advances track times and mixing, and apply poses
			// the bones from them; the root bone edits below overwrite what apply set.
			animationState.update(delta);
			animationState.apply(skeleton);
			float scaleX = getScaleX();
			float scaleY = getScaleY();
					// Actor scale is folded into the root bone's setup scale. For example, actor scale 2 with
					// root scale 0.5 sets the root to 1.
					if (scaleX != 1 || scaleY != 1) {
				float rootScaleX = rootBone.getData().getScaleX();
				float rootScaleY = rootBone.getData().getScaleY();
				if (rootScaleX != 1 || rootScaleY != 1) {
				scaleX *= rootScaleX;
				scaleY *= rootScaleY;
			}
				rootBone.setScale(scaleX, scaleY);
			}
			// 角度
			float rotation = getRotation();
					if (rotation != 0)
				rootBone.setRotation(rotation);
			// 位置(必须位置放在缩放之后)
			skeleton.setPosition(getX()+ xOffset+scaleWOffset, getY() + yOffset+scaleHOffset);
			skeleton.updateWorldTransform();
			// Because currName is passed to skelIsComplete, this reduces to whether currTrack has
			// completed; the callback runs before the actor leaves its parent.
			if (isRemoveOnFinish) {
				if (skelIsComplete(currName)) {
					if (removeRun != null)
						removeRun.run();
					remove();
				}
			}
		}
	}
	/**
	 * 设置偏移量调节位置
	 * 
	 * @param xOffset
	 * @param yOffset
	 */
	public void setPosOffset(float xOffset, float yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		skeleton.setPosition(getX() + xOffset+scaleWOffset, getY() + yOffset+scaleHOffset);
	}

	public void setAnim(String name, boolean loop) {
		setAnim(name, loop, 1);
	}

	/**
	 * @param name
	 * @param loop
	 * @param setUp
	 *            1:骨骼，2：插槽(slots)，3：全部
	 */
	public void setAnim(String name, boolean loop, int setUp) {
		// Resets part of the pose to setup before switching, so keys the new animation lacks don't
		// keep the old animation's values; any setUp other than 1, 2 or 3 resets nothing.
		switch (setUp) {
		case 1:
			skeleton.setBonesToSetupPose();
			break;
		case 2:
			skeleton.setSlotsToSetupPose();
			break;
		case 3:
			skeleton.setToSetupPose();
			break;
		default:
			break;
		}
		currTrack = animationState.setAnimation(0, name, loop);
		currName = name;
	}

	/**
	 * 动画混合变换,通过setMix()先设置动画混合
	 * 
	 * @param name1
	 * @param name2
	 */
	public void setMixAnim(String name1, String name2) {
		// name1 replaces track 0 and plays once, then name2 is queued to loop after it; currTrack
		// and currName refer to name2.
		animationState.setAnimation(0, name1, false);
		currTrack = animationState.addAnimation(0, name2, true, 0);
		currName = name2;
	}
	/**
	 * 设置动画混合
	 * @param from
	 * @param to
	 * @param duration 起始动画到目标动画的时间
	 */
	public void setMix(String from, String to, float duration) {
		// The duration is stored in stateData and used when track 0 switches from the first
		// animation to the second, so it has to be set before the call that makes that switch.
		stateData.setMix(from, to, duration);
	}
	
	public boolean skelIsComplete(String name) {
		return currName.equals(name) && currTrack.isComplete();
	}

	public boolean isInit() {
		return isInit;
	}

	public float getSkelX() {
		return skeleton.getX();
	}

	public float getSkelY() {
		return skeleton.getY();
	}
	
	public void setClip(boolean clip, float x, float y, float width, float height) {
		this.clip = clip;
		if (rectClip != null) {
			rectClip.set(x, y, width, height);
		} else {
			this.rectClip = new Rectangle(x, y, width, height);
		}
	}

	public void setClip(boolean clip, Rectangle rectangle) {
		this.clip = clip;
		// Keeps the given rectangle itself, so later changes to it move the clip area.
		this.rectClip = rectangle;
	}

}
