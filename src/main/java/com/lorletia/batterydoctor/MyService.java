/*
 * Runs a sticky Android service that listens for battery-change broadcasts and keeps a foreground
 * status-bar notification. The notification shows the rounded battery percentage, the temperature,
 * and whether Wi-Fi or mobile data is connected. Each broadcast goes to mBroadcastReceiver, which
 * stores the formatted temperature, plug source and level in fields. For levels 0 to 100 it then
 * refreshes the connection flags through getInternetConnectionTypeName, clears earlier
 * notifications with destroyNotification, and rebuilds the foreground notification with a
 * level-specific icon. From Jelly Bean on, createNotification builds it with calculator,
 * flashlight and link buttons; older releases use createNotificationLowerVersion without buttons.
 * At exactly 20 or 30 percent on battery power, showNotification also posts a separate alert under
 * id 1.
 */
package com.lorletia.batterydoctor;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the latest battery and connection readings in instance fields between a broadcast and the
 * notification built from it. Receivers registered without a Handler run on the main thread, so
 * these fields are written and read there.
 */
public class MyService extends Service {
	private static final String TAG = "MyService";
	public static Handler mMyServiceHandler = null;
	/**
	 * Public and static, so other classes can read it without a service instance; onDestroy sets
	 * it to false.
	 */
	public static Boolean mIsServiceRunning = false;
	/**
	 * Id of the separate low-battery alert posted by displayNotification. It differs from the id 2
	 * passed to startForeground, so the alert and the foreground notification don't replace each
	 * other.
	 */
	private static final int myNotificationId = 1;
	/**
	 * Assigned only in onCreate; destroyNotification checks it for null because a call before
	 * onCreate would find it unset.
	 */
	private NotificationManager notificationManager;
	/**
	 * Temperature in degrees Celsius as text, such as "25.3"; null until the receiver handles its
	 * first broadcast, which sets it before any notification is built.
	 */
	String temperatureStr;
	/**
	 * Rounded battery percentage as text; the receiver's long chain of string comparisons
	 * dispatches on this value, so only the exact strings "0" to "100" lead to a notification
	 * update.
	 */
	String battryLevelString;
	/**
	 * Power source as "AC", "USB" or "Not Plugged"; empty until the first broadcast. Only the 20
	 * and 30 percent branches read it.
	 */
	String acString = "";
	/**
	 * Connection flags held as the strings "true" or "false"; getInternetConnectionTypeName sets
	 * at most one of them to "true". Both notification builders call equalsIgnoreCase on them
	 * without a null check, so they must be set before either builder runs.
	 */
	String wifistatus;
	String mobiledatastatus;

	@Override
	public IBinder onBind(Intent intent) {
		this.registerReceiver(this.mBroadcastReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		return null;

	}

	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		this.registerReceiver(this.mBroadcastReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

	}

	/**
	 * Registers the same receiver with an equivalent battery filter built one action at a time,
	 * logging the registration first.
	 */
	public void onStart(Intent intent, int startId) {
		Log.d(TAG, "onStart");
		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);

		Log.d(TAG, "Register battery status receiver.");
		registerReceiver(mBroadcastReceiver, ifilter);
	}

	/**
	 * Registers for battery changes on each start request. START_STICKY asks the system to
	 * recreate the service after its process is killed and call this again, possibly with a null
	 * intent; the intent parameter is not read here.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {

		this.registerReceiver(this.mBroadcastReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		return START_STICKY;
	}

	/**
	 * Builds the custom foreground notification for Jelly Bean and later and posts it through
	 * startForeground. It reads temperatureStr, battryLevelString, wifistatus and
	 * mobiledatastatus, so the caller must fill all four first; the receiver does this by
	 * formatting the readings and calling getInternetConnectionTypeName before each call. Tapping
	 * the body opens BatteryOptimizerMainActivity, and three buttons get their own PendingIntents.
	 */
	public void createNotification(int icon, String tickerText,
			String expandedText) {
		// icon is the level-specific drawable chosen by the receiver, used as the small icon. The
		// timestamp is the build time, so it moves forward on every rebuild.
		Notification notification = new Notification(icon, tickerText,
				System.currentTimeMillis());
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.activity_notification_statusbar);

