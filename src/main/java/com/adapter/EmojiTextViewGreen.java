package com.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The word of a suggestion strip item (layout hint_sugg_item); the platform's own fonts draw the
 * emoji a suggestion may hold.
 */
public class EmojiTextViewGreen extends TextView {

	/**
	 * Only the XML constructor exists, so this view can only come from a layout.
	 */
	public EmojiTextViewGreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
