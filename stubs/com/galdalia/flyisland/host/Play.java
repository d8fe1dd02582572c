/*
 * The program's start on this machine (test scope): runs the game on the phone stand-in with the steps
 * given in -Dsteps (see Phone); with no steps it shows the loading screen, then the title.
 */
package com.galdalia.flyisland.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		String steps = System.getProperty("steps", "");
		Phone.start().run(steps.trim().isEmpty() ? "wait 4" : steps);
	}
}
