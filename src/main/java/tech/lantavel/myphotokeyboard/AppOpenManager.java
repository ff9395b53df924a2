package tech.lantavel.myphotokeyboard;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

/**
 * Requests an app-open interstitial each time the app comes to the foreground and shows it once it
 * loads while ads may show. ON_START reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";

    private final MyApplication myApplication;
    private InterstitialAd appOpenAd;
    // Keeps a second foreground event from starting another request while one is pending.
    private boolean isLoadingAd = false;

    /**
     * ProcessLifecycleOwner sends ON_START once when the app as a whole comes to the foreground,
     * not for each activity.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        // Each foreground event builds a new ad object; the previous one is dropped, whether it
        // was shown or not.
        appOpenAd = new InterstitialAd(myApplication);
        appOpenAd.setAdUnitId(myApplication.getResources().getString(R.string.admob_interstial));
        appOpenAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isLoadingAd = false;
                // Utils.adshow is checked when loading ends, not when it starts.
                if (Utils.adshow && appOpenAd.isLoaded()) {
                    appOpenAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clearing the flag lets the next foreground event try again.
                isLoadingAd = false;
                Log.d(LOG_TAG, "App open ad failed to load with error code " + errorCode);
            }
        });
        appOpenAd.loadAd(new AdRequest.Builder().build());
    }
}
