/*
 * Shows rows for brightness, screen timeout, Wi-Fi, mobile data, Bluetooth, GPS, auto-sync, ringer
 * mode and auto-rotation, paints each row's icon from the live system state, and changes that
 * state when a row is tapped. onCreate loads preferences, binds the views and reads the current
 * states, and onResume repaints the GPS icon. A single onClick dispatches by view id, both for the
 * main rows and for the option rows of the screen-timeout dialog. Brightness and timeout open
 * full-screen dialogs that write Settings.System values directly, while mobile data is switched
 * through reflective calls whose path depends on the SDK level. The Wi-Fi, Bluetooth, sync, ringer
 * and rotation handlers set their icon in the same step that requests the change, without waiting
 * for the system to confirm it.
 */
package com.lorletia.batterydoctor;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Registered as the click listener for every main row and for the timeout dialog's rows, so all of
 * those clicks reach onClick and are told apart only by view id.
 */
public class SystemSettingsActivity extends Activity implements
		OnClickListener {

	WifiManager wifiManager;
	BluetoothAdapter mBluetoothAdapter;
	RelativeLayout relative_brightness, relative_screen_timeOut, relative_wifi,
			relative_mobiledata, relative_bluetooth, relative_gps,
			relative_autosync, relative_slientMode, relative_autoRotation;
	MyTextView textView_brightness, textView_screen_timeOut, textView_wifi_onof,
			textView_mobiledata_onoff, textView_bluetooth_onoff,
			textView_gps_onoff, textView_autosync_onoff,
			textView_slientMode_onoff, textView_autoRotation_onoff;
	ImageView button_brightness, button_screen_timeOut, button_wifi_onof,
			button_mobiledata_onoff, button_bluetooth_onoff, button_gps_onoff,
			button_autosync_onoff, button_slientMode_onoff,
			button_autoRotation_onoff;
	Button btn_done_screen, btn_done_bright;
	SeekBar seekBar_adjust_brightness;
	RelativeLayout layout_brightness_dialog_auto;
	RelativeLayout layout_screentimeout_dialog_15sec,
			layout_screentimeout_dialog_30sec, layout_screentimeout_dialog_1min;
	ImageView imageView_screen_15sec, imageView_screen_30sec,
			imageView_screen_1mint, imageView_auto_brigh;
	/**
	 * Last SCREEN_BRIGHTNESS level read by getBrightnessValue, on the platform's 0 to 255 scale
	 * that the dialog's seek bar also uses; it stays 0 if the setting cannot be read.
	 */
	float curBrightnessValue = 0;
	/**
	 * Starts as manual, so an unreadable SCREEN_BRIGHTNESS_MODE lets the icon be chosen by level
	 * instead of being shown as automatic.
	 */
	int screen_brightness_mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
	/**
	 * Set in onCreate before any view setup, because turnOnDataConnection reads it to choose its
	 * reflection path.
	 */
	int sdkVersion;
	/**
	 * A new Dialog is built on each open, and these fields then point to the newest one, which the
	 * done handlers dismiss.
	 */
	Dialog dialog_bright, dialog_screentimeout;
	/**
	 * Alternates between 0 and 1 on taps of the dialog's auto row. As a field it keeps its value
	 * between openings of the brightness dialog, and it is not derived from the current brightness
	 * mode.
	 */
	int count = 0;
	SharedPreferences preferences;
	/**
	 * One editor made in onCreate and reused by every timeout choice, each of which ends with
	 * commit so the values are written at once.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Snapshots taken by getInternetConnectionTypeName; the mobile data handler refreshes them
	 * before reading mobileData.
	 */
	NetworkInfo wifiConnnection, mobileData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_settings);
		// Stored before initializationOfIdsSettingsScreen runs, since that path can reach
		// turnOnDataConnection, which branches on this value.
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		// Private preference file holding the "screentime" and "screenClicked" values written by
		// the timeout options.
		preferences = getSharedPreferences("BatteryPrefrences",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Needs preferences set first, because it reads the "screenClicked" flag while binding
		// views.
		initializationOfIdsSettingsScreen();
		// Runs after the views are bound, since it paints button_brightness.
		getBrightnessValue();

	}

	/*
	 * Initialization of Ids
	 */
	@SuppressWarnings("unused")
	private void initializationOfIdsSettingsScreen() {
		// RelativeLayout
		relative_brightness = (RelativeLayout) findViewById(R.id.relative_brightness);
		relative_screen_timeOut = (RelativeLayout) findViewById(R.id.relative_screen_timeOut);
		relative_wifi = (RelativeLayout) findViewById(R.id.relative_wifi);
		relative_mobiledata = (RelativeLayout) findViewById(R.id.relative_mobiledata);
		relative_bluetooth = (RelativeLayout) findViewById(R.id.relative_bluetooth);
		relative_gps = (RelativeLayout) findViewById(R.id.relative_gps);
		relative_autosync = (RelativeLayout) findViewById(R.id.relative_autosync);
		relative_slientMode = (RelativeLayout) findViewById(R.id.relative_slientMode);
		relative_autoRotation = (RelativeLayout) findViewById(R.id.relative_autoRotation);
		// Set onClick listener
		relative_brightness.setOnClickListener(this);
		relative_screen_timeOut.setOnClickListener(this);
		relative_wifi.setOnClickListener(this);
		relative_mobiledata.setOnClickListener(this);
		relative_bluetooth.setOnClickListener(this);
		relative_gps.setOnClickListener(this);
		relative_autosync.setOnClickListener(this);
		relative_slientMode.setOnClickListener(this);
		relative_autoRotation.setOnClickListener(this);
		// TextView
		textView_brightness = (MyTextView) findViewById(R.id.textView_brightness);
		textView_screen_timeOut = (MyTextView) findViewById(R.id.textView_screen_timeOut);
		textView_wifi_onof = (MyTextView) findViewById(R.id.textView_wifi_onof);
		textView_mobiledata_onoff = (MyTextView) findViewById(R.id.textView_mobiledata_onoff);
		textView_bluetooth_onoff = (MyTextView) findViewById(R.id.textView_bluetooth_onoff);
		textView_gps_onoff = (MyTextView) findViewById(R.id.textView_gps_onoff);
		textView_autosync_onoff = (MyTextView) findViewById(R.id.textView_autosync_onoff);
		textView_slientMode_onoff = (MyTextView) findViewById(R.id.textView_slientMode_onoff);
		textView_autoRotation_onoff = (MyTextView) findViewById(R.id.textView_autoRotation_onoff);
		// Button
		button_brightness = (ImageView) findViewById(R.id.button_brightness);
		button_screen_timeOut = (ImageView) findViewById(R.id.button_screen_timeOut);
		button_wifi_onof = (ImageView) findViewById(R.id.button_wifi_onof);
		button_mobiledata_onoff = (ImageView) findViewById(R.id.button_mobiledata_onoff);
		button_bluetooth_onoff = (ImageView) findViewById(R.id.button_bluetooth_onoff);
		button_gps_onoff = (ImageView) findViewById(R.id.button_gps_onoff);
		button_autosync_onoff = (ImageView) findViewById(R.id.button_autosync_onoff);
		button_slientMode_onoff = (ImageView) findViewById(R.id.button_slientMode_onoff);
		button_autoRotation_onoff = (ImageView) findViewById(R.id.button_autoRotation_onoff);

		/*
		 * Change Screen TimeOut Icon If Screen icon click already
		 */
		if (preferences.getString("screenClicked", "no")
				.equalsIgnoreCase("yes")) {
			// Only the "yes" flag, written after any timeout option is picked, swaps in this icon;
			// otherwise the layout's own icon stays.
			button_screen_timeOut.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout));
		}
		/*
		 * Check whether internet connection is enable or disable
		 */
		getInternetConnectionTypeName();
		// Check Bluetooth device
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Device support Bluetooth
		if (mBluetoothAdapter == null) {
			// A null default adapter means no Bluetooth hardware; the icon is left as laid out and
			// only a toast appears.
			Toast.makeText(getApplicationContext(),
					"Device does not support Bluetooth", Toast.LENGTH_SHORT)
					.show();
		} else if (mBluetoothAdapter.isEnabled()) {
			button_bluetooth_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_bluetooth_on));
		} else {
			button_bluetooth_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_bluetooth_off));
		}
		/* AutoSync */
		boolean isMasterSyncEnabled = ContentResolver
				.getMasterSyncAutomatically();
		// If AutoSync Enabled
		if (isMasterSyncEnabled) {
			// getMasterSyncAutomatically is the device-wide sync switch, the same one the
			// auto-sync row toggles.
			button_autosync_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_sync_on));
		} else {
			button_autosync_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_sync_off));
		}
		/* Slient Mode */
		AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int mode = amanager.getRingerMode();
		// Each of the three ringer modes has its own icon; another mode value leaves the icon as
		// laid out.
		if (mode == AudioManager.RINGER_MODE_SILENT) {
			button_slientMode_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_ring_off));

		} else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
			button_slientMode_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_vibrate_on));
		} else if (mode == AudioManager.RINGER_MODE_NORMAL) {
			button_slientMode_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_ring_on));
		}
		/* * Screen Rotation */
		if (Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
			// ACCELEROMETER_ROTATION is 1 when auto-rotate is on; the default 0 makes a missing
			// setting show as off.
			button_autoRotation_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_rotation_on));
		} else {
			button_autoRotation_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_rotation_off));
		}
	}

	/*
	 * Brightness Code
	 */
	private void getBrightnessValue() {
		try {
			// Both reads share one try block. If SCREEN_BRIGHTNESS is missing, the mode read is
			// skipped and screen_brightness_mode keeps its earlier value, which is manual on first
			// use.
			curBrightnessValue = android.provider.Settings.System.getInt(
					getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			screen_brightness_mode = android.provider.Settings.System.getInt(
					getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);

		} catch (SettingNotFoundException e) {
			// A missing setting is only logged; the icon below is still chosen from whatever
			// values were read.
			e.printStackTrace();
		}
		// Truncates the float level for the threshold test below.
		int screen_brightness = (int) curBrightnessValue;
		// Automatic brightness, the same value setAutoBrightness(true) writes.
		if (screen_brightness_mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			button_brightness.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.settings_app_screen_auto));
		} else {
			// Levels up to 160 get the mid icon and higher ones the high icon; for example 128
			// gives mid and 200 gives high.
			if (screen_brightness <= 160) {
				button_brightness
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.settings_app_screen_mid));
			} else if (screen_brightness > 160) {
				button_brightness
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.settings_app_screen_high));
			}
		}
	}

	/**
	 * Builds a new full-screen translucent dialog each time the brightness row is tapped, wires
	 * its auto row and slider, and shows it. Its changes go straight to Settings.System; the main
	 * brightness icon is set only by getBrightnessValue from onCreate, so it does not change here.
	 */
	protected void showCustomDialogbrightness() {
		dialog_bright = new Dialog(SystemSettingsActivity.this,
				android.R.style.Theme_Translucent);
		// Must be called before setContentView, as Dialog only accepts window features before
		// content is set.
		dialog_bright.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back or an outside touch can close the dialog without the done button; nothing is rolled
		// back, since each change is written as it happens.
		dialog_bright.setCancelable(true);
		dialog_bright.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog_bright.setContentView(R.layout.brightdialog);
		btn_done_bright = (Button) dialog_bright
				.findViewById(R.id.btn_done_bright);
		seekBar_adjust_brightness = (SeekBar) dialog_bright
				.findViewById(R.id.seekBar_adjust_brightness);
		layout_brightness_dialog_auto = (RelativeLayout) dialog_bright
				.findViewById(R.id.layout_brightness_dialog_auto);
		imageView_auto_brigh = (ImageView) dialog_bright
				.findViewById(R.id.imageView_auto_brigh);

		// Matches the 0 to 255 SCREEN_BRIGHTNESS range, so the progress value can be written back
		// without scaling.
		seekBar_adjust_brightness.setMax(255);
		btn_done_bright.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_bright.dismiss();
			}
		});
		/*
		 * Brightness Auto
		 */
		layout_brightness_dialog_auto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With count at 0 the tap switches to automatic mode and raises count to 1; the
				// next tap finds 1, resets it to 0 and returns to manual mode.
				if (count == 0) {

					// Switch to automatic brightness
					imageView_auto_brigh
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.settings_app_screen_auto));
					// The slider is disabled while the system controls brightness, so it cannot
					// write a level during automatic mode.
					seekBar_adjust_brightness.setEnabled(false);
					setAutoBrightness(true);
					count++;
				} else {
					count = 0;

					imageView_auto_brigh.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.settings_screen_low));
					setAutoBrightness(false);
					// Enabled only after the mode is back to manual, so the next slider write
					// applies to the manual level.
					seekBar_adjust_brightness.setEnabled(true);
					try {
						// Reads the current level and writes the same value back once the mode is
						// manual; a missing setting skips the write and is only logged.
						float curBrightnessValuedialog = android.provider.Settings.System
								.getInt(getContentResolver(),
										android.provider.Settings.System.SCREEN_BRIGHTNESS);
						android.provider.Settings.System.putInt(
								getContentResolver(),
								android.provider.Settings.System.SCREEN_BRIGHTNESS,
								(int) curBrightnessValuedialog);
					} catch (SettingNotFoundException e) {
						e.printStackTrace();
					}

				}
			}
		});

		// Stays 0 if the level cannot be read, which puts the slider at its far left.
		float curBrightnessValuedialog = 0;
		try {
			curBrightnessValuedialog = android.provider.Settings.System.getInt(
					getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		int screen_brightness = (int) curBrightnessValuedialog;
		seekBar_adjust_brightness.setProgress(screen_brightness);
		// The listener is attached after setProgress, so the initial position does not pass
		// through onProgressChanged and progress starts at the current level.
		seekBar_adjust_brightness
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					// Holds the latest position reported by onProgressChanged, so
					// onStopTrackingTouch writes the value the drag ended on.
					int progress = screen_brightness;

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

						// Writes once when the finger lifts, not on every step; a drag from 100
						// through 150 to 200 causes one write of 200. It does not change the
						// brightness mode.
						android.provider.Settings.System.putInt(
								SystemSettingsActivity.this
										.getContentResolver(),
								android.provider.Settings.System.SCREEN_BRIGHTNESS,
								progress);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progresValue, boolean fromUser) {
						// Records every change, whether from the user or not; only
						// onStopTrackingTouch turns it into a setting write.
						progress = progresValue;
					}
				});

		dialog_bright.show();

	}

	/**
	 * Set if enabled, screen brightness auto-adjusts based on the current
	 * lighting conditions
	 */
	void setAutoBrightness(boolean value) {
		// Writes only the mode; the stored level is left as it is, so switching back to manual
		// keeps the level that was set before.
		if (value) {
			android.provider.Settings.System.putInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} else {
			android.provider.Settings.System.putInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	/*
	 * Screen Time Out -------- START
	 */
	private void showCustomDialogScreenTimeOut() {
		// Builds a new full-screen dialog on each tap of the timeout row, highlights the option
		// stored in preferences, and routes the option rows and done button to this activity's
		// onClick.
		dialog_screentimeout = new Dialog(SystemSettingsActivity.this,
				android.R.style.Theme_Translucent);
		dialog_screentimeout.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_screentimeout.setCancelable(true);
		dialog_screentimeout.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialog_screentimeout.setContentView(R.layout.dialogscreentimeout);
		layout_screentimeout_dialog_15sec = (RelativeLayout) dialog_screentimeout
				.findViewById(R.id.layout_screentimeout_dialog_15sec);
		layout_screentimeout_dialog_30sec = (RelativeLayout) dialog_screentimeout
				.findViewById(R.id.layout_screentimeout_dialog_30sec);
		layout_screentimeout_dialog_1min = (RelativeLayout) dialog_screentimeout
				.findViewById(R.id.layout_screentimeout_dialog_1min);
		imageView_screen_15sec = (ImageView) dialog_screentimeout
				.findViewById(R.id.imageView_screen_15sec);
		imageView_screen_30sec = (ImageView) dialog_screentimeout
				.findViewById(R.id.imageView_screen_30sec);
		imageView_screen_1mint = (ImageView) dialog_screentimeout
				.findViewById(R.id.imageView_screen_1mint);

		btn_done_screen = (Button) dialog_screentimeout
				.findViewById(R.id.btn_done_screen);

		// Get The current screen time preferences
		int screentime = preferences.getInt("screentime", 0);
		// The highlight comes from the app's last stored choice, not from the system
		// SCREEN_OFF_TIMEOUT; with the default 0 or any other stored value no option is
		// highlighted.
		if (screentime == 15000) {
			imageView_screen_15sec.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout_15s));
		} else if (screentime == 30000) {
			imageView_screen_30sec.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout_30sec));
		} else if (screentime == 60000) {
			imageView_screen_1mint.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout_1min));
		}

		// These ids are handled by the layout_screentimeout_dialog cases in onClick, which write
		// the timeout and repaint the three option icons.
		layout_screentimeout_dialog_15sec.setOnClickListener(this);
		layout_screentimeout_dialog_30sec.setOnClickListener(this);
		layout_screentimeout_dialog_1min.setOnClickListener(this);
		btn_done_screen.setOnClickListener(this);
		dialog_screentimeout.show();
	}

	/*
	 * Screen Time Out -------- END
	 */

	/*
	 * Internet Connection
	 */

	void getInternetConnectionTypeName() {
		// Get a reference to the connectivity manager
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// TYPE_WIFI and TYPE_MOBILE give per-transport snapshots, which the branches below test
		// for availability and connection.
		wifiConnnection = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		mobileData = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// Wi-Fi is tested first; when it is connected the mobile data row is not updated by this
		// call at all.
		if (wifiConnnection.isAvailable() && wifiConnnection.isConnected()) {
			button_wifi_onof.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.settings_app_wifi_on));
			textView_wifi_onof.setText(getResources().getString(
					R.string.wifioff));
		} else if (mobileData != null && mobileData.isAvailable()
				&& mobileData.isConnectedOrConnecting()) {
			// Mobile data counts as on when it is available and connected or still connecting.
			button_mobiledata_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_mobile_on));
			textView_mobiledata_onoff.setText(getResources().getString(
					R.string.mobiledataoff));
		} else {
			// With neither transport connected, this branch asks for mobile data to be switched
			// off, ignores the result, and shows both rows in their off state.
			Toast.makeText(this, "No Network ", Toast.LENGTH_LONG).show();
			turnOnDataConnection(false, this);
			textView_wifi_onof.setText(getResources()
					.getString(R.string.wifion));
			textView_mobiledata_onoff.setText(getResources().getString(
					R.string.mobiledataon));
			button_wifi_onof.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.settings_wifi_off));
			button_mobiledata_onoff.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_mobile_off));
		}
	}

	boolean turnOnDataConnection(boolean ON, Context context) {
		try {
			// Picks the reflection path by SDK level. Level 8 gets the hidden telephony interface
			// through getITelephony and calls enableDataConnectivity or disableDataConnectivity on
			// it. Every other level reads the private mService field of ConnectivityManager and
			// calls setMobileDataEnabled(boolean) on it. Any exception, such as a missing method
			// or field or a refused call, is caught and returns false. A tap on the mobile data row
			// changes its icon only when this returns true.
			if (sdkVersion == android.os.Build.VERSION_CODES.FROYO) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// Class.forName on the runtime class name yields the concrete implementation
				// class, and getDeclaredMethod searches only the methods that class itself
				// declares.
				Class<?> telephonyManagerClass = Class
						.forName(telephonyManager.getClass().getName());
				Method getITelephonyMethod = telephonyManagerClass
						.getDeclaredMethod("getITelephony");
				// setAccessible lets reflection call the method even when it is not public;
				// without it invoke would throw and the method would return false.
				getITelephonyMethod.setAccessible(true);
				Object ITelephonyStub = getITelephonyMethod
						.invoke(telephonyManager);
				Class<?> ITelephonyClass = Class.forName(ITelephonyStub
						.getClass().getName());
				Method dataConnSwitchmethod;

				if (ON) {
					dataConnSwitchmethod = ITelephonyClass
							.getDeclaredMethod("enableDataConnectivity");
				} else {
					dataConnSwitchmethod = ITelephonyClass
							.getDeclaredMethod("disableDataConnectivity");
				}

				dataConnSwitchmethod.setAccessible(true);
				dataConnSwitchmethod.invoke(ITelephonyStub);
			} else {
				final ConnectivityManager conman = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				Class<?> conmanClass = Class.forName(conman.getClass()
						.getName());
				// getDeclaredField likewise looks only at fields declared in the concrete
				// ConnectivityManager class.
				final Field iConnectivityManagerField = conmanClass
						.getDeclaredField("mService");
				iConnectivityManagerField.setAccessible(true);
				final Object iConnectivityManager = iConnectivityManagerField
						.get(conman);
				final Class<?> iConnectivityManagerClass = Class
						.forName(iConnectivityManager.getClass().getName());
				final Method setMobileDataEnabledMethod = iConnectivityManagerClass
						.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
				setMobileDataEnabledMethod.setAccessible(true);
				// ON is boxed to a Boolean for invoke and matches the Boolean.TYPE parameter
				// looked up above.
				setMobileDataEnabledMethod.invoke(iConnectivityManager, ON);
			}

			// Reached only when every lookup and invoke succeeded; it does not confirm that the
			// data state actually changed.
			return true;
		} catch (Exception e) {
			Log.e("internet", "error turning on/off data");
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// Ids from the main rows and from the timeout dialog share this switch; an unknown id
		// falls to default and does nothing.
		switch (v.getId()) {

		case R.id.relative_brightness:
			showCustomDialogbrightness();
			break;
		case R.id.relative_screen_timeOut:
			showCustomDialogScreenTimeOut();
			break;
		case R.id.relative_wifi:
			// Fetched on each tap; the icon is swapped right after the enable or disable request
			// rather than after Wi-Fi finishes changing state.
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(false);

				button_wifi_onof
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.settings_wifi_off));
			} else {
				wifiManager.setWifiEnabled(true);
				button_wifi_onof.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_app_wifi_on));
			}
			break;
		case R.id.relative_mobiledata:
			getInternetConnectionTypeName();
			// getInternetConnectionTypeName has just refreshed mobileData, so this reads the
			// current state; a connected or connecting link is switched off, anything else is
			// switched on.
			if (mobileData != null && mobileData.isAvailable()
					&& mobileData.isConnectedOrConnecting()) {

				// The icon changes only when turnOnDataConnection returns true, so a failed
				// reflective call leaves it as it was.
				if (turnOnDataConnection(false, SystemSettingsActivity.this)) {
					button_mobiledata_onoff.setBackground(getResources()
							.getDrawable(R.drawable.settings_mobile_off));
				}
			} else {
				if (turnOnDataConnection(true, SystemSettingsActivity.this)) {
					button_mobiledata_onoff
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.settings_mobile_on));
				}
			}
			break;
		case R.id.relative_bluetooth:
			/* Bluetooth */
			// Check device supports Bluetooth
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Device support Bluetooth
			if (mBluetoothAdapter == null) {
				// Same null check as during setup; without Bluetooth hardware the tap shows a
				// toast and changes nothing.
				Toast.makeText(getApplicationContext(),
						"Device does not support Bluetooth",
						Toast.LENGTH_SHORT).show();
			} else if (mBluetoothAdapter.isEnabled()) {
				// disable and enable only start the change; the icon is set at once, not when the
				// adapter reaches its new state.
				mBluetoothAdapter.disable();
				button_bluetooth_onoff
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.settings_bluetooth_off));
			} else {
				mBluetoothAdapter.enable();
				button_bluetooth_onoff.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_app_bluetooth_on));
			}
			break;

		case R.id.relative_gps:
			/* GPS */

			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Check if GPS is enabled
			boolean statusOfGPS = manager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			// Both branches open the system location settings screen, since the state is changed
			// there; onResume repaints the GPS icon when the user returns.
			if (!statusOfGPS) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);

			} else {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}
			break;
		case R.id.relative_autosync:

			/* AutoSync */

			boolean isMasterSyncEnabled = ContentResolver
					.getMasterSyncAutomatically();
			// If AutoSync Enabled
			if (isMasterSyncEnabled) {
				// The icon shows the new state, so the off icon is set while turning sync off and
				// the on icon while turning it on.
				button_autosync_onoff.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_sync_off));
				ContentResolver.setMasterSyncAutomatically(false);
			} else {
				button_autosync_onoff.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_app_sync_on));
				ContentResolver.setMasterSyncAutomatically(true);
			}

			break;
		case R.id.relative_slientMode:
			/* Silent Mode */

			AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Get the current mode of the phone.
			int mode = amanager.getRingerMode();
			// Each tap moves one step round the cycle normal, vibrate, silent, normal, and the
			// icon shows the mode being set.
			if (mode == AudioManager.RINGER_MODE_SILENT) {
				button_slientMode_onoff
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.settings_app_ring_on));
				amanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

			} else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
				button_slientMode_onoff
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.settings_app_ring_off));
				amanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			} else if (mode == AudioManager.RINGER_MODE_NORMAL) {
				button_slientMode_onoff.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_app_vibrate_on));
				amanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			}
			break;
		case R.id.relative_autoRotation:
			/* * Screen Rotation */
			if (Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
				// Writes 0 or 1 to ACCELEROMETER_ROTATION, the inverse of the value just read,
				// with the icon showing the new state.
				button_autoRotation_onoff.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_app_rotation_off));
				Settings.System.putInt(getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 0);
			} else {
				button_autoRotation_onoff.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.settings_app_rotation_on));
				Settings.System.putInt(getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 1);
			}
			break;
		case R.id.layout_screentimeout_dialog_15sec:
			// SCREEN_OFF_TIMEOUT is in milliseconds, so 15000 is 15 seconds; the 30 second and 1
			// minute cases below use 30000 and 60000.
			int time = 15000;
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, time);
			// Highlights the chosen option and resets the other two to the default icon, so only
			// one option looks selected.
			imageView_screen_15sec.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout_15s));
			imageView_screen_30sec
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_screentimeout_default));
			imageView_screen_1mint
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_screentimeout_default));
			// Stores the flag that onCreate checks for the main timeout icon, and the value the
			// dialog uses for its highlight when next opened.
			editor.putString("screenClicked", "yes");
			editor.putInt("screentime", time);
			editor.commit();
			break;

		case R.id.layout_screentimeout_dialog_30sec:
			// Reuses the time variable declared in the 15 second case, since every case of one
			// switch shares one scope.
			time = 30000;
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, time);
			imageView_screen_15sec
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_screentimeout_default));
			imageView_screen_30sec.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout_30sec));
			imageView_screen_1mint
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_screentimeout_default));
			editor.putInt("screentime", time);
			editor.putString("screenClicked", "yes");
			editor.commit();
			break;

		case R.id.layout_screentimeout_dialog_1min:
			time = 60000;
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, time);
			imageView_screen_15sec
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_screentimeout_default));
			imageView_screen_30sec
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_screentimeout_default));
			imageView_screen_1mint.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.settings_app_screentimeout_1min));
			editor.putInt("screentime", time);
			editor.putString("screenClicked", "yes");
			editor.commit();
			break;
		// Closes the newest timeout dialog; each option has already been written, so done only
		// dismisses.
		case R.id.btn_done_screen:
			dialog_screentimeout.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Runs after onCreate as well as on every return to this screen, so the GPS icon is set at
		// start and again after the location settings screen closes.
		super.onResume();
		
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Check if GPS is enabled
		boolean statusOfGPS = manager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// Only the GPS provider is checked; other location providers do not affect this icon.
		if (!statusOfGPS) {
			button_gps_onoff
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_gps_off));
		} else {
			button_gps_onoff
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.settings_app_gps_on));
		}
	}
}
