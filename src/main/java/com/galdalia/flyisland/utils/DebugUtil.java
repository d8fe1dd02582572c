/*
 * Draws debug text, either the current screen name or the frame rate, in red through its own
 * SpriteBatch, using one shared label in a 960x540 coordinate space. A single instance is created
 * when the class is first loaded. Because that builds a SpriteBatch, the first use must happen on
 * the thread that holds the graphics context.
 */
package com.galdalia.flyisland.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.extend.LabelEx;

public class DebugUtil {
	private static DebugUtil INSTANCE = new DebugUtil();

	final Color color = Color.RED;

	Batch debugBatch = new SpriteBatch();
	LabelEx debugLabel;

	public DebugUtil() {
		// The Stage is built only to get a camera for a 960x540 StretchViewport; its combined
		// matrix makes the batch draw in those virtual units whatever the window size.
		debugBatch.setProjectionMatrix(new Stage(new StretchViewport(960, 540), debugBatch).getCamera().combined);
		debugLabel = new LabelEx("", color, "QWERTYUIOPLKMJNHBGVFCDXSZAqwertyuioplmknjbhvgfcxdsza0123456789.:,");
		debugLabel.setSca(0.6f);
	}

	public static DebugUtil getInst() {
		return INSTANCE;
	}

	public void drawScreenName(String str) {
		debugLabel.setText(str);
		// 480 is half the 960-unit width, and 530 sits 10 units below the top edge.
		debugLabel.setXCenter(480);
		debugLabel.setY(530);
		debugBatch.begin();
		debugLabel.draw(debugBatch, 1);
		debugBatch.end();
	}
	
	/**
	 * Reuses the same label, so text, alignment and position set here stay on it until the next
	 * call changes them.
	 */
	public void drawFPS() {
		debugLabel.setText(Gdx.graphics.getFramesPerSecond() + "");
		debugLabel.setAlign(Align.left);
		debugLabel.setPos(0, 530);
		debugBatch.begin();
		debugLabel.draw(debugBatch, 1);
		debugBatch.end();
	}
	

}
