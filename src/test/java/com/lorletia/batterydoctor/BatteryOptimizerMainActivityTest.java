/*
 * Checks both launch branches of the start activity and the PackagesInfo lookup by process name.
 * Robolectric gives each test empty shared preferences, so a test sees the first-launch branch
 * unless it stores "OLD" under "LaunchCount" itself.
 */
package com.lorletia.batterydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizerMainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstLaunchOpensTheTourStartsTheServiceAndFinishes() {
		// setup runs create, start and resume, so onCreate has sent both intents before the shadow
		// is read.
		BatteryOptimizerMainActivity main = Robolectric.buildActivity(BatteryOptimizerMainActivity.class).setup().get();

		// The service starts before the launch check, so it is expected here as well as on later
		// launches.
		assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertEquals(TipsTourPageViewer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void laterLaunchShowsTheMainScreenWhoseButtonOpensTheTools() {
		// commit writes before the activity is built, so onCreate reads "OLD" and stays on the
		// main screen.
		app.getSharedPreferences("BatteryPrefrences", Context.MODE_PRIVATE).edit().putString("LaunchCount", "OLD").commit();
		BatteryOptimizerMainActivity main = Robolectric.buildActivity(BatteryOptimizerMainActivity.class).setup().get();

		assertFalse(main.isFinishing());
		assertEquals(MyService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		main.findViewById(R.id.Button_tools_main).performClick();
		assertEquals(ToolsBatteryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void packagesInfoFindsAnInstalledAppByItsProcessName() {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		// The process name differs from the package name, so only a lookup keyed on the process
		// name finds this entry. A null name and an unknown name are both expected to give null.
		other.applicationInfo.processName = "com.example.other:remote";
		shadowOf(app.getPackageManager()).installPackage(other);

		PackagesInfo info = new PackagesInfo(app);

		assertEquals("com.example.other", info.getInfo("com.example.other:remote").packageName);
		assertNull(info.getInfo(null));
		assertNull(info.getInfo("com.example.none"));
	}
}
