/*
 * Android entry activity: it initialises JoloPayUtil with itself, then starts the libGDX
 * application with GameMain and a default configuration, so payment setup is done before the game
 * is started.
 */
package com.galdalia.flyisland;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.dravora.JoloPayUtil;

public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JoloPayUtil.init(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new GameMain(), config);
	}
}
