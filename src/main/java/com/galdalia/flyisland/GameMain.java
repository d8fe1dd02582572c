/*
 * Root libGDX game: on create it catches the Back key and opens LoadingScreen; on each frame it
 * clears to opaque black and then lets the current screen render.
 */
package com.galdalia.flyisland;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.galdalia.flyisland.screen.LoadingScreen;

public class GameMain extends Game {

	@Override
	public void create() {
		// While BACK is caught, the system no longer acts on it, so pressing it does not leave the
		// app by itself.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		setScreen(new LoadingScreen());
	}

	@Override
	public void render() {
		// no screen clears itself, so the frame is cleared here
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}
}
