/*
 * Drives the real launcher under Robolectric with touches on its GL view and clicks in the
 * settings dialog, then checks DisplayHandler's fields, the saved preferences and the digits read
 * back from its sprites. Touches and reads go through onGlThread and nextFrames, so that they see
 * a frame drawn after the input. close undoes the static time zone and billing state after each
 * test.
 */
package com.jalnetor.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.jalnetor.clock.enums.AppState;
import com.jalnetor.clock.stubs.Billing;
import com.jalnetor.clock.stubs.Gpu;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The clock's jobs, each through real touches or the settings dialog on the running launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Gpu.class)
public class ClockTest {
	/** Lit segments, a to g, of each digit 0..9. */
	private static final List<String> DIGITS = Arrays.asList(
			"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg");
	/**
	 * Captured when the test object is built, so close can restore whatever afternoon replaced.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private ActivityController<AndroidLauncher> controller;
	private DisplayHandler display;

	private SharedPreferences prefs() {
		return controller.get().getSharedPreferences("Example_DigitalClock", 0);
	}

	private void start() throws Exception {
		controller = StartApp.launch();
		display = controller.get().clock.displayHandler;
	}

	@After
	public void close() throws InterruptedException {
		// controller is null when a test never started the app, and already destroyed when the
		// test closed it itself.
		if (controller != null && !controller.get().isDestroyed())
			StartApp.close(controller);
		TimeZone.setDefault(zone);
		Billing.setPaid(false);
	}

	/** Runs the call on the GL thread between two frames, where the last frame's digits stand. */
	private static <T> T onGlThread(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		Gdx.app.postRunnable(task);
		// Waits at most ten seconds, so a stalled GL thread fails the test instead of hanging it.
		return task.get(10, TimeUnit.SECONDS);
	}

	/** Waits until the touches sent so far are processed and a frame drawn after them. */
	private static void nextFrames() throws Exception {
		// A libGDX frame runs posted runnables, then queued input, then render. The first task's
		// frame therefore handles the touches and draws, and the second task runs only after that
		// frame ends.
		onGlThread(() -> null);
		onGlThread(() -> null);
	}

	/** The digit that one of DisplayHandler's sprites shows, read from where its lit segments lie. */
	private static int digit(PolygonSprite sprite, float x0, float y0, float scale) {
		float[] v = sprite.getRegion().getVertices();
		String lit = "";
		// Each lit segment takes 12 floats, six x,y vertices, whose average is its centre. The
		// string is built in vertex order, so it matches DIGITS only when segments come in a to g
		// order; any other set gives -1.
		for (int i = 0; i < v.length; i += 12) {
			float x = 0, y = 0;
			for (int j = 0; j < 12; j += 2) {
				x += v[i + j];
				y += v[i + j + 1];
			}
			x = (x / 6 - x0) / scale;
			y = (y / 6 - y0) / scale;
			// Shifted by the sprite's origin and unscaled, the centre falls into a band from top
			// to bottom: above 165 is a, 120..165 is b or f by side, 80..120 is g, 30..80 is c or
			// e, and below is d. A centre at (260, 240) with origin (160, 90) gives (100, 150),
			// which is b.
			lit += y > 165 ? "a" : y > 120 ? (x > 60 ? "b" : "f") : y > 80 ? "g" : y > 30 ? (x > 60 ? "c" : "e") : "d";
		}
		return DIGITS.indexOf(lit);
	}

	private String hours() throws Exception {
		return onGlThread(() -> "" + digit(display.polyHourMsb, 10, 90, 1) + digit(display.polyHourLsb, 160, 90, 1));
	}

	private String seconds() throws Exception {
		// The seconds are drawn at a third of the size, so dividing by 1/3 multiplies the offsets
		// by three.
		return onGlThread(() -> "" + digit(display.polySecMsb, 535, 10, 1 / 3f) + digit(display.polySecLsb, 580, 10, 1 / 3f));
	}

