/*
 * Shows a full-screen interstitial through one shared instance, then runs a caller's callback.
 * When Utils.newads is "1", showInterDialog puts up a blocking progress dialog and loads a Google
 * Mobile Ads interstitial that shows as soon as it loads. If that load fails, it turns to ShowFB,
 * which loads a com.facebook.ads interstitial. showInterDialogExit uses the same Google flow with
 * no fallback. Close events, and errors with no further fallback, dismiss the dialog and run the
 * stored callback, then clear it. The request methods and the listeners share activity, ctx,
 * myCallback and adFallbackToFacebook.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

public class AdGoogle {

    /**
     * Created lazily by getInstance, so every caller shares the callback, the dialog and the ad
     * fields.
     */
    private static AdGoogle mInstance = null;

    public InterstitialAd MyInterstitial;
    Context ctx;

    AdRequest adRequest;


    private com.facebook.ads.InterstitialAd  interstitialAd;
    Activity activity;
    /**
     * Set when the Google ad fails in showInterDialog and reset when a Google ad loads. ShowFB's
     * load listener shows its ad only while this is true.
     */
    boolean adFallbackToFacebook = false;
    Adhandler adRequestHandler_fb;
    MyCallback myCallback;
    private ProgressDialog progressDialog;

    public AdGoogle() {

    }

    public static AdGoogle getInstance() {

        if (mInstance == null) {

            mInstance = new AdGoogle();

        }

        return mInstance;
    }





    /**
     * Saves fromActivity and context for ShowFB, which may run later from the failure listener.
     */
    public void showInterDialog(Context context, Activity fromActivity, final MyCallback myCallback) {
        activity =fromActivity;
        ctx=context;


        this.myCallback = myCallback;

        // Only the value "1" takes the AdMob path; any other value goes straight to the Adhandler
        // request handler.
        if(Utils.newads.equals("1")) {
            showProgress(context);
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });


            MyInterstitial = new InterstitialAd(context);
            MyInterstitial.setAdUnitId(ctx.getResources().getString(R.string.admob_interstial));
            adRequest = new AdRequest.Builder().build();
            MyInterstitial.loadAd(adRequest);

            MyInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    adFallbackToFacebook = false;
                    // isLoaded is checked again before show, so show is reached only for an ad
                    // that is ready.
                    if (MyInterstitial.isLoaded()) {

                        MyInterstitial.show();
                    }
                }


                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The flag must be set before ShowFB, because the Facebook listener reads it
                    // when its ad loads. The progress dialog stays up through this second attempt.
                    adFallbackToFacebook = true;
                    ShowFB();
                }


                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    dismissProgress();

                    // Cleared after the call, so a repeated close event cannot run the callback
                    // twice.
                    if (AdGoogle.this.myCallback != null) {
                        AdGoogle.this.myCallback.callbackCall();
                        AdGoogle.this.myCallback = null;
                    }

                }
            });
        }
        else {

            // Any other value only builds an Adhandler with the one-argument constructor. No
            // dialog is shown and no ad is loaded here.
            adRequestHandler_fb = new Adhandler(fromActivity);
        }
    }



    /**
     * Reads activity and ctx, so showInterDialog must run first to set them. The ad unit id comes
     * from the fb_interstial string resource.
     */
    public void ShowFB() {





        interstitialAd = new com.facebook.ads.InterstitialAd(
                activity, ctx.getResources().getString(R.string.fb_interstial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(ContentValues.TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(ContentValues.TAG, "Interstitial ad dismissed.");
                dismissProgress();
                if (myCallback != null ) {
                    AdGoogle.this.myCallback.callbackCall();
                    AdGoogle.this.myCallback = null;
                }


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                dismissProgress();
                // A load or display error ends the flow the same way a dismissal does, so the
                // caller still continues after a failed ad.
                if (myCallback != null) {
                    AdGoogle.this.myCallback.callbackCall();
                    AdGoogle.this.myCallback = null;
                }


                Log.e(ContentValues.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                dismissProgress();

                // The ad is shown only when the flag says the Google ad failed. Otherwise the
                // loaded ad is just logged, and the callback is not run here.
                if (adFallbackToFacebook) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                        dismissProgress();
                    } else {
                        // If the ad turns out not to be ready, the callback runs at once, so the
                        // flow still ends.
                        dismissProgress();
                        if (myCallback != null) {
                            AdGoogle.this.myCallback.callbackCall();
                            AdGoogle.this.myCallback = null;
                        }
                    }
                }


                Log.d(ContentValues.TAG, "Interstitial ad is loaded and ready to be displayed!");


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(ContentValues.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(ContentValues.TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());








    }




    /**
     * Unlike showInterDialog, this always takes the Google path and ignores Utils.newads. A failed
     * load ends the flow at once instead of falling back.
     */
    public void showInterDialogExit(Context context, final MyCallback myCallback) {
        this.myCallback = myCallback;



            showProgress(context);
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });


            MyInterstitial = new InterstitialAd(context);
            MyInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstial));
            adRequest = new AdRequest.Builder().build();
            MyInterstitial.loadAd(adRequest);

            MyInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    if (MyInterstitial.isLoaded()) {
                        MyInterstitial.show();
                    }
                }



                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    dismissProgress();
                    if (AdGoogle.this.myCallback != null) {
                        AdGoogle.this.myCallback.callbackCall();
                        AdGoogle.this.myCallback = null;
                    }
                }


                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    dismissProgress();
                    if (AdGoogle.this.myCallback != null) {
                        AdGoogle.this.myCallback.callbackCall();
                        AdGoogle.this.myCallback = null;
                    }
                }
            });

    }


    public interface MyCallback {
        public void callbackCall();
    }


    /**
     * Dismisses any dialog still showing from an earlier request, so only one is tracked. The
     * dialog is not cancelable, so the user waits until an ad event calls dismissProgress.
     */
    public void showProgress(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Ads Loading");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        progressDialog.show();

    }

    /**
     * Clears the field only when the dialog is showing; once it has been dismissed, later calls do
     * nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
