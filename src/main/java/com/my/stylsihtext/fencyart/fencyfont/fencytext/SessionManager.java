/*
 * Keeps two strings in the private preferences file "NameArtPref": a flag under the IS_COUNT key
 * and a screen name, read back by getUserDetails with null for any value never written.
 */
package com.my.stylsihtext.fencyart.fencyfont.fencytext;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context _context;
	int PRIVATE_MODE = 0;
	private static final String PREF_NAME = "NameArtPref";

	/**
	 * This is the preference key name, not a count; its absence means the user has not rated.
	 */
	public static final String IS_COUNT = "0";
	public static final String KEY_ACTIVITY_MenuScreen = "MenuScreen";

	public SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
		editor.commit();
	}

	public void createLoginSession(String Count, String Name) {
		editor.putString(IS_COUNT, Count);
		editor.putString(KEY_ACTIVITY_MenuScreen, Name);
		// commit writes synchronously, so a SessionManager created afterwards reads the new value.
		editor.commit();
	}

	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();

		user.put(KEY_ACTIVITY_MenuScreen, pref.getString(
				KEY_ACTIVITY_MenuScreen, null));

		user.put(IS_COUNT, pref.getString(IS_COUNT, null));
		return user;
	}
}
