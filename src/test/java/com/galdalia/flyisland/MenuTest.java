package com.galdalia.flyisland;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdalia.flyisland.host.Phone;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.entity.uitype.*;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("flyisland", Context.MODE_PRIVATE);
	}

	@Test
	public void explore() {
		saved().edit().putString("name", "Bob").putBoolean("isMainGuideOk", true).commit();
		Phone p = Phone.start().run("wait 4; tap 480 300; wait 1.5"); StringBuilder sb = new StringBuilder(p.dump());
		UiType[] ts = { new UI_Shop(0), new UI_Backpack(), new UI_Task(), new UI_Friend(), new UI_Set(), new UI_SportFront(), new UI_LevelFront(3), new UI_Lottery(), new UI_Rank() };
		for (UiType t : ts) {
			((MainScreen) p.screen()).changeUIGroup(t);
			p.run("wait 1.5"); sb.append(p.dump());
		}
		try { java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/h3dump.txt"), (sb + "\n" + p.log).getBytes("UTF-8")); } catch (Exception e) { throw new RuntimeException(e); }
	}
}
