/*
 * Wraps a Google Mobile Ads interstitial. The two-argument constructor starts loading at once and
 * records the outcome in the static admobLoaded flag, which every instance shares. Once the ad
 * loads and Utils.adshow is true, it opens StartActivity, shows the ad and finishes the calling
 * activity. The one-argument constructor only keeps the activity. requestIntrestial_handler builds
 * the displayAd runnable and showInterstitial posts it, so they must be called in that order.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

public class Adhandler {
    public static boolean adloaded = true, fb11;
    final Activity activity;
    private InterstitialAd interstitialAd;
    private UnifiedNativeAd nativeAd;
    private Handler mHandler;
    private Runnable displayAd;

    com.google.android.gms.ads.InterstitialAd admob_int ;
    public static boolean admobLoaded =false;
    Context ctx;
    String banerid;

    public Adhandler(Context ctx, final Activity activity) {
        this.ctx = ctx;
        this.activity = activity;
         // The ad is built on the activity, while ctx supplies the ad unit id from the
         // admob_interstial resource.
         admob_int = new com.google.android.gms.ads.InterstitialAd(activity);
         admob_int.setAdUnitId(this.ctx.getResources().getString(R.string.admob_interstial));
         admob_int.loadAd(new AdRequest.Builder().build());
         admob_int.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                 admobLoaded = true;
                // Open the start screen and show the interstitial on top of it
                if(Utils.adshow) {
                    // finish follows show, so the current activity leaves the stack while
                    // StartActivity stays beneath the ad.
                    Intent intent = new Intent(activity, StartActivity.class);
                    activity.startActivity(intent);
                    admob_int.show();
                    activity.finish();
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                admobLoaded = false;
            }

            @Override
            public void onAdOpened() {
                showToast("Ad opened.");
            }

            @Override
            public void onAdClosed() {
                showToast("Ad closed.");
            }

            @Override
            public void onAdLeftApplication() {
                showToast("Ad left application.");
            }

            private void showToast(String message) {

            }
        });
    }


    public Adhandler(final Activity activity) {
        this.activity = activity;
    }


    public void showInterstitial() {

        // Each call makes a new main-looper Handler. displayAd stays null until
        // requestIntrestial_handler has run.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(displayAd, 1);

    }
    public void requestIntrestial_handler(final Context ctx) {

        displayAd = new Runnable() {
            @Override
            public void run() {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        };
    }
}
