package com.lorletia.batterydoctor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The label of each row on the system settings screen, inflated from its layout.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
