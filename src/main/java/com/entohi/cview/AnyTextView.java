package com.entohi.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the dictionary screens; callers set its typeface and text themselves.
 */
public class AnyTextView extends TextView {

	/**
	 * The three constructors mirror TextView's, so the view works from code, plain XML and styled
	 * XML.
	 */
	public AnyTextView(Context context) {
		super(context);
	}

	public AnyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
