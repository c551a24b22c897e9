/*
 * Shows a tools screen whose buttons open a calculator app, a flashlight screen, a settings
 * screen, the app's store listing, or an in-app purchase request for removing ads. Every click
 * first plays a short sound, then onClick dispatches on the clicked view's id. onCreate starts
 * BillingService and registers mTransactionHandler with BillingHelper, and onDestroy calls
 * BillingHelper.stopService.
 */
package com.lorletia.batterydoctor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolsBatteryActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "Android BillingService";

	Button Button_calculator_tools, Button_flash_tools, Button_setings_tools,
			Button_rateapp_tools, button_no_ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools_battery);

		initilizeIdsToolsView();

		startService(new Intent(getApplicationContext(), BillingService.class));

		BillingHelper.setCompletedHandler(mTransactionHandler);
	}

	private void initilizeIdsToolsView() {
		Button_calculator_tools = (Button) findViewById(R.id.Button_calculator_tools);
		Button_flash_tools = (Button) findViewById(R.id.Button_flash_tools);
		Button_setings_tools = (Button) findViewById(R.id.Button_setings_tools);
		Button_rateapp_tools = (Button) findViewById(R.id.Button_rateapp_tools);
		button_no_ads = (Button) findViewById(R.id.button_no_ads);

		Button_calculator_tools.setOnClickListener(this);
		Button_flash_tools.setOnClickListener(this);
		Button_setings_tools.setOnClickListener(this);
		Button_rateapp_tools.setOnClickListener(this);
		button_no_ads.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// A new MediaPlayer is created for every click and released in its own completion
		// listener, so overlapping clicks each get a separate player.
		MediaPlayer mp = MediaPlayer.create(getBaseContext(),
				R.raw.buttonclick);

		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				System.out.println("media player onCompletion");

				mp.reset();
				mp.release();
			}

		});
		mp.start();

		// Ids not listed fall to the default case and only the sound plays.
		switch (v.getId()) {
		case R.id.Button_calculator_tools: {
			callCalculatorApp();
			break;
		}

		case R.id.Button_flash_tools: {
			callFlashTorchLight();
			break;
		}

		case R.id.Button_setings_tools: {

			callAllSettings();
			break;
		}

		case R.id.Button_rateapp_tools: {
			callRateOurApp();
			break;
		}

		case R.id.button_no_ads: {
			// When billing is not supported the button is disabled, so further taps do nothing for
			// this activity instance.
			if (BillingHelper.isBillingSupported()) {
				BillingHelper.requestPurchase(getApplicationContext(),
						"com.lorletia.batterydoctor.noads");
			} else {
				button_no_ads.setEnabled(false);
			}
			break;
		}

		default:
			break;
		}

	}

	private void callRateOurApp() {

		// A view intent on the store address lets the system choose a handler for it.
		Intent playStoreintent = new Intent(Intent.ACTION_VIEW);
		playStoreintent.setData(Uri
				.parse("https://play.google.com/store/apps/details?id=com.lorletia.batterydoctor"));
		startActivity(playStoreintent);
	}

	private void callAllSettings() {
		Intent settingsIntent = new Intent(this, SystemSettingsActivity.class);
		startActivity(settingsIntent);
	}

	private void callFlashTorchLight() {

		Intent flashIntent = new Intent(this, FlashLightActivity.class);
		startActivity(flashIntent);

	}

	/**
	 * Scans installed packages for names that contain "calcul" once lower-cased and launches the
	 * first match; a package ending in ".Calculator" becomes ".calculator" and matches.
	 */
	private void callCalculatorApp() {

		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map;
		PackageManager packageManager = getPackageManager();
		Intent calsiIntent = new Intent();

		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		for (PackageInfo pi : packs) {
			if (pi.packageName.toLowerCase().contains("calcul")) {
				map = new HashMap<String, Object>();
				map.put("appName", pi.applicationInfo.loadLabel(packageManager));
				map.put("packageName", pi.packageName);
				items.add(map);
			}
		}

		// Only the first match, in the order getInstalledPackages returned them, is tried.
		if (items.size() >= 1) {

			String packageName = (String) items.get(0).get("packageName");
			// A package with no launcher activity gives null here, which leaves calsiIntent as the
			// empty intent created above.
			Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
			if (launchIntent != null) {
				calsiIntent = launchIntent;
				// These flags bring an existing calculator activity to the top instead of stacking
				// a new copy.
				calsiIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}
		}

		// an empty intent matches no activity, so nothing starts when no calculator is found
		if (calsiIntent.resolveActivity(packageManager) != null) {
			startActivity(calsiIntent);
		}
	}

	// The transaction handler is used to handle messages from the transaction
	// observer
	public Handler mTransactionHandler = new Handler() {
		// Reads BillingHelper.latestPurchase directly, so that field must already be set when a
		// message arrives.
		public void handleMessage(Message msg) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG, "Transaction status: "
					+ BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG, "Item purchased is: "
					+ BillingHelper.latestPurchase.productId);
			// showItem runs only when the latest purchase reports it is purchased.
			if (BillingHelper.latestPurchase.isPurchased()) {
				showItem();
			}
		};
	};

	private void showItem() {

	}

	// ///////////////////////////////////////////////////////////////
	// Cleanup overrides.
	// ///////////////////////////////////////////////////////////////

	@Override
	protected void onPause() {
		Log.i(TAG, "onPause())");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The billing service is stopped along with this activity, pairing with the startService
		// call in onCreate.
		BillingHelper.stopService();
		super.onDestroy();
	}

}
