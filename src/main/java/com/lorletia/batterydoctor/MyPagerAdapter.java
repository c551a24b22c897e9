/*
 * Supplies the five pages of a tips tour to a ViewPager: each position inflates its own layout and
 * adds it to the pager, and the last page also shows a start button. That button plays a click
 * sound and writes "OLD" under LaunchCount in the shared preferences. It then opens
 * BatteryOptimizerMainActivity with a slide transition and finishes the hosting activity. Pages
 * are removed in destroyItem and matched to their views by identity, so the object instantiateItem
 * returns must be the page view itself.
 */
package com.lorletia.batterydoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class MyPagerAdapter extends PagerAdapter {
	
	LayoutInflater inflater;
	Activity activity;
	SharedPreferences mprefs;
	int resId = 0;
	View view;
	SharedPreferences.Editor editor;
	
	public MyPagerAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		
		// The inflater is fetched again from the pager's context on every call rather than cached
		// from the constructor's activity.
		inflater = (LayoutInflater) collection.getContext()
	                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  
		switch (position) {
		
		
		case 0:
			resId = R.layout.slider1_tips;
	        // Inflating with a null root leaves the page unattached, so it has to be added to the
	        // pager explicitly right after.
	        view = inflater.inflate(resId, null);
            ((ViewPager) collection).addView(view, 0);
	        break;
	        
	        
		case 1:
			resId = R.layout.slider2_tips;
	        view = inflater.inflate(resId, null);
	        ((ViewPager) collection).addView(view, 0);
	        break;
	        
		case 2:
			resId = R.layout.slider3_tips;
	        view = inflater.inflate(resId, null);
	        ((ViewPager) collection).addView(view, 0);
	        break;
	        
		case 3:
			resId = R.layout.slider4_tips;
	        view = inflater.inflate(resId, null);
	        ((ViewPager) collection).addView(view, 0);
	        break;
	        
		case 4:
			resId = R.layout.slider5_tips;
	        view = inflater.inflate(resId, null);
	        ((ViewPager) collection).addView(view, 0);

	        // The start button is looked up in the fifth page's layout and made visible only here.
	        Button button_start_main_code5 = (Button) view.findViewById(R.id.button_start_main_code);
			button_start_main_code5.setVisibility(View.VISIBLE);
				
			button_start_main_code5.setOnClickListener(new View.OnClickListener(){
				
				public void onClick(View v) {
					
					// A new player is created on each tap; its completion listener resets and
					// releases it once the click sound has played.
					MediaPlayer mp = MediaPlayer.create(view.getContext(), R.raw.buttonclick); 

					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							System.out.println("media player onCompletion");

							mp.reset(); 
							mp.release(); 
						}

					}); 
					mp.start(); 
					
				System.out.println(" start button click");
													
			// This is the same LaunchCount mark that TipsTourPageViewer writes when Back is
			// pressed.
			mprefs = activity.getSharedPreferences("BatteryPrefrences",
					Context.MODE_PRIVATE);
			editor = mprefs.edit();
			editor.putString("LaunchCount", "OLD");
			editor.commit();

			Intent mainIntent = new Intent(activity, BatteryOptimizerMainActivity.class);
			
			activity.startActivity(mainIntent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
			// Finishing the tour activity removes it from the back stack, so Back from the main
			// screen does not return to the tips.
			activity.finish();
			
				}
			});
			
	        break;
	        
	        
		}
		
		// The returned view is the key that isViewFromObject and destroyItem later receive.
		return view;
	}

	
	@Override
	public void destroyItem(View collection, int position, Object object) {
		((ViewPager) collection).removeView((View) object);
	}

	@Override
	public int getCount() {
		// Fixed at five, matching switch cases 0 through 4.
		return 5;
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


	@Override
	public Parcelable saveState() {
		// No adapter state is saved or restored.
		return null;
	}

}
