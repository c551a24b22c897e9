/*
 * Hosts the tips tour: it sets a MyPagerAdapter on the ViewPager, starting at the first page, and
 * binds a CirclePageIndicator to the same pager so the indicator tracks page changes. Pressing
 * Back stores "OLD" under LaunchCount, the same mark the tour's start button writes, and then
 * finishes every activity in the task.
 */
package com.lorletia.batterydoctor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

public class TipsTourPageViewer extends Activity {

    SharedPreferences.Editor editor;
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("tipsTourPageViewer onCreate");

        setContentView(R.layout.activity_tips_tour_pageviewer);

        preferences = getSharedPreferences("BatteryPrefrences",
                Context.MODE_PRIVATE);
        // The editor is kept in a field so onBackPressed can write through it later.
        editor = preferences.edit();

        MyPagerAdapter adapter = new MyPagerAdapter(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("TipsTour onStart");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        editor.putString("LaunchCount", "OLD");
        editor.commit();

        finishAffinity();
    }
}
