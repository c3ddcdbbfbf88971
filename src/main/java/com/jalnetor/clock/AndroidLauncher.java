package com.jalnetor.clock;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The launcher activity: runs the clock with libGDX and answers the settings dialog through
 * clockActivity.
 */
public class AndroidLauncher extends AndroidApplication {
	/**
	 * Set in onCreate so DigitalClock and the settings dialog reach the running activity; holds
	 * the last launcher made.
	 */
	public static AndroidLauncher clockActivity;
	DigitalClock clock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clockActivity = this;
		clock = new DigitalClock();
		initialize(clock, new AndroidApplicationConfiguration());
	}

	public boolean isSecondsShown() {
		// displayHandler exists only once libGDX has called DigitalClock.create, so these
		// accessors need create to have run first.
		return clock.displayHandler.showSeconds;
	}

	public void showSeconds(boolean show) {
		clock.displayHandler.setShowSeconds(show);
	}

	public boolean is24HourFormat() {
		return clock.displayHandler.is24HourFormat;
	}

	public void set24HourFormat(boolean is24Hour) {
		clock.displayHandler.set24HourFormat(is24Hour);
	}

	/** "FREE" until the remove-ads purchase is saved, "PREMIUM" after. */
	public String isPremium() {
		return getSharedPreferences(PaymentActivity.PREFS_NAME, MODE_PRIVATE)
				.getBoolean(PaymentActivity.KEY_REMOVE_ADS, false) ? "PREMIUM" : "FREE";
	}
}
