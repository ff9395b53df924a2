package com.my.stylsihtext.fencyart.fencyfont.fencytext;

/**
 * Process-wide settings shared by the art tabs and the ad code.
 */
public class Utils {
	// number set by the art tab that built its view last
	public static int g;
	// "1" takes AdGoogle's AdMob path, "0" the Facebook handler
	public static String newads = "1";
	// true while the app is in the foreground; MyApplication keeps it
	public static boolean adshow;
}
