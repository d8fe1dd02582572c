package com.galdalia.flyisland.extend;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.galdalia.flyisland.utils.Asset;

/**
 * Plays particle/<name> (images from particle/) at the actor's position, and removes itself once
 * the effect is complete. A looping effect never completes.
 */
public class ParticleActorEx extends ActorEx {

	private ParticleEffect effect;

	public ParticleActorEx(String name) {
		effect = new ParticleEffect() {
			// images come from the shared texture cache, so many effects load each image once
			@Override
			protected Texture loadTexture(FileHandle file) {
				return Asset.getInst().getTexture(file.path());
			}
		};
		effect.load(Gdx.files.internal("particle/" + name), Gdx.files.internal("particle/"));
		effect.start();
	}

	public ParticleActorEx setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	public boolean isComplete() {
		return effect.isComplete();
	}

	/** Plays the effect again from its start. */
	public void reset() {
		effect.reset();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta);
		if (effect.isComplete()) {
			remove();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
}
