/*
 * Clicks the tools screen's buttons and reads what each one starts: the calculator, the
 * flashlight, the settings screen, the store's rating page and the no-ads purchase. The flashlight
 * screen's own camera handling is also checked here.
 */
package com.lorletia.batterydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ToolsBatteryActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<ToolsBatteryActivity> controller;
	private ToolsBatteryActivity tools;

	@Before
	public void openTools() {
		// Same media info provider as in the tour test, for any data source set while the screen
		// is built.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(ToolsBatteryActivity.class).setup();
		tools = controller.get();
	}

	private Intent click(int id) {
		// Returns the next started activity, or null when the click started none.
		tools.findViewById(id).performClick();
		return shadowOf(tools).getNextStartedActivity();
	}

	@Test
	public void calculatorStartsAnInstalledCalculatorOrNothing() {
		// Nothing installed is taken by the screen for a calculator, so the first click is
		// expected to start nothing.
		assertNull(click(R.id.Button_calculator_tools));

		PackageInfo calc = new PackageInfo();
		calc.packageName = "com.example.Calculator";
		calc.applicationInfo = new ApplicationInfo();
		calc.applicationInfo.packageName = calc.packageName;
		shadowOf(app.getPackageManager()).installPackage(calc);
		ComponentName main = new ComponentName(calc.packageName, "com.example.Calculator.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The package gets a main activity with a MAIN/LAUNCHER filter, the kind of entry a
		// package's launch intent is built from. The second click is expected to start exactly
		// that component with CLEAR_TOP and SINGLE_TOP set.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		Intent started = click(R.id.Button_calculator_tools);
		assertEquals(main, started.getComponent());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
	}

	@Test
	public void flashlightSettingsAndRateOpenTheirScreens() {
		assertEquals(FlashLightActivity.class.getName(), click(R.id.Button_flash_tools).getComponent().getClassName());
		assertEquals(SystemSettingsActivity.class.getName(), click(R.id.Button_setings_tools).getComponent().getClassName());
		Intent rate = click(R.id.Button_rateapp_tools);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rating opens a view intent on the store's details page for this package.
		assertEquals("https://play.google.com/store/apps/details?id=com.lorletia.batterydoctor", rate.getDataString());
	}

	@Test
	public void noAdsPurchaseComesBackUnpaid() {
		// The host runs the billing service that the screen started.
		Intent billing = shadowOf(tools).getNextStartedService();
		// Creating the service sets BillingHelper.service, which makes billing count as supported
		// when the button is tapped.
		ServiceController<BillingService> service = Robolectric.buildService(BillingService.class, billing).create();
		try {
			tools.findViewById(R.id.button_no_ads).performClick();
			// The purchase result arrives as a message to the completed handler, so the looper is
			// run idle before the results are read.
			shadowOf(Looper.getMainLooper()).idle();

			// The request is expected to carry the no-ads product id and come back not purchased,
			// and the button is expected to stay enabled afterwards.
			assertEquals("com.lorletia.batterydoctor.noads", BillingHelper.latestPurchase.productId);
			assertFalse(BillingHelper.latestPurchase.isPurchased());
			assertTrue(ShadowLog.getLogsForTag("Android BillingService").stream()
					.anyMatch(log -> log.msg.equals("Transaction complete")));
			assertTrue(tools.findViewById(R.id.button_no_ads).isEnabled());
		} finally {
			// Destroying the service clears the static BillingHelper.service, so billing does not
			// stay supported for the next test.
			service.destroy();
		}
	}

	@Test
	public void noAdsIsDisabledWhileBillingDoesNotRun() {
		View noAds = tools.findViewById(R.id.button_no_ads);
		// No billing service was created in this test, so billing is not supported and the click
		// is expected to leave the button disabled.
		noAds.performClick();

		assertFalse(noAds.isEnabled());
	}

	@Test
	public void flashlightTorchIsOnWhileShownSwitchesAndReleasesTheCamera() {
		ActivityController<FlashLightActivity> flash = Robolectric.buildActivity(FlashLightActivity.class).setup();
		// setup runs onResume, which opens the camera and lights the torch. The test keeps its own
		// reference because onPause sets the field to null.
		Camera camera = flash.get().camera;
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		View button = flash.get().findViewById(R.id.button_flash_onoff);
		button.performClick();
		// Each click flips the flash mode between off and torch on the same open camera.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		button.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

		flash.pause();
		// Pausing is expected to release the camera.
		assertTrue(shadowOf(camera).isReleased());
	}
}
