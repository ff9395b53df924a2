/*
 * Walks the user through turning on this app's keyboard: first enabling it in the system
 * input-method settings, then choosing it as the current input method. KeyboardIsEnabled and
 * KeyboardIsSet read both states from the system. onCreate and onWindowFocusChanged then restyle
 * and enable the two step buttons, and once both states hold the screen returns RESULT_OK and
 * finishes. After the enable button is tapped, an InputMethodChangedReceiver task runs on the
 * shared KeypadGreenUtils timer. onStop posts or clears a reminder notification from the last
 * checked states. It also shows an adaptive AdMob banner with a Facebook fallback, and it holds a
 * method that loads an AdMob native ad.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;
import java.util.Timer;

public class SetupKeyboardActivity extends Activity {

    Context c;
    ImageButton btnEnableKeyboard;
    ImageButton btnSwitchKeyboard;
    TextView tex2, tex3;

    AdView adView_fb;
    Adhandler adhandler_fb;
    /**
     * Used as a TimerTask on KeypadGreenUtils.timer. A TimerTask can be scheduled only once, so
     * every new polling run needs a new instance.
     */
    InputMethodChangedReceiver imchange;

    com.google.android.gms.ads.AdView adview_google;

    TextView txtenable;
    TextView txtswitch;

    /**
     * Results of the last check. They are refreshed in onCreate and onWindowFocusChanged, and
     * onStop reads them to decide on the notification.
     */
    boolean isKeyboardEnabled;
    boolean isKeyboardSet;

    UnifiedNativeAdView adView_native;
    FrameLayout native_adcontainer;
    public boolean adloaded = true;

    /**
     * The native ad currently on screen, kept so the next successful load can destroy it.
     */
    private com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    /**
     * The unit id and the adaptive size are set before loadAd, so this must run after
     * adview_google is configured in onCreate.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adview_google.setAdSize(adSize);

        adview_google.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Density-independent width for the adaptive size. Example: 720 px at density 2.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // Cancelling KeypadGreenUtils.timer ends its thread, and the timer cannot run tasks after
        // that. The empty catch keeps a failure here from skipping the ad cleanup below.
        try {
            if (imchange != null)
                imchange.cancel();
            KeypadGreenUtils.timer.cancel();
        } catch (Exception e) {
        }
        // adview_google is always created in onCreate; adView_fb exists only after an AdMob load
        // has failed.
        adview_google.destroy();
        if (adView_fb != null)
            adView_fb.destroy();
        System.gc();
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_keypad_keyboard_green);


        // Created unscheduled so that onResume, which calls cancel() on it without a null check,
        // always has an instance.
        imchange = new InputMethodChangedReceiver(getApplicationContext(), true);

        c = this;

        adhandler_fb = new Adhandler(c, this);
        adhandler_fb.requestIntrestial_handler(c);


        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adview_google = new com.google.android.gms.ads.AdView(getApplicationContext());
        adview_google.setAdUnitId(getString(R.string.admob_banner));

        adview_google.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showToast("Ad loaded.");
            }

            // Each failed AdMob request puts a new Facebook banner beside the AdMob view in the
            // same container, in place of the one an earlier failure added.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner when the AdMob request fails.
                if (adView_fb != null) {
                    adContainer.removeView(adView_fb);
                    adView_fb.destroy();
                }
                adView_fb = new AdView(getApplicationContext(), getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView_fb.loadAd();
                adContainer.addView(adView_fb);
                showToast(String.format("Ad failed to load with error code %d.", errorCode));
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
        // Added before loadBanner, so the AdMob view comes first in the container and any fallback
        // view is placed after it.
        adContainer.addView(adview_google);
        loadBanner();

        btnEnableKeyboard = (ImageButton) findViewById(R.id.btnEnableKeyboard);
        btnSwitchKeyboard = (ImageButton) findViewById(R.id.btnSetKeyboard);
        tex2 = (TextView) findViewById(R.id.textView2);
        tex3 = (TextView) findViewById(R.id.textView3);

        txtenable = (TextView) findViewById(R.id.txt_enable);
        txtswitch = (TextView) findViewById(R.id.txt_switch);


        // Must follow the findViewById calls above, because it sets fonts on those four views.
        ApplyFont();

        // Initial states. onWindowFocusChanged checks again on every focus change, including when
        // the user comes back from system settings or the picker.
        isKeyboardEnabled = KeyboardIsEnabled();
        isKeyboardSet = KeyboardIsSet();


        // The finished step's label gets #CCCCCC and the pressed/unpressed backgrounds follow the
        // same split. onWindowFocusChanged repeats this mapping, so both places must change
        // together.
        if (isKeyboardEnabled) {

            txtenable.setTextColor(Color.parseColor("#CCCCCC"));
            txtswitch.setTextColor(Color.parseColor("#363f46"));

            btnEnableKeyboard.setBackgroundResource(R.drawable.enablekeyboard_press);
            btnSwitchKeyboard.setBackgroundResource(R.drawable.switchkeyboard_unpress);

        } else {

            txtenable.setTextColor(Color.parseColor("#363f46"));
            txtswitch.setTextColor(Color.parseColor("#CCCCCC"));

            btnEnableKeyboard.setBackgroundResource(R.drawable.enablekeyboard_unpress);
            btnSwitchKeyboard.setBackgroundResource(R.drawable.switchkeyboard_press);
        }

        // Trace: if the keyboard is enabled, both buttons are disabled here, and a later focus
        // change turns the switch button on when the keyboard is not yet the default. If it is not
        // enabled, the enable button is on and the switch button is on only when this keyboard is
        // already the default.
        btnEnableKeyboard.setEnabled(!isKeyboardEnabled);

        if (!isKeyboardEnabled) {

            btnSwitchKeyboard.setEnabled(isKeyboardSet);
        } else {

            btnSwitchKeyboard.setEnabled(!isKeyboardEnabled);
        }


        btnEnableKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Request code 7 tags this launch. The new state is picked up through
                // onWindowFocusChanged when the user returns.
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);

                startActivityForResult(intent, 7);
                // Replaces the shared timer from KeypadGreenUtils; the old one is cancelled so its
                // thread ends.
                KeypadGreenUtils.timer.cancel();
                // purge drops cancelled tasks from the old timer's queue. A cancelled Timer cannot
                // accept new tasks, which is why a new Timer is made.
                KeypadGreenUtils.timer.purge();
                KeypadGreenUtils.timer = null;
                KeypadGreenUtils.timer = new Timer();

                if (imchange != null)
                    imchange.cancel();

                // A cancelled or already scheduled TimerTask cannot be scheduled again, so a new
                // task is made before scheduleAtFixedRate.
                imchange = null;
                imchange = new InputMethodChangedReceiver(getApplicationContext(), true);
                // Poll every 500 ms for the keyboard being enabled
                KeypadGreenUtils.timer.scheduleAtFixedRate(imchange, 500L, 500L);

            }
        });

        btnSwitchKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the system chooser. The choice is read back in onWindowFocusChanged, which
                // finishes the screen once this keyboard is selected.
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                } else {
                    Toast.makeText(SetupKeyboardActivity.this, "Error", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Not called from this class. adloaded starts true and only turns false after a load
     * failure, after which later loaded ads are no longer shown.
     */
    public void shownative_ad() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Uses the native unit id from resources. The initialize call above is not waited on, and
        // its callback is empty.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(R.string.admob_native_id));


        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;

                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.native_container);
                // A fresh view is inflated and filled for every ad that loads.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.nativeview11, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                // The container is emptied on each load, and while adloaded is false it stays
                // empty.
                frameLayout.removeAllViews();
                if (adloaded) {
                    frameLayout.addView(adView);
                }
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adloaded = false;
            }
        })
                .build();

        // Requests one ad; each success replaces the shown ad through the listener above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateUnifiedNativeAdView(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The layout must use an ImageView for ad_app_icon and TextViews for the headline,
        // call-to-action and advertiser, because the code below casts to those types.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Comes last, so every asset view is already registered and filled when the ad is bound to
        // the view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads three fonts from assets on each call: book for textView2, heavy for textView3, and
     * medium for both step labels.
     */
    private void ApplyFont() {

        Typeface book = Typeface.createFromAsset(getAssets(), "book.otf");
        Typeface heavy = Typeface.createFromAsset(getAssets(), "heavy.otf");
        Typeface medium = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");

        tex2.setTypeface(book);
        tex3.setTypeface(heavy);
        txtenable.setTypeface(medium);
        txtswitch.setTypeface(medium);

    }

    /**
     * Matches by substring: the text of the enabled list is searched for this app's package name.
     * So any enabled input method whose description contains that name counts, whichever service
     * it is.
     */
    private boolean KeyboardIsEnabled() {

        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledimes = imeManager.getEnabledInputMethodList();

        String enabledimestr = enabledimes.toString();
        if (enabledimestr.contains(getApplicationContext().getPackageName())) {

            return true;

        }

        return false;
    }

    /**
     * Reads the stored default input method, a flattened component name, and compares it with
     * SimpleGreenIME in this package. Example: a stored "<package>/.SimpleGreenIME" unflattens
     * with the leading dot expanded to the package, which gives a component equal to cN.
     */
    private boolean KeyboardIsSet() {

        String defaultIsp = Settings.Secure.getString(
                getApplicationContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // If no default is stored, defaultIsp is null: there is no name to read, and equals
        // yields false.
        ComponentName cnIme = defaultIsp == null ? null : ComponentName.unflattenFromString(defaultIsp);

        ComponentName cN = new ComponentName(getApplicationContext(), SimpleGreenIME.class);

        if (cN.equals(cnIme)) {

            return true;
        }

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs both when focus is gained and when it is lost, so both states are checked again
        // each time.
        isKeyboardEnabled = KeyboardIsEnabled();

        if (isKeyboardEnabled) {
            try {
                // Once the keyboard is enabled the polling task is no longer needed; cancelling a
                // task that was never scheduled has no effect.
                if (imchange != null) {
                    imchange.cancel();
                }
            } catch (Exception e) {
            }
        }

        if (isKeyboardEnabled) {

            txtenable.setTextColor(Color.parseColor("#CCCCCC"));
            txtswitch.setTextColor(Color.parseColor("#363f46"));

            btnEnableKeyboard.setBackgroundResource(R.drawable.enablekeyboard_press);
            btnSwitchKeyboard.setBackgroundResource(R.drawable.switchkeyboard_unpress);

        } else {

            txtenable.setTextColor(Color.parseColor("#363f46"));
            txtswitch.setTextColor(Color.parseColor("#CCCCCC"));

            btnEnableKeyboard.setBackgroundResource(R.drawable.enablekeyboard_unpress);
            btnSwitchKeyboard.setBackgroundResource(R.drawable.switchkeyboard_press);
        }

        isKeyboardSet = KeyboardIsSet();
        // Not enabled: only the enable button is switched on and the method returns.
        // super.onWindowFocusChanged is reached only on the final path.
        if (!isKeyboardEnabled) {

            btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
            return;

        }

        // Enabled but not the default: the enable button is off and the switch button is on.
        if (!isKeyboardSet) {

            btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
            btnSwitchKeyboard.setEnabled(!isKeyboardSet);
            return;

        }

        // Both steps are done, so the caller gets RESULT_OK and the screen closes.
        setResult(RESULT_OK);
        finish();

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        try {

            // Stops polling before leaving. finish() is followed by super.onBackPressed, which
            // also finishes.
            if (imchange != null)
                imchange.cancel();

        } catch (Exception e) {
        }
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        // TimerTask.cancel() returns true only if it stopped a pending run; when it returns false,
        // a fresh unscheduled task replaces the old one. Either way, polling scheduled earlier is
        // stopped when the screen resumes.
        if (!imchange.cancel()) {
            imchange = new InputMethodChangedReceiver(getApplicationContext(), true);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        try {

            KeypadGreenUtils.getCurrentProcess(getApplicationContext());

            // Uses the states from the last check. Enabled but not selected posts the reminder,
            // and every other case removes it by the shared NOTIFICATION_ID. Any exception is
            // swallowed, so super.onStop always runs.
            if (isKeyboardEnabled) {
                if (!isKeyboardSet) {
                    sendNotification();
                } else {

                    NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    notificationManager.cancel(KeypadGreenUtils.NOTIFICATION_ID);
                }
            } else {

                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.cancel(KeypadGreenUtils.NOTIFICATION_ID);
            }


        } catch (Exception e) {
        }

        super.onStop();
    }

    /**
     * Tapping the notification opens SplashScreenActivity and removes it. Posting under
     * KeypadGreenUtils.NOTIFICATION_ID replaces an earlier reminder instead of adding a second
     * one.
     */
    public void sendNotification() {

        NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(
                this);
        notiBuilder.setSmallIcon(R.drawable.ic_launcher);
        Intent activity = new Intent(getApplicationContext(),
                SplashScreenActivity.class);
        // Request code 0 with no flags means repeated calls get back a matching existing
        // PendingIntent.
        PendingIntent pintent = PendingIntent.getActivity(this, 0, activity, 0);
        notiBuilder.setContentIntent(pintent);
        notiBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_launcher));
        notiBuilder.setContentTitle("Set Input Method");
        notiBuilder.setContentText("you did not set input method of this keyboard");
        notiBuilder.setSubText("Tap to set it now.");
        notiBuilder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(KeypadGreenUtils.NOTIFICATION_ID,
                notiBuilder.build());

        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 400 ms as the reminder is posted.
        vibrator.vibrate(400);


    }


}
