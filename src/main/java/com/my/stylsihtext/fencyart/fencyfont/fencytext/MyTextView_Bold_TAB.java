/*
 * Draws a tab title in bold.
 */
package com.my.stylsihtext.fencyart.fencyfont.fencytext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tab title of FancyTextArt, drawn in bold.
 */
public class MyTextView_Bold_TAB extends TextView {

	public MyTextView_Bold_TAB(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Keeps whatever typeface family the attributes set and only adds the bold style.
		setTypeface(getTypeface(), Typeface.BOLD);
	}
}
