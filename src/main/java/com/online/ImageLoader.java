package com.online;

import android.content.Context;

/**
 * Loader handle kept by LazyThemeAdapterGreen; the tiles themselves are drawn with Glide.
 */
public class ImageLoader {
	Context context;

	/**
	 * Holds a reference to the context, so the loader should not outlive it.
	 */
	public ImageLoader(Context context) {
		this.context = context;
	}
}
