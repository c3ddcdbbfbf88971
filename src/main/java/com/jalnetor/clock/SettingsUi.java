/*
 * A full-screen translucent dialog that shows the clock settings, reading and writing them through
 * the shared AndroidLauncher.clockActivity, which must already be set when the dialog is built.
 * Each checkbox starts from the activity's current value and pushes every toggle straight back.
 * The remove-ads button opens PaymentActivity only when isPremium returns "FREE"; otherwise it is
 * hidden.
 */
package com.jalnetor.clock;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class SettingsUi extends Dialog {
		
	Context AppContext;	
	CheckBox chk_showSeconds, chk_set24Hour;
	Button btn_exitmenu,btn_remove_ads;
	
	public SettingsUi(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		AppContext = context;
		setContentView(R.layout.settings_layout);
		
		chk_showSeconds = findViewById(R.id.chk_showSeconds);
		// The initial state is set before the listener is attached, so it does not trigger a
		// showSeconds call.
		chk_showSeconds.setChecked(AndroidLauncher.clockActivity.isSecondsShown());
		chk_showSeconds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				AndroidLauncher.clockActivity.showSeconds(isChecked);
			}
		});
				
		
		
		chk_set24Hour = findViewById(R.id.chk_24hourformat);
		// Same order as above: the initial state is set before the listener, so it does not call
		// set24HourFormat.
		chk_set24Hour.setChecked(AndroidLauncher.clockActivity.is24HourFormat());
		chk_set24Hour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				AndroidLauncher.clockActivity.set24HourFormat(isChecked);
			}
		});		
		
		btn_exitmenu = findViewById(R.id.btn_exitmenu);
		btn_exitmenu.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {								
				dismiss();
			}
		});
		
		btn_remove_ads = findViewById(R.id.btn_remove_ads);
		// The match ignores case, so "free" also counts; any other value hides the button.
		if(AndroidLauncher.clockActivity.isPremium().equalsIgnoreCase("FREE"))
		{
		btn_remove_ads.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {				
				
				Intent intent = new Intent(AppContext, PaymentActivity.class);
				// With CLEAR_TOP, activities above an existing PaymentActivity in the task are
				// closed.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AppContext.startActivity(intent);
				
				dismiss();
			}
		});
		}
		else
		{
			btn_remove_ads.setVisibility(View.GONE);
		}
	}
}
