/*
 * Base for every screen: show builds an input multiplexer led by a ProcessEx of this screen's type
 * and makes it the global input processor. It then has the subclass create its stages in initStage
 * and starts background music. Each render acts and then draws the stages in stageExs in list
 * order, so later stages draw on top. A switch asked for through changeScreen is applied at the
 * end of that frame, and hide disposes every stage and drops the multiplexer.
 */
package com.galdalia.flyisland.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.data.Const;
import com.galdalia.flyisland.entity.inter.Pauseable;
import com.galdalia.flyisland.extend.InputMultiplexerEx;
import com.galdalia.flyisland.extend.ProcessEx;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.utils.DebugUtil;
import com.galdalia.flyisland.utils.GdxUtil;
import com.galdalia.flyisland.utils.SoundUtil;

import java.util.ArrayList;

public abstract class FatherScreen extends ScreenAdapter {
	public InputMultiplexerEx input;
	public StageEx mainStage;
	public StageEx guideStage;
	/**
	 * This class acts, draws and disposes every stage added here; initStage must fill the list,
	 * and it runs only after show has created input.
	 */
	public ArrayList<StageEx> stageExs = new ArrayList<StageEx>();

	public GameState gameState;
	protected ProcessEx.ProcessType type;
	protected boolean isChangeScreen;
	protected FatherScreen nextScreen;

	public enum GameState {
		pause, run;
	}

	public FatherScreen(ProcessEx.ProcessType type) {
		gameState = GameState.run;
		this.type = type;
	}

	@Override
	public void show() {
		input = new InputMultiplexerEx();
		input.addProcessor(new ProcessEx(this, type));
		Gdx.input.setInputProcessor(input);
		initStage();
		bgMusic();
	}

	private void bgMusic() {
		// GameScreen plays the in-game track; every other subclass gets the lobby track.
		if (this instanceof GameScreen) {
			SoundUtil.playMusic("gameNomalBg");
		} else {
			SoundUtil.playMusic("lobbyBg");
		}
	}

	@Override
	public void render(float delta) {
		act();
		draw();
		if (Const.TESTMODE) {
			DebugUtil.getInst().drawFPS();
		}
		// Switching after draw lets the current frame finish; Game.setScreen then calls hide on
		// this screen.
		if (isChangeScreen) {
			GdxUtil.getGameMain().setScreen(nextScreen);
		}
	}

	protected void act() {
		switch (gameState) {
		case pause:
			// while paused, only actors that are not Pauseable keep acting, at a fixed frame step
			for (int a = 0, size = stageExs.size(); a < size; a++) {
				// Only the root's direct children are visited, so a non-Pauseable group still acts
				// its Pauseable children, and actions added to the stage itself (on its root) do
				// not advance while paused.
				SnapshotArray<Actor> actors = stageExs.get(a).getRoot().getChildren();
				for (int i = 0; i < actors.size; i++) {
					Actor actor = actors.get(i);
					if (!(actor instanceof Pauseable)) {
						actor.act(1 / 60f);
					}
				}
			}
			break;
		case run:
			for (int i = 0, size = stageExs.size(); i < size; i++) {
				stageExs.get(i).act();
			}
			break;
		}
	}

	protected void draw() {
		for (int i = 0, size = stageExs.size(); i < size; i++) {
			stageExs.get(i).draw();
		}
	}

	/**
	 * Only records the request; passing false cancels a pending switch before the next render.
	 */
	public void changeScreen(boolean isChangeScreen, FatherScreen nextScreen) {
		this.isChangeScreen = isChangeScreen;
		this.nextScreen = nextScreen;
	}

	@Override
	public void hide() {
		for (int i = 0, size = stageExs.size(); i < size; i++) {
			stageExs.get(i).dispose();
		}
		stageExs.clear();
		stageExs = null;
		input.clear();
		input = null;
	}

	public GameState getGameState() {
		return gameState;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

	public abstract void initStage();

}
