/*
 * Shows a swipeable pager of quote texts taken from KeypadGreenUtils.SingleQuotes, opened at
 * KeypadGreenUtils.position. The user can share the current quote through the system picker or to
 * a named app package, or copy it to the clipboard. onCreate wires everything: it prepares an
 * interstitial through getnewads, adds an AdMob adaptive banner that is replaced by a Facebook
 * banner on failure, and builds one TextView per quote for ImagePagerAdapter. The pager's scroll
 * callback rebinds the action buttons so each captures the scrolled position, and copying first
 * shows an interstitial chosen by Utils.newads. shownative_ad separately fills native_container
 * with a Google native ad.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

import java.util.ArrayList;
import java.util.List;

public class ViewQuotesActivity extends Activity {
    /**
     * Starts true and is set false only by the native AdListener's failure callback; the native
     * loaded callback reads it to decide whether to attach the new view.
     */
    public boolean adloaded = true;

    Context c;
    String str;
    Bitmap icon;
    int i;
    int dili, dilip;
    int idq, position1;
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    static final int NONE = 5;
    int mode = DRAG;
    com.google.android.gms.ads.AdView adview_google;
    /**
     * Holds the most recent native ad so the next successful load can destroy it before replacing
     * it.
     */
    private UnifiedNativeAd nativeAd;
    UnifiedNativeAdView adView_native;
    static final int DRAG = 6;
    FrameLayout native_adcontainer;
    static final int ZOOM = 7;
    String intrestialid;
    /**
     * Created only by getnewads, and only when Utils.newads is not "1"; otherwise it stays null.
     */
    Adhandler adhandler_fb;
    AdView adView_fb;
    float[] lastEvent = null;
    PointF mid = new PointF();
    float d = 0f;

    ImageView share, copy, whatsapp, fb, insta;
    RelativeLayout flEditor;
    ViewPager viewpager;
    /**
     * One TextView per entry of KeypadGreenUtils.SingleQuotes, in the same order, so pager
     * position p shows SingleQuotes[p], the index the share and copy handlers read.
     */
    List<TextView> quoteViews;
    TextView quoteView;
    ClipboardManager clipboardManager;
    TextView headertext;

    /**
     * Admod Banner
     */
    private void loadBanner() {
        // The request marks one device as a test device so that device receives test ads; other
        // devices get normal ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The size must be set before loadAd, and adview_google must already exist, which onCreate
        // ensures by calling this only after creating the view.
        AdSize adSize = getAdSize();
        adview_google.setAdSize(adSize);
        adview_google.loadAd(adRequest);
    }


    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner
     * API, for example 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    public void shownative_ad() {
        // The initialization listener does nothing, and the load below does not wait for it to be
        // called.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd unifiedNativeAd) {
                // Destroying the previous ad before keeping the new one means only one native ad
                // is held at a time.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.native_container);

                // A fresh ad view is inflated with no parent on each load, filled, and then
                // swapped into the container.
                com.google.android.gms.ads.formats.UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.nativeview11, null);

                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                // Once any load has failed, adloaded stays false. Later successful loads then
                // clear the container but add nothing to it.
                if (adloaded)
                    frameLayout.addView(adView);
            }


        });

        // On failure adloaded flips to false, and nothing in this class sets it back to true.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adloaded = false;

            }
        };


        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(adListener).build();


        // Requests one ad; a successful load arrives through the loaded callback registered on the
        // builder above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds child views of the inflated layout to the ad's asset slots, fills or hides each one,
     * then registers the ad with the view; the ad_ ids must exist in the layout, because every
     * lookup result is cast and used without a null check.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from turning off while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_view_quotes);
        flEditor = findViewById(R.id.shre);
        c = ViewQuotesActivity.this;

        // Runs before any copy handler is bound, so adhandler_fb already exists when the non-"1"
        // copy branch calls it.
        getnewads();

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is created in code; its size is set later in loadBanner, just before the
        // load.
        adview_google = new com.google.android.gms.ads.AdView(getApplicationContext());
        adview_google.setAdUnitId(getString(R.string.admob_banner));
        adview_google.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                showToast("Ad loaded.");
            }

            // The AdMob view stays in the container and the Facebook banner is added after it, so
            // each failure adds one more view.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner when the AdMob banner fails.
                adView_fb =
                        new AdView(getApplicationContext(), getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView_fb.loadAd();
                adContainer.addView(adView_fb);
                showToast(String.format("Ad failed to load with error code %d.", errorCode));
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                showToast("Ad opened.");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                showToast("Ad closed.");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                showToast("Ad left application.");
            }

            // Empty, so every status message passed to it in this listener is discarded.
            private void showToast(String message) {
            }

        });
        adContainer.addView(adview_google);

        loadBanner();
        intrestialid = getResources().getString(R.string.khmerinterestial);
        headertext = findViewById(R.id.txtView1);
        // The header text comes from a static field set before this activity starts.
        headertext.setText(KeypadGreenUtils.viewQuoteheaderText);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        share = findViewById(R.id.share);
        copy = findViewById(R.id.copy);
        whatsapp = findViewById(R.id.whatsapp);
        fb = findViewById(R.id.fb);
        insta = findViewById(R.id.insta);
        quoteViews = new ArrayList<>();

        BitmapFactory.Options opts;
        // Each quote string becomes a gray TextView at 18sp text size; the field i is reused as
        // the loop counter.
        for (i = 0; i < KeypadGreenUtils.SingleQuotes.length; i++) {
            quoteView = new TextView(this);
            quoteView.setTextSize(18);
            quoteView.setTextColor(Color.parseColor("#B6B7B8"));
            quoteViews.add(quoteView);
            str = KeypadGreenUtils.SingleQuotes[i];
            opts = new BitmapFactory.Options();
            BitmapFactory.decodeFile(str, opts);
            // Concatenating with the empty literal turns a null entry into the text "null" instead
            // of throwing.
            quoteView.setText("" + str);
        }


        ImagePagerAdapter adapter = new ImagePagerAdapter(quoteViews, getApplicationContext());
        viewpager = (ViewPager) findViewById(R.id.pager);

        viewpager.setAdapter(adapter);
        // Opens on the quote chosen before launch; ViewPager clamps an index outside 0 to count
        // minus one.
        viewpager.setCurrentItem(KeypadGreenUtils.position);


        // Listeners are replaced on every scroll callback, so each button uses the position from
        // the latest call; during a drag that position is the page at the left edge.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {


                ViewQuotesActivity.this.whatsapp.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // onClickApp checks that the package is installed before building the
                        // targeted share intent.
                        onClickApp("com.whatsapp", position);
                    }
                });
                fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickApp("com.facebook.orca", position);
                    }
                });
                insta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickApp("com.instagram.android", position);
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no target package set, the system lets the user pick any app that
                        // accepts plain text.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        share.putExtra(Intent.EXTRA_TEXT, KeypadGreenUtils.SingleQuotes[position]);
                        startActivity(share);

                    }
                });
                copy.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {

                        // The same test on Utils.newads decides in getnewads whether adhandler_fb
                        // was created.
                        if (Utils.newads.equals("1")) {

                            // The copy runs only inside the callback, so it happens when AdGoogle
                            // invokes callbackCall.
                            AdGoogle.getInstance().showInterDialog(ViewQuotesActivity.this, ViewQuotesActivity.this, new AdGoogle.MyCallback() {
                                @Override
                                public void callbackCall() {


                                    ClipData clip = ClipData.newPlainText("simple text", KeypadGreenUtils.SingleQuotes[position]);
                                    clipboardManager.setPrimaryClip(clip);
                                    Toast.makeText(ViewQuotesActivity.this.getApplicationContext(), "copy successfully", 2000).show();


                                }
                            });


                        } else {

                            // getnewads creates adhandler_fb for every Utils.newads but "1", so
                            // this branch depends on that value having been set before onCreate
                            // ran.
                            adhandler_fb.showInterstitial();

                            // Here the copy runs right after showInterstitial returns.
                            ClipData clip = ClipData.newPlainText("simple text", KeypadGreenUtils.SingleQuotes[position]);
                            clipboardManager.setPrimaryClip(clip);
                            Toast.makeText(ViewQuotesActivity.this.getApplicationContext(), "copy successfully", 2000).show();

                        }


                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // The on-screen back control takes the same path as the hardware back key, including the
        // static reset in onBackPressed.
        ImageView doneBtn = (ImageView) findViewById(R.id.backpressedd111);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Every setting but "1" prepares a Facebook interstitial. With "1" adhandler_fb stays null.
     */
    public void getnewads() {
        if (!Utils.newads.equals("1")) {
            adhandler_fb = new Adhandler(getApplicationContext(), this);
            // Requests the interstitial up front; the copy handler shows it later through
            // adhandler_fb.
            adhandler_fb.requestIntrestial_handler(getApplicationContext());

        }
    }

    //Share To Another Application
    public void onClickApp(String str, int p) {
        // getPackageInfo throws NameNotFoundException when the package is absent; the catch turns
        // that, or any failure building or starting the chooser, into an "App not Installed"
        // toast.
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(str, PackageManager.GET_META_DATA);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // setPackage limits the chooser to the one app named by str.
            shareIntent.setPackage(str);
            // p comes from the pager, so it must be a valid index into SingleQuotes, which holds
            // as long as the pager has one page per quote.
            shareIntent.putExtra(Intent.EXTRA_TEXT, KeypadGreenUtils.SingleQuotes[p]);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            Log.e("Error on sharing", e + " ");
            Toast.makeText(
                    getApplicationContext(),
                    "App not Installed", Toast.LENGTH_SHORT
            ).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Clears the shared static dailyJock before the activity closes.
        KeypadGreenUtils.dailyJock = null;
        super.onBackPressed();
        finish();
    }


}
