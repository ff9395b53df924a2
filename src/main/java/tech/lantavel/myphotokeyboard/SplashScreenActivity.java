/*
 * A splash screen that creates the shared Adhandler and requests an interstitial, then waits eight
 * seconds when a network is connected or two seconds otherwise. After the wait it opens
 * StartActivity and finishes, but only if Utils.adshow is set and, in the online case,
 * Adhandler.admobLoaded is false. When the condition fails, the runnable does nothing and this
 * activity stays open.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

public class SplashScreenActivity extends Activity {

    /**
     * Milliseconds to wait before the online check; the offline path uses a fixed 2000.
     */
    private static int SPLASH_TIME_OUT = 8000;
    boolean flg = false;
    Context context;
    public static Adhandler adhandler;
    Thread background;
    Handler handler;
    Runnable rbl;
    Adhandler adhandler_fb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_green);
        context = getApplicationContext();

        handler = new Handler();
        // Kept in a static field, so the reference outlives this activity instance.
        adhandler = new Adhandler(context, SplashScreenActivity.this);
        adhandler.requestIntrestial_handler(context);

        if (isNetworkAvailable()) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // If the ad has already reported loaded, this runnable leaves navigation
                    // alone.
                    if (Utils.adshow && !Adhandler.admobLoaded) {
                        Intent i = new Intent(SplashScreenActivity.this, StartActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }, SPLASH_TIME_OUT);
        } else {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (Utils.adshow) {
                        Intent i = new Intent(SplashScreenActivity.this, StartActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }, 2000);
        }

    }




    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