	/** Sets the time zone so that the clock's hour of day is 15. */
	private static void afternoon() {
		// Picks the offset in -12..11 that turns the current UTC hour into 15. At 20 UTC,
		// floorMod(7, 24) - 12 is -5, giving GMT-5; at 2 UTC, floorMod(25, 24) - 12 is -11.
		int offset = Math.floorMod(15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
	}

	/** Sends a touch from (x1, y1) to (x2, y2) to the GL view, held down for the given time. */
	private void touch(float x1, float y1, float x2, float y2, long heldMillis) throws Exception {
		View view = ((AndroidGraphics) controller.get().getGraphics()).getView();
		// Every event carries the same down time, so the view sees one gesture. The four sleeps of
		// heldMillis / 4 make it last about heldMillis, and the three moves split the path into
		// thirds.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 3; i++) {
			Thread.sleep(heldMillis / 4);
			view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 3, y1 + (y2 - y1) * i / 3, 0));
		}
		Thread.sleep(heldMillis / 4);
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x2, y2, 0));
		nextFrames();
	}

	private void tap(float x, float y) throws Exception {
		touch(x, y, x, y, 40);
	}

	private void longPress() throws Exception {
		touch(640, 360, 640, 360, 1600);
	}

	/** Opens the settings as a user does: a tap shows the gear wheel, a tap on it opens the dialog. */
	private SettingsUi openSettings() throws Exception {
		// A tap while the wheel shows would hide it, so the first tap is sent only when the wheel
		// is hidden. The second tap lands at (40, 680), where the test expects the gear wheel.
		if (!display.showGearWheel)
			tap(640, 360);
		tap(40, 680);
		// Runs the runOnUiThread task that openSettings posted, which shows the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return (SettingsUi) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startShowsTimeWithSavedChoicesAndDisposesOnClose() throws Exception {
		afternoon();
		RuntimeEnvironment.getApplication().getSharedPreferences("Example_DigitalClock", 0).edit()
				.putInt("FILE_TAG_COLOR", 3).putBoolean("FILE_TAG_SECONDS", true).putBoolean("FILE_TAG_24HOUR", true).commit();
		start();
		assertEquals(Color.BROWN, display.drawColor);
		assertEquals("15", hours());
		int minute = onGlThread(() -> 10 * digit(display.polyMinMsb, 360, 90, 1) + digit(display.polyMinLsb, 500, 90, 1));
		int now = Calendar.getInstance().get(Calendar.MINUTE);
		// The frame that was read may predate the clock ticking over, so the previous minute also
		// passes; (now + 59) % 60 wraps 0 to 59.
		assertTrue(minute + " at " + now, minute == now || minute == (now + 59) % 60);
		int second = Integer.parseInt(seconds());
		now = Calendar.getInstance().get(Calendar.SECOND);
		assertTrue(second + " at " + now, second == now || second == (now + 59) % 60);

		StartApp.close(controller);
		assertEquals(0, display.textureButton.getTextureObjectHandle());
	}

	@Test
	public void flingPicksNeighbourColourWrappingAndSavesIt() throws Exception {
		start();
		// A leftward fling from the default index 0 wraps to the last colour, and the rightward
		// fling wraps back to 0.
		touch(1000, 360, 400, 360, 80);
		assertEquals(display.drawColorArray.length - 1, display.drawColorIndex);
		assertEquals(display.drawColorIndex, prefs().getInt("FILE_TAG_COLOR", -1));
		touch(400, 360, 1000, 360, 80);
		assertEquals(0, display.drawColorIndex);
		assertEquals(Color.RED, display.drawColor);
		assertEquals(0, prefs().getInt("FILE_TAG_COLOR", -1));
	}

	@Test
	public void longPressSleepsAndWakesAndSleepIgnoresOtherGestures() throws Exception {
		start();
		longPress();
		assertEquals(AppState.SLEEPING, display.getAppState());
		// While sleeping the draw colour is CLEAR, and the tap and fling that follow change
		// neither the gear wheel nor the colour.
		assertEquals(Color.CLEAR, display.drawColor);
		tap(640, 360);
		touch(1000, 360, 400, 360, 80);
		assertFalse(display.showGearWheel);
		assertEquals(0, display.drawColorIndex);
		longPress();
		assertEquals(AppState.AWAKE, display.getAppState());
		assertEquals(Color.RED, display.drawColor);
	}

	@Test
	public void tapTogglesGearWheelAndTapOnItOpensSettings() throws Exception {
		start();
		tap(640, 360);
		assertTrue(display.showGearWheel);
		tap(640, 360);
		assertFalse(display.showGearWheel);
		assertTrue(openSettings().isShowing());
	}

	@Test
	public void showSecondsCheckboxShowsAndHidesSecondsAndSavesIt() throws Exception {
		start();
		SettingsUi settings = openSettings();
		assertFalse(settings.chk_showSeconds.isChecked());
		settings.chk_showSeconds.performClick();
		assertTrue(prefs().getBoolean("FILE_TAG_SECONDS", false));
		nextFrames();
		// With seconds hidden, the seconds sprites read as 88, so any other reading shows they are
		// drawn.
		assertNotEquals("88", seconds());
		settings.chk_showSeconds.performClick();
		assertFalse(display.showSeconds);
		assertFalse(prefs().getBoolean("FILE_TAG_SECONDS", true));
		nextFrames();
		assertEquals("88", seconds());
		assertFalse(openSettings().chk_showSeconds.isChecked());
	}

	@Test
	public void hourFormatCheckboxSwitches12And24HourAndSavesIt() throws Exception {
		afternoon();
		start();
		// At hour 15 the default 12-hour format reads as 83, and the 24-hour format as 15.
		assertEquals("83", hours());
		SettingsUi settings = openSettings();
		settings.chk_set24Hour.performClick();
		assertTrue(prefs().getBoolean("FILE_TAG_24HOUR", false));
		nextFrames();
		assertEquals("15", hours());
		settings = openSettings();
		assertTrue(settings.chk_set24Hour.isChecked());
		settings.chk_set24Hour.performClick();
		assertFalse(prefs().getBoolean("FILE_TAG_24HOUR", true));
		nextFrames();
		assertEquals("83", hours());
	}

	@Test
	public void exitButtonClosesSettings() throws Exception {
		start();
		SettingsUi settings = openSettings();
		settings.btn_exitmenu.performClick();
		assertFalse(settings.isShowing());
	}

	@Test
	public void removeAdsStartsPaymentWhichStaysUnpaidUnlessBillingSaysPaid() throws Exception {
		start();
		SettingsUi settings = openSettings();
		settings.btn_remove_ads.performClick();
		assertFalse(settings.isShowing());
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(PaymentActivity.class, intent).setup().get().isFinishing());
		assertEquals("FREE", controller.get().isPremium());

		Billing.setPaid(true);
		Robolectric.buildActivity(PaymentActivity.class, intent).setup();
		// Once the purchase is paid the flag is saved, isPremium stops answering FREE, and the
		// settings hide the remove ads button.
		assertNotEquals("FREE", controller.get().isPremium().toUpperCase());
		assertEquals(View.GONE, openSettings().btn_remove_ads.getVisibility());
	}
}