		contentView.setImageViewResource(R.id.spanimage, R.drawable.ic_launcher);

		// Only the text "true", in any letter case, shows the Wi-Fi-on image; "false" or any other
		// string falls to the off image. The mobile-data check below follows the same rule.
		if (wifistatus.equalsIgnoreCase("true")) {
			contentView.setImageViewResource(R.id.text_wifi,
					R.drawable.statusbar_wifi_on);

		} else {

			contentView.setImageViewResource(R.id.text_wifi,
					R.drawable.statusbar_wifi_off);

		}

		if (mobiledatastatus.equalsIgnoreCase("true")) {

			contentView.setImageViewResource(R.id.title_mobileData,
					R.drawable.statusbar_mobile_on);

		} else {

			contentView.setImageViewResource(R.id.title_mobileData,
					R.drawable.statusbar_mobile_off);

		}

		// look for an installed calculator app to launch from the notification
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		final PackageManager packageManager = getPackageManager();

		// Flag 0 requests no extra package details. The full package list is scanned on every
		// rebuild, which means once for each battery broadcast whose level has a branch.
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		for (PackageInfo pi : packs) {
			// Matches on a substring of the lowercased package name; for example,
			// com.sample.Calculator2 becomes com.sample.calculator2 and matches.
			if (pi.packageName.toLowerCase().contains("calcul")) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The label is loaded through the PackageManager and stored under appName; the
				// code below reads only packageName.
				map.put("appName", pi.applicationInfo
						.loadLabel(packageManager));
				map.put("packageName", pi.packageName);
				items.add(map);
			}
		}

		// When no package matches, or the match has no launcher activity, this Intent stays
		// empty and the calculator button gets no PendingIntent.
		Intent calsiIntent = new Intent();
		// When several packages match, the first one in the order that getInstalledPackages
		// returned is used.
		if (items.size() >= 1) {
			String packageName = (String) items.get(0).get("packageName");

			Intent launchIntent = packageManager
					.getLaunchIntentForPackage(packageName);
			if (launchIntent != null) {
				calsiIntent = launchIntent;
				// setFlags replaces any flags the launch intent already carried instead of adding
				// to them. SINGLE_TOP with CLEAR_TOP reuses a running instance of the target
				// activity and closes the activities above it.
				calsiIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}

		if (calsiIntent.resolveActivity(packageManager) != null) {
			// Request code 0 is shared by every PendingIntent built here. They still stay separate
			// PendingIntents because their Intents differ in component, action or data, which is
			// what the system compares. FLAG_UPDATE_CURRENT refreshes the extras of an existing
			// matching PendingIntent instead of creating a second one.
			PendingIntent calsipendingIntent = PendingIntent.getActivity(this, 0,
					calsiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			contentView.setOnClickPendingIntent(R.id.Button_calculator_statusBar,
					calsipendingIntent);
		}

		// Explicit intent for the app's own FlashLightActivity. Unlike the calculator intent, it
		// is wired to its button without a resolveActivity check.
		Intent flashIntent = new Intent(this, FlashLightActivity.class);

		flashIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent flashpendingIntent = PendingIntent.getActivity(this, 0,
				flashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.Button_flashlight_statusBar,
				flashpendingIntent);

		// Implicit view intent for a fixed web address; the button opens it in whichever installed
		// app handles that URL.
		Intent playStoreintent = new Intent(Intent.ACTION_VIEW);
		playStoreintent
				.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.example.freeapps"));

		PendingIntent playStorependingIntent = PendingIntent.getActivity(this,
				0, playStoreintent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.Button_freeapps_statusBar,
				playStorependingIntent);

		// Produces text such as "25.3C°", with the degree sign placed after the C.
		contentView.setTextViewText(R.id.textView_temp_nitify, temperatureStr
				+ "C" + (char) 0x00B0);
		// For example, a level of "45" shows as "45%".
		contentView.setTextViewText(R.id.textView_batterylevel,
				battryLevelString + "%");
		// Target for a tap on the notification body; it reaches the notification as the content
		// intent through setLatestEventInfo below.
		Intent main = new Intent(this, BatteryOptimizerMainActivity.class);

		main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pIntent = PendingIntent.getActivity(this, 0, main,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// This call also sets contentIntent to pIntent. The standard contentView it builds is
		// replaced a few steps later by the custom layout.
		notification.setLatestEventInfo(this, "Battery Optimizer",
				expandedText, pIntent);

		// keep the notification ongoing while the service runs in the foreground
		notification.flags |= Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR
				| Notification.FLAG_FOREGROUND_SERVICE;

		notification.contentView = contentView;
		// Makes the service a foreground service with notification id 2. A later call with the
		// same id replaces the shown notification instead of adding a new one.
		startForeground(2, notification);

	}

	/**
	 * Same flow as createNotification, but inflates custom_notification and sets no button click
	 * intents. On older releases the notification therefore shows only the icons, temperature and
	 * level, and tapping it opens the main activity. It has the same requirement that all four
	 * text fields are set first.
	 */
	public void createNotificationLowerVersion(int icon, String tickerText,
			String expandedText) {
		Notification notification = new Notification(icon, tickerText,
				System.currentTimeMillis());
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.custom_notification);

		contentView.setImageViewResource(R.id.spanimage, R.drawable.ic_launcher);

		if (wifistatus.equalsIgnoreCase("true")) {
			contentView.setImageViewResource(R.id.text_wifi,
					R.drawable.statusbar_wifi_on);

		} else {

			contentView.setImageViewResource(R.id.text_wifi,
					R.drawable.statusbar_wifi_off);

		}

		if (mobiledatastatus.equalsIgnoreCase("true")) {

			contentView.setImageViewResource(R.id.title_mobileData,
					R.drawable.statusbar_mobile_on);

		} else {

			contentView.setImageViewResource(R.id.title_mobileData,
					R.drawable.statusbar_mobile_off);

		}

		contentView.setTextViewText(R.id.textView_temp_nitify, temperatureStr
				+ "C" + (char) 0x00B0);
		contentView.setTextViewText(R.id.textView_batterylevel,
				battryLevelString + "%");
		Intent main = new Intent(this, BatteryOptimizerMainActivity.class);

		main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pIntent = PendingIntent.getActivity(this, 0, main,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this, "Battery Optimizer",
				expandedText, pIntent);

		// keep the notification ongoing while the service runs in the foreground
		notification.flags |= Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR
				| Notification.FLAG_FOREGROUND_SERVICE;

		notification.contentView = contentView;
		// Uses the same id 2 as createNotification, so whichever builder runs last replaces the
		// foreground notification.
		startForeground(2, notification);

	}

	/**
	 * Reports its result through wifistatus and mobiledatastatus instead of a return value. Wi-Fi
	 * takes priority: when Wi-Fi is available and connected, mobile is reported as "false" even if
	 * mobile data is also up. With Wi-Fi down and mobile connected the pair is "false"/"true", and
	 * with neither connected both are "false".
	 */
	void getInternetConnectionTypeName() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for a network type the device doesn't support, which is why
		// each branch tests for null before calling isAvailable.
		NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifi != null && wifi.isAvailable() && wifi.isConnected()) {
			wifistatus = "true";
			mobiledatastatus = "false";
		} else if (mobile != null && mobile.isAvailable() && mobile.isConnected()) {
			wifistatus = "false";
			mobiledatastatus = "true";

		} else {
			wifistatus = "false";
			mobiledatastatus = "false";

		}

	}

	/**
	 * Cancels every notification this app posted through notificationManager, which onCreate
	 * sets. This includes the low-battery alert under id 1.
	 */
	public void destroyNotification() {
		if (notificationManager != null) {

			notificationManager.cancelAll();

		}

	}

	@Override
	public void onDestroy() {

		// Shows a toast and logs, then clears the running flag before removing the receiver.
		Toast.makeText(this, "MyService Stopped", Toast.LENGTH_LONG).show();
		Log.d(TAG, "onDestroy");
		mIsServiceRunning = false;
		// unregisterReceiver throws IllegalArgumentException if the receiver isn't registered at
		// this point, so this depends on the registration from onCreate still being active.
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * Handles each battery change and drives all notification work. It rebuilds the foreground
	 * notification only when the rounded level formats to a whole number from "0" to "100". Any
	 * other result leaves the current notification as it is.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A fresh formatter for each broadcast. Its pattern is switched between the
			// temperature and level steps, so each applyPattern must stay directly before the
			// format call it serves.
			final DecimalFormat formatter = new DecimalFormat();
			String action = intent.getAction();
			// The registered filters admit only battery changes, so this check passes for each
			// broadcast delivered through them.
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

				Log.d(TAG, "Received battery status information.");

				// A missing extra reads as 0.
				int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

				// EXTRA_SCALE is the maximum level value. A missing extra gives 0, which makes the
				// percentage below infinity or NaN.
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

				int temperature = intent.getIntExtra(
						BatteryManager.EXTRA_TEMPERATURE, 0);

				// EXTRA_TEMPERATURE is in tenths of a degree Celsius, hence the division by 10.
				// Pattern ".#" keeps at most one decimal and requires no integer digit: 253 gives
				// "25.3", 250 gives "25", and 5 gives ".5".
				formatter.applyPattern(".#");
				temperatureStr = formatter.format(temperature / 10.0f);

				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				// EXTRA_PLUGGED is 0 while running on battery. Any value other than AC or USB,
				// including wireless charging, is stored as "Not Plugged".
				switch (plugged) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					acString = "AC";
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					acString = "USB";
					break;
				default:
					acString = "Not Plugged";

				}

				// Pattern "#" rounds to a whole number using DecimalFormat's default HALF_EVEN
				// rounding. A level of 45 on scale 100 gives "45", and 137 on scale 150 gives
				// 91.33, which becomes "91". A zero scale yields infinity or NaN, whose formatted
				// symbols match no branch.
				formatter.applyPattern("#");
				battryLevelString = formatter.format(((float) rawlevel / scale) * 100.0f);
				// Each level from 0 to 100 has its own branch. The branches differ only in the
				// drawable, the ticker and expanded text, and the extra alert at 20 and 30. Every
				// branch runs the same steps in the same order: cancel earlier notifications,
				// refresh the connection flags that the builders dereference, and then build.
				if (battryLevelString.equalsIgnoreCase("0")) {
					// cancelAll also removes the alert posted under id 1. That alert therefore
					// lasts only until the next battery broadcast whose level has a branch, and it
					// is posted again only if the level is still 20 or 30 and unplugged.
					destroyNotification();
					// This must run before either builder, because the builders call
					// equalsIgnoreCase on the two connection fields this method sets.
					getInternetConnectionTypeName();
					// Jelly Bean and later get the layout with action buttons; older releases get
					// the plain layout.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// At 0 and 1 percent, both paths pass the ticker "Good Battery" with
						// "Battery Dead" as the expanded text.
						createNotification(
								R.drawable.battery_digit_0,
								"Good Battery",
								"Battery Dead");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_0, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("1")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_1, "Good Battery",
								"Battery Dead");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_1, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("2")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// From 2 to 15 percent, the newer path passes "OK Battery" with "Very Poor
						// Battery Level".
						createNotification(
								R.drawable.battery_digit_2, "OK Battery",
								"Very Poor Battery Level");

					} else {

						// From here up to 100, each older-path branch except the one for 68 passes
						// "Good Battery" and "Battery Dead"; only the drawable changes with the
						// level.
						createNotificationLowerVersion(
								R.drawable.battery_digit_2, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("3")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_3, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_3, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("4")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_4, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_4, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("5")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_5, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_5, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("6")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_6, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_6, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("7")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_7, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_7, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("8")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_8, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_8, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("9")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_9, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_9, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("10")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_10, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_10, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("11")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_11, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_11, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("12")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_12, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_12, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("13")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_13, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_13, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("14")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_14, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_14, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("15")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_15, "OK Battery",
								"Very Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_15, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("16")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// From 16 to 20 percent, the expanded text on the newer path becomes "Poor
						// Battery Level".
						createNotification(
								R.drawable.battery_digit_16, "OK Battery",
								"Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_16, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("17")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_17, "OK Battery",
								"Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_17, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("18")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_18, "OK Battery",
								"Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_18, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("19")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_19, "OK Battery",
								"Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_19, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("20")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_20, "OK Battery",
								"Poor Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_20, "Good Battery",
								"Battery Dead");
					}
					// At exactly 20 percent with neither AC nor USB power, a second, dismissable
					// alert is posted after the foreground notification. It comes after
					// destroyNotification, so this pass's cancelAll doesn't remove it.
					if (acString.equalsIgnoreCase("Not Plugged")) {

						showNotification();
					}
				} else if (battryLevelString.equalsIgnoreCase("21")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// From 21 to 40 percent, the newer path shows "Better Battery Level".
						createNotification(
								R.drawable.battery_digit_21, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_21, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("22")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_22, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_22, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("23")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_23, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_23, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("24")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_24, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_24, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("25")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_25, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_25, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("26")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_26, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_26, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("27")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_27, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_27, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("28")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_28, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_28, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("29")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_29, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_29, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("30")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_30, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_30, "Good Battery",
								"Battery Dead");
					}
					// Same extra alert as at 20 percent. Levels from 21 to 29 and above 30 don't
					// post it, even when unplugged.
					if (acString.equalsIgnoreCase("Not Plugged")) {

						showNotification();
					}
				} else if (battryLevelString.equalsIgnoreCase("31")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_31, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_31, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("32")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_32, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_32, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("33")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_33, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_33, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("34")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_34, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_34, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("35")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_35, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_35, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("36")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_36, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_36, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("37")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_37, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_37, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("38")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_38, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_38, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("39")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_39, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_39, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("40")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_40, "OK Battery",
								"Better Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_40, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("41")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// From 41 to 60 percent, the newer path shows "Good Battery Level".
						createNotification(
								R.drawable.battery_digit_41, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_41, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("42")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_42, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_42, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("43")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_43, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_43, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("44")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_44, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_44, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("45")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_45, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_45, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("46")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_46, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_46, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("47")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_47, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_47, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("48")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_48, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_48, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("49")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_49, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_49, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("50")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_50, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_50, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("51")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_51, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_51, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("52")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_52, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_52, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("53")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_53, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_53, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("54")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_54, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_54, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("55")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_55, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_55, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("56")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_56, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_56, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("57")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_57, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_57, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("58")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_58, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_58, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("59")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_59, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_59, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("60")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_60, "OK Battery",
								"Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_60, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("61")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// From 61 to 80 percent, the newer path shows "Very Good Battery Level".
						createNotification(
								R.drawable.battery_digit_61, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_61, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("62")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_62, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_62, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("63")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_63, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_63, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("64")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_64, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_64, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("65")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_65, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_65, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("66")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_66, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_66, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("67")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_67, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_67, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("68")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_68, "OK Battery",
								"Very Good Battery Level");

					} else {

						// The only older-path branch that passes the same ticker and text as the
						// newer path.
						createNotificationLowerVersion(
								R.drawable.battery_digit_68, "OK Battery",
								"Very Good Battery Level");
					}
				} else if (battryLevelString.equalsIgnoreCase("69")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_69, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_69, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("70")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_70, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_70, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("71")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_71, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_71, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("72")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_72, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_72, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("73")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_73, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_73, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("74")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_74, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_74, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("75")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_75, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_75, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("76")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_76, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_76, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("77")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_77, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_77, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("78")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_78, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_78, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("79")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_79, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_79, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("80")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_80, "OK Battery",
								"Very Good Battery Level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_80, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("81")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						// From 81 to 100 percent, the newer path shows "Excellent Battery level",
						// with a lowercase "level".
						createNotification(
								R.drawable.battery_digit_81, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_81, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("82")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_82, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_82, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("83")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_83, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_83, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("84")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_84, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_84, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("85")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_85, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_85, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("86")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_86, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_86, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("87")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_87, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_87, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("88")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_88, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_88, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("89")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_89, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_89, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("90")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_90, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_90, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("91")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_91, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_91, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("92")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_92, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_92, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("93")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_93, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_93, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("94")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_94, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_94, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("95")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_95, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_95, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("96")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_96, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_96, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("97")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_97, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_97, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("98")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_98, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_98, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("99")) {
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_99, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_99, "Good Battery",
								"Battery Dead");
					}
				} else if (battryLevelString.equalsIgnoreCase("100")) {
					// The last branch in the chain. A formatted value above "100" matches none of
					// the branches and falls through without changing any notification.
					destroyNotification();
					getInternetConnectionTypeName();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

						createNotification(
								R.drawable.battery_digit_100, "OK Battery",
								"Excellent Battery level");

					} else {

						createNotificationLowerVersion(
								R.drawable.battery_digit_100, "Good Battery",
								"Battery Dead");
					}
				}
			}

		}
	};

	/**
	 * Registers the receiver with the same single-action battery filter as onStart and logs the
	 * registration; onPause below removes it.
	 */
	protected void onResume() {

		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);

		Log.d(TAG, "Register battery status receiver.");
		registerReceiver(mBroadcastReceiver, ifilter);

	}

	protected void onPause() {
		Log.d(TAG, "Unegister battery status receiver.");
		// Throws IllegalArgumentException if the receiver isn't registered when this runs, so it
		// must be paired with an earlier registration.
		unregisterReceiver(mBroadcastReceiver);

	}

	/**
	 * Posts the low-battery alert in three steps: build the tap target, build the notification
	 * around it, then post it under id 1. Each post replaces the previous alert with the same id.
	 */
	private void showNotification() {
		PendingIntent notificationIntent = preparePendingIntent();
		Notification notification = createBasicNotification(notificationIntent);
		displayNotification(notification);

	}

	/**
	 * The annotation turns off lint's InlinedApi check for this method only.
	 */
	@SuppressLint("InlinedApi")
	private PendingIntent preparePendingIntent() {
		Intent intent = new Intent(getApplicationContext(),
				BatteryOptimizerMainActivity.class);
		// NEW_TASK lets the activity start from a context outside any activity, as happens when
		// the notification is tapped. CLEAR_TASK, which takes effect only together with NEW_TASK,
		// clears the target task first, so the main activity opens as its fresh root.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return PendingIntent.getActivity(
				getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Builds the alert with the notif_title and notif_text string resources. setAutoCancel removes
	 * the alert when it is tapped. The large icon is decoded from the launcher drawable on each
	 * call.
	 */
	private Notification createBasicNotification(
			PendingIntent notificationIntent) {
		Notification.Builder builder = new Notification.Builder(getApplicationContext());
		return builder
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.notif_title))
				.setContentText(getString(R.string.notif_text))
				.setAutoCancel(true)
				.setContentIntent(notificationIntent)
				.setLargeIcon(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_launcher))
				.setWhen(Calendar.getInstance().getTimeInMillis() + 60000 + 60)
				.build();
	}

	private void displayNotification(Notification notification) {
		// Fetches the NotificationManager again instead of using the field, so posting doesn't
		// depend on onCreate having run.
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(myNotificationId, notification);
	}

}
