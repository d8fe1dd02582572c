/*
 * Checks that a cold start, run for four seconds through the Phone host, logs exactly the loading
 * screen and then the start screen.
 */
package com.galdalia.flyisland;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galdalia.flyisland.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	@Test
	public void startShowsLoadingThenTitle() {
		Phone phone = Phone.start().run("wait 4");
		assertEquals(Arrays.asList("screen LoadingScreen", "screen StartScreen"), phone.log);
	}
}
