package com.lorletia.batterydoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: asks for the launcher's intent, starts that activity in Robolectric
 * and prints which activity shows and which one it opened. Run alone by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(main, launch).setup().get();
		Intent opened = shadowOf(shown).getNextStartedActivity();
		System.out.println("Shows: " + shown.getClass().getSimpleName()
				+ (shown.isFinishing() ? " (finishing)" : ""));
		System.out.println("Opened: " + (opened == null ? "nothing" : opened.getComponent().getShortClassName()));
	}
}
