/*
 * Stand-in for the phone (test scope): starts the real launcher activity under Robolectric, plays the GL
 * thread's part (surface created at 960x540, a frame about every 16 ms) and feeds touches and keys through
 * the GL view. It prints what a player would see: screen changes (on MainScreen with its page), toasts and
 * Android dialogs. It starts the game-server stand-in and gives the phone a device id. Script steps: wait S, tap X Y (stage coordinates, y up), back, type TEXT, yes, no, dump.
 */
package com.galdalia.flyisland.host;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.galdalia.flyisland.AndroidLauncher;
import com.galdalia.flyisland.GameMain;
import com.galdalia.flyisland.entity.Guide;
import com.galdalia.flyisland.extend.StageEx;
import com.galdalia.flyisland.screen.FatherScreen;
import com.galdalia.flyisland.screen.MainScreen;
import com.galdalia.flyisland.server.GameServer;

public class Phone {
	public static final int WIDTH = 960, HEIGHT = 540;
	public final List<String> log = new ArrayList<String>();
	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher activity;
	private AndroidGraphics graphics;
	private final GL10 gl10 = StubGL.gl10();
	private String lastScreen = "";
	private int toastCount;
	private AlertDialog lastDialog;

	public static Phone start() {
		Phone phone = new Phone();
		phone.launch();
		return phone;
	}

	private void launch() {
		freshProcess();
		try {
			GameServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// the phone's device id, which Robolectric leaves unset
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"3f2a9c1b7d4e6a58");
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(StubGL.gl20());
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		toastCount = ShadowToast.shownToastCount();
		lastDialog = ShadowAlertDialog.getLatestAlertDialog();
		frames(2);
	}

	/** A new phone runs in a new process: the guide singleton starts with no step, as a newly loaded class. */
	private static void freshProcess() {
		Guide guide = Guide.getInst();
		guide.type = null;
		guide.releaseEvent = true;
		try {
			Field steps = Guide.class.getDeclaredField("guideList");
			steps.setAccessible(true);
			((List<?>) steps.get(guide)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Closes the activity and starts it again; saved preferences stay. */
	public Phone restart() {
		controller.pause().stop().destroy();
		lastScreen = "";
		launch();
		return this;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			graphics.onDrawFrame(gl10);
			ShadowLooper.idleMainLooper();
			report();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void waitSec(float seconds) {
		frames(Math.max(1, Math.round(seconds * 60)));
	}

	public FatherScreen screen() {
		Screen screen = ((GameMain) activity.getApplicationListener()).getScreen();
		return (FatherScreen) screen;
	}

	public String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private AlertDialog openDialog() {
		AlertDialog dialog = dialog();
		if (dialog == null || !dialog.isShowing()) {
			throw new IllegalStateException("no Android dialog is open");
		}
		return dialog;
	}

	private void report() {
		FatherScreen screen = screen();
		String name = screen == null ? "" : screen.getClass().getSimpleName();
		if (screen instanceof MainScreen && ((MainScreen) screen).uiType != null) {
			name += " " + ((MainScreen) screen).uiType.getClass().getSimpleName();
		}
		if (!name.equals(lastScreen)) {
			lastScreen = name;
			print("screen " + name);
		}
		if (ShadowToast.shownToastCount() != toastCount) {
			toastCount = ShadowToast.shownToastCount();
			print("toast " + lastToast());
		}
		AlertDialog dialog = dialog();
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			StringBuilder text = new StringBuilder("dialog " + Shadows.shadowOf(dialog).getTitle() + " [");
			int[] buttons = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL };
			for (int which : buttons) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
					text.append(text.charAt(text.length() - 1) == '[' ? "" : "|").append(button.getText());
				}
			}
			print(text.append("]").toString());
		}
	}

	private void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** Taps at stage coordinates (y counts up from the bottom, as the code's setPosition). */
	public void tap(float x, float y) {
		View view = graphics.getView();
		float sx = x, sy = HEIGHT - y;
		long time = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, sx, sy, 0));
		frames(1);
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, sx, sy, 0));
		frames(2);
	}

	public void back() {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** Types into the open Android text dialog, then presses its OK. */
	public void type(String text) {
		((EditText) Shadows.shadowOf(openDialog()).getView()).setText(text);
		yes();
	}

	public void yes() {
		press(AlertDialog.BUTTON_POSITIVE);
	}

	public void no() {
		press(AlertDialog.BUTTON_NEGATIVE);
	}

	private void press(int which) {
		openDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
		frames(2);
	}

	/** Every visible actor of the current screen's stages: class, name, x, y, width, height, label text. */
	public String dump() {
		StringBuilder out = new StringBuilder();
		for (StageEx stage : screen().stageExs) {
			dump(stage.getRoot(), "", out);
		}
		System.out.print(out);
		return out.toString();
	}

	private void dump(Actor actor, String indent, StringBuilder out) {
		if (!actor.isVisible()) {
			return;
		}
		Vector2 pos = actor.localToStageCoordinates(new Vector2(0, 0));
		Class<?> type = actor.getClass();
		while (type.getSimpleName().isEmpty()) {
			type = type.getSuperclass();
		}
		out.append(indent).append(type.getSimpleName()).append(' ').append(actor.getName()).append(' ')
				.append(Math.round(pos.x)).append(' ').append(Math.round(pos.y)).append(' ')
				.append(Math.round(actor.getWidth())).append(' ').append(Math.round(actor.getHeight()));
		if (actor instanceof Label) {
			out.append(" \"").append(((Label) actor).getText()).append('"');
		}
		out.append('\n');
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				dump(child, indent + "  ", out);
			}
		}
	}

	/** Runs script steps separated by ';' or new lines. */
	public Phone run(String script) {
		for (String step : script.split("[;\n]")) {
			String[] words = step.trim().split("\\s+", 2);
			String arg = words.length > 1 ? words[1] : "";
			switch (words[0]) {
			case "":
				break;
			case "wait":
				waitSec(Float.parseFloat(arg));
				break;
			case "tap":
				String[] xy = arg.split("\\s+");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				break;
			case "back":
				back();
				break;
			case "type":
				type(arg);
				break;
			case "yes":
				yes();
				break;
			case "no":
				no();
				break;
			case "dump":
				dump();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
		return this;
	}
}
