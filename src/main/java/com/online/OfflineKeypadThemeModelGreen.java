package com.online;

/**
 * One tile of the theme list: packName is the thumbnail (an asset URI for built-in themes, a file
 * path for downloaded ones) and fromAsset tells which of the two it is.
 */
public class OfflineKeypadThemeModelGreen {
	public String packName;
	/**
	 * When false, packName is an absolute file path whose last segment is cut off on click.
	 */
	public boolean fromAsset;
}
