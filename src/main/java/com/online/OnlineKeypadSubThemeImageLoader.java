package com.online;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the image files of one downloaded theme folder.
 */
public class OnlineKeypadSubThemeImageLoader {
	Activity activity;
	String folder;

	public OnlineKeypadSubThemeImageLoader(Activity activity, String folder) {
		this.activity = activity;
		this.folder = folder;
	}

	/**
	 * Decodes the image file and sets it on the view. A relative path is taken inside the theme
	 * folder; a missing path or a file that does not decode leaves the view empty.
	 */
	public void DisplayImage(String path, ImageView imageView) {
		if (path == null) {
			imageView.setImageDrawable(null);
			return;
		}
		File file = new File(path);
		// E.g. "a.png" with folder "/sd/x" becomes "/sd/x/a.png".
		if (!file.isAbsolute()) {
			file = new File(folder, path);
		}
		// Decodes on the calling thread at full resolution, so a large image costs time and memory
		// there.
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		imageView.setImageBitmap(bitmap);
	}
}
