/*
 * Answers whether a network connection is up through one shared instance that simply forwards to
 * KeypadGreenUtils.isNetworkAvailable.
 */
package tech.lantavel.myphotokeyboard;

import android.content.Context;

/**
 * Tells whether a network connection is up.
 */
public class AppStatus {

    private static AppStatus instance = new AppStatus();

    public static AppStatus getInstance(Context ctx) {
        return instance;
    }

    public boolean isOnline(Context con) {
        return KeypadGreenUtils.isNetworkAvailable(con);
    }
}
