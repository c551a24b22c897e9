/*
 * Opens the tips tour and checks that swiping moves its page indicator. It also checks both ways
 * out, the start button on the last page and back, each of which stores "OLD" under "LaunchCount"
 * and finishes the tour.
 */
package com.lorletia.batterydoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TipsTourPageViewerTest {

	private TipsTourPageViewer tour;
	private ViewPager pager;

	@Before
	public void openTour() {
		// Robolectric's media player shadow needs media info for each data source; this provider
		// answers every source with an empty one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		tour = Robolectric.buildActivity(TipsTourPageViewer.class).setup().get();
		pager = (ViewPager) tour.findViewById(R.id.viewpager);
	}

	private String launchCount() {
		SharedPreferences prefs = tour.getSharedPreferences("BatteryPrefrences", Context.MODE_PRIVATE);
		// Null as the default tells a missing entry apart from a stored value.
		return prefs.getString("LaunchCount", null);
	}

	@Test
	public void swipingMovesTheIndicatorsCurrentPage() {
		CirclePageIndicator indicator = (CirclePageIndicator) tour.findViewById(R.id.indicator);
		assertEquals(0, indicator.mCurrentPage);

		pager.beginFakeDrag();
		// Dragging left by 80% of the width goes past halfway, so the pager settles on page 1 once
		// the looper runs idle.
		pager.fakeDragBy(-pager.getWidth() * 0.8f);
		pager.endFakeDrag();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, indicator.mCurrentPage);
	}

	@Test
	public void startButtonOnPageFiveOpensTheMainScreenAndClosesTheTour() {
		// Index 4 is the fifth page, the one expected to show the start button.
		pager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		View start = pager.findViewById(R.id.button_start_main_code);
		assertEquals(View.VISIBLE, start.getVisibility());

		start.performClick();

		assertEquals("OLD", launchCount());
		assertEquals(BatteryOptimizerMainActivity.class.getName(),
				shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tour.isFinishing());
	}

	@Test
	public void backStoresTheSameStateAndFinishes() {
		tour.onBackPressed();

		// Back is expected to store the same "OLD" as the start button, so the tour is not shown
		// again on the next launch.
		assertEquals("OLD", launchCount());
		assertTrue(tour.isFinishing());
	}
}
