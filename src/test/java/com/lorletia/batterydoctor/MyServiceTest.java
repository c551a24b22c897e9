/*
 * Runs MyService from the intent the start activity sends, feeds it battery broadcasts and reads
 * back what it posts. It checks the foreground notification and the low-battery alert posted under
 * id 1. Each test starts from a fresh service, created and started once in the @Before method.
 */
package com.lorletia.batterydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MyService service;

	/** Starts the service the way the app does: from the main screen's start. */
	@Before
	public void startService() {
		// Fresh preferences make this a first launch; the service intent is sent before the launch
		// check, so it is there either way.
		BatteryOptimizerMainActivity main = Robolectric.buildActivity(BatteryOptimizerMainActivity.class).setup().get();
		Intent started = shadowOf(main).getNextStartedService();
		service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
	}

	private void battery(int level, int scale, int plugged) {
		// Temperature is given in tenths of a degree, so 312 is expected to read "31.2C°". Level
		// over scale gives the percentage, so 57 of 100 shows as "57%".
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
				.putExtra("scale", scale).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
				.putExtra("plugged", plugged));
		// Broadcasts reach receivers on the main looper, so the looper is run until idle before
		// the test looks at the notifications.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Notification alert() {
		// Null when nothing has been posted under id 1.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void batteryBroadcastShowsLevelAndTemperatureInTheForegroundNotification() {
		battery(57, 100, 0);

		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(R.drawable.battery_digit_57, notification.icon);
		// The notification's RemoteViews are inflated into a throwaway parent so that its text
		// views and button can be read and clicked like ordinary views.
		View content = notification.contentView.apply(app, new FrameLayout(app));
		assertEquals("57%", text(content, R.id.textView_batterylevel));
		assertEquals("31.2C\u00B0", text(content, R.id.textView_temp_nitify));
		assertEquals(BatteryOptimizerMainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		content.findViewById(R.id.Button_flashlight_statusBar).performClick();
		assertEquals(FlashLightActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(alert());
	}

	@Test
	public void calculatorPackageWithoutALauncherStillGetsTheNotification() {
		PackageInfo calculator = new PackageInfo();
		calculator.packageName = "com.example.calculator";
		calculator.applicationInfo = new ApplicationInfo();
		calculator.applicationInfo.packageName = calculator.packageName;
		shadowOf(app.getPackageManager()).installPackage(calculator);

		battery(57, 100, 0);

		assertEquals(R.drawable.battery_digit_57, shadowOf(service).getLastForegroundNotification().icon);
	}

	@Test
	public void twentyPercentUnpluggedAlsoPostsTheAlertButNotOnTheCharger() {
		battery(20, 100, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(R.drawable.battery_digit_20, shadowOf(service).getLastForegroundNotification().icon);
		assertNull(alert());

		battery(20, 100, 0);
		assertEquals(app.getString(R.string.notif_title),
				alert().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void scaleOfZeroPostsNothing() {
		battery(57, 0, 0);

		assertNull(shadowOf(service).getLastForegroundNotification());
		assertNull(alert());
	}
}
