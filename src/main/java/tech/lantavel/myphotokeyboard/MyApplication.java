/*
 * Sets up app-wide state when the process starts. It keeps the application context in a static
 * field, installs the Google emoji provider, creates the app-open ad manager, installs MultiDex
 * and starts OneSignal with handlers for opened and received notifications. It registers itself
 * with ProcessLifecycleOwner, so Utils.adshow is true while any activity of the app is started and
 * false once the app goes to the background.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;
import com.onesignal.OneSignal;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

public class MyApplication extends Application implements LifecycleObserver {

    private static AppOpenManager appOpenManager;

    /**
     * getContext returns null until onCreate has run.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // EmojiTextView throws until a provider is installed.
        EmojiManager.install(new GoogleEmojiProvider());

        appOpenManager = new AppOpenManager(this);
        MultiDex.install(this);

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP, after a
        // short delay, when the last one stops.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // An IllegalStateException from OneSignal setup is printed and does not stop application
        // startup.
        try {

            OneSignal.startInit(this)
                    .setNotificationOpenedHandler(new MyNotificationOpenedHandler())
                    .setNotificationReceivedHandler(new MyNotificationReceivedHandler())
                    .init();
        }catch (IllegalStateException e)
        {
            e.printStackTrace();
        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Utils.adshow=false;

        Log.d("YourApplication", "YourApplication is in background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Utils.adshow=true;
        context=getApplicationContext();
        Log.d("YourApplication", "YourApplication is in foreground");
    }


}
