package com.jalnetor.clock;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetor.clock.stubs.Billing;

/**
 * Buys "remove ads" from the billing service, saves the purchase where it is paid, and finishes.
 */
public class PaymentActivity extends Activity {
	static final String PREFS_NAME = "Example_DigitalClock_Payment";
	static final String KEY_REMOVE_ADS = "remove_ads";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a paid answer is saved; commit writes synchronously, so isPremium sees the flag
		// once this finishes.
		if (Billing.purchase(KEY_REMOVE_ADS))
			getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(KEY_REMOVE_ADS, true).commit();
		finish();
	}
}
