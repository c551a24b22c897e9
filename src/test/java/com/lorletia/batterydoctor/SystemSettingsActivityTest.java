/*
 * Opens SystemSettingsActivity over seeded Robolectric shadows and checks that each row's icon
 * follows its setting and that tapping a row changes that setting. Switch rows toggle in place,
 * and the ringer row cycles through three modes. The GPS row hands off to the system's location
 * screen. Brightness and screen timeout open dialogs that write to Settings.System. Icons are
 * compared by the drawable resource each view's background was created from, so the same picture
 * set through a different resource would fail.
 */
package com.lorletia.batterydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

	private SystemSettingsActivity open() {
		// Builds a new activity on each call; setup runs through resume, so the icons have already
		// been read from the seeded state.
		return Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
	}

	private int icon(android.view.View view) {
		// Resource id that the background drawable was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Only the CONNECTED state is marked as connected, so a DISCONNECTED entry reads as present
	 * but not connected.
	 */
	private void network(int type, NetworkInfo.DetailedState state) {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true,
				state == NetworkInfo.DetailedState.CONNECTED));
	}

	@Test
	public void openingShowsEachIconFromItsSetting() {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
		BluetoothAdapter.getDefaultAdapter().enable();
		// Every state is seeded before open, because the screen reads them when it starts.
		ContentResolver.setMasterSyncAutomatically(true);
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
		// Brightness 200 in manual mode (mode 0) is expected to give the high icon. The next test
		// pairs 100 with auto mode and expects the auto icon.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		SystemSettingsActivity screen = open();

		assertEquals(R.drawable.settings_app_wifi_on, icon(screen.button_wifi_onof));
		// The label holds the opposite word: with Wi-Fi connected it reads the wifioff string, and
		// with Wi-Fi off the wifion string, naming what a tap will do.
		assertEquals(app.getString(R.string.wifioff), screen.textView_wifi_onof.getText().toString());
		// Mobile data is never seeded in this test and is expected to show off.
		assertEquals(R.drawable.settings_mobile_off, icon(screen.button_mobiledata_onoff));
		assertEquals(R.drawable.settings_app_bluetooth_on, icon(screen.button_bluetooth_onoff));
		assertEquals(R.drawable.settings_app_sync_on, icon(screen.button_autosync_onoff));
		assertEquals(R.drawable.settings_app_vibrate_on, icon(screen.button_slientMode_onoff));
		assertEquals(R.drawable.settings_app_rotation_on, icon(screen.button_autoRotation_onoff));
		assertEquals(R.drawable.settings_app_screen_high, icon(screen.button_brightness));
		assertEquals(R.drawable.settings_app_gps_on, icon(screen.button_gps_onoff));
		// No timeout has been chosen in the app's preferences yet, so the default timeout icon is
		// expected.
		assertEquals(R.drawable.settings_app_screentimeout_default, icon(screen.button_screen_timeOut));
	}

	@Test
	public void withNoNetworkBothRowsShowOff() {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
		network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.DISCONNECTED);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);

		SystemSettingsActivity screen = open();

		assertEquals(R.drawable.settings_wifi_off, icon(screen.button_wifi_onof));
		assertEquals(R.drawable.settings_mobile_off, icon(screen.button_mobiledata_onoff));
		assertEquals(app.getString(R.string.wifion), screen.textView_wifi_onof.getText().toString());
		assertEquals(app.getString(R.string.mobiledataon), screen.textView_mobiledata_onoff.getText().toString());
		assertEquals(R.drawable.settings_app_screen_auto, icon(screen.button_brightness));
	}

	@Test
	public void wifiOnlyDeviceOpensAndTapsMobileDataWithoutCrashing() {
		network(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
		// A null entry for the mobile type models a device without mobile data. Opening the screen
		// and tapping the mobile row must still work.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

		SystemSettingsActivity screen = open();
		screen.relative_mobiledata.performClick();

		assertEquals(R.drawable.settings_wifi_off, icon(screen.button_wifi_onof));
	}

	@Test
	public void switchRowsToggleTheirSettingAndIcon() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		BluetoothAdapter.getDefaultAdapter().disable();
		ContentResolver.setMasterSyncAutomatically(false);
		SystemSettingsActivity screen = open();

		// The same four taps run twice: the first pass expects each setting switched on from its
		// off start, and the second expects it back off.
		for (boolean on : new boolean[] { true, false }) {
			screen.relative_wifi.performClick();
			screen.relative_bluetooth.performClick();
			screen.relative_autosync.performClick();
			screen.relative_autoRotation.performClick();

			assertEquals(on, wifi.isWifiEnabled());
			assertEquals(on ? R.drawable.settings_app_wifi_on : R.drawable.settings_wifi_off, icon(screen.button_wifi_onof));
			assertEquals(on, BluetoothAdapter.getDefaultAdapter().isEnabled());
			assertEquals(on ? R.drawable.settings_app_bluetooth_on : R.drawable.settings_bluetooth_off,
					icon(screen.button_bluetooth_onoff));
			assertEquals(on, ContentResolver.getMasterSyncAutomatically());
			assertEquals(on ? R.drawable.settings_app_sync_on : R.drawable.settings_sync_off, icon(screen.button_autosync_onoff));
			// The rotation value is read with a default of -1, so a value that was never written
			// fails both checks.
			assertEquals(on ? 1 : 0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
			assertEquals(on ? R.drawable.settings_app_rotation_on : R.drawable.settings_app_rotation_off,
					icon(screen.button_autoRotation_onoff));
		}
	}

	@Test
	public void silentModeStepsNormalVibrateSilentNormal() {
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		SystemSettingsActivity screen = open();

		// Three taps from normal are expected to step to vibrate, then silent, then back to
		// normal, each with its own icon.
		int[] modes = { AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL };
		int[] icons = { R.drawable.settings_app_vibrate_on, R.drawable.settings_app_ring_off, R.drawable.settings_app_ring_on };
		for (int i = 0; i < modes.length; i++) {
			screen.relative_slientMode.performClick();
			assertEquals(modes[i], audio.getRingerMode());
			assertEquals(icons[i], icon(screen.button_slientMode_onoff));
		}
	}

	@Test
	public void gpsOpensTheLocationSettings() {
		SystemSettingsActivity screen = open();
		screen.relative_gps.performClick();

		// GPS is not switched by this row; the tap is expected to open the system location
		// settings.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void brightnessDialogSwitchesAutoModeAndWritesTheLevelWhenADragEnds() throws Exception {
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 120);
		SystemSettingsActivity screen = open();
		screen.relative_brightness.performClick();
		assertTrue(screen.dialog_bright.isShowing());

		// Two taps first switch automatic brightness on (mode 1), which disables the seek bar,
		// then switch it off (mode 0). After that the auto image is expected to show the
		// low-screen icon.
		screen.layout_brightness_dialog_auto.performClick();
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertFalse(screen.seekBar_adjust_brightness.isEnabled());
		screen.layout_brightness_dialog_auto.performClick();
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(R.drawable.settings_screen_low, icon(screen.imageView_auto_brigh));

		// The level is written from the bar's progress when a drag ends. The two calls below check
		// this, first with the progress left at the stored 120 and then after setting it to 180.
		SeekBar seekBar = screen.seekBar_adjust_brightness;
		// a touch released without a drag keeps the level
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(120, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		seekBar.setProgress(180);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(180, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

		screen.btn_done_bright.performClick();
		assertFalse(screen.dialog_bright.isShowing());
	}

	@Test
	public void screenTimeoutRowWritesTheTimeoutAndIsShownChosenNextTime() {
		SystemSettingsActivity screen = open();
		screen.relative_screen_timeOut.performClick();
		// Picking 30 seconds writes 30000 milliseconds both to SCREEN_OFF_TIMEOUT and to the app's
		// preferences under "screentime".
		screen.layout_screentimeout_dialog_30sec.performClick();

		assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1));
		assertEquals(30000, screen.preferences.getInt("screentime", 0));
		screen.btn_done_screen.performClick();
		assertFalse(screen.dialog_screentimeout.isShowing());

		// Reopening the dialog marks the stored choice: 30 seconds gets the chosen icon and 15
		// seconds the plain one. A new screen opened after a choice is stored shows the plain
		// timeout icon on its row, not the default one.
		screen.relative_screen_timeOut.performClick();
		assertEquals(R.drawable.settings_app_screentimeout_30sec, icon(screen.imageView_screen_30sec));
		assertEquals(R.drawable.settings_app_screentimeout_default, icon(screen.imageView_screen_15sec));
		assertEquals(R.drawable.settings_app_screentimeout, icon(open().button_screen_timeOut));
	}
}
