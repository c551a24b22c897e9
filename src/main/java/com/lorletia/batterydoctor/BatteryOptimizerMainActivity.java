package com.lorletia.batterydoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The app's start. It starts MyService, sends a first launch to the tips tour, and otherwise shows
 * the main screen, whose button opens the tools screen.
 */
public class BatteryOptimizerMainActivity extends Activity implements View.OnClickListener {

	SharedPreferences preferences;
	Button Button_tools_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startService(new Intent(getApplicationContext(), MyService.class));

		// Both ways out of the tour store "OLD", so the tour shows until it has been left once.
		preferences = getSharedPreferences("BatteryPrefrences",
				Context.MODE_PRIVATE);
		if (!preferences.getString("LaunchCount", "").equals("OLD")) {
			startActivity(new Intent(this, TipsTourPageViewer.class));
			finish();
			return;
		}

		setContentView(R.layout.activity_battery_optimizer_main);
		Button_tools_main = (Button) findViewById(R.id.Button_tools_main);
		Button_tools_main.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, ToolsBatteryActivity.class));
	}
}
