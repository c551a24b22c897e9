/*
 * Draws a row of page dots for a ViewPager, with the dot of the selected page filled. Binding with
 * setViewPager makes this view the pager's page change listener. Selection events then arrive in
 * onPageSelected, which moves mCurrentPage and redraws. Every pager event is also passed on to the
 * listener set with setOnPageChangeListener, if there is one. setCurrentItem and the two-argument
 * setViewPager need a bound pager first.
 */
package com.lorletia.batterydoctor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle for each page of the bound ViewPager's adapter, the current page's filled. It
 * listens to the pager's page changes and passes them on to its own listener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * Index of the filled dot; it is package-visible, and the tour test reads it directly.
	 */
	int mCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.WHITE);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(Color.WHITE);
		mPaintStroke.setStrokeWidth(2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null) {
			return;
		}
		// With zero pages the loop draws nothing.
		int count = mViewPager.getAdapter().getCount();
		// Example: height 40 and width 200 with five pages give radius 10 and centres 30 apart.
		// The first centre is (200 - 120) / 2 = 40, so the dots sit at 40, 70, 100, 130 and 160,
		// centred across the width.
		float radius = getHeight() / 4f;
		float gap = radius * 3;
		float left = (getWidth() - gap * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * gap, getHeight() / 2f, radius,
					i == mCurrentPage ? mPaintFill : mPaintStroke);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// The pager keeps a single listener set this way, so any other code that needs page events
		// must register through setOnPageChangeListener here instead.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = view.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		// Binds first so that mViewPager is set before setCurrentItem uses it.
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Scroll progress is only forwarded; the dots change only when a page is selected.
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
