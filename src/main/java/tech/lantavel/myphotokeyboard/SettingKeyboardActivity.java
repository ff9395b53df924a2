/*
 * Shows the keyboard's settings screen: a tab strip bound to a pager whose adapter builds one
 * settings fragment per page, a header with a back button, and a drop-down menu for sharing,
 * rating and opening the developer page. onCreate builds an adaptive AdMob banner, and if that
 * request fails it adds a Facebook banner to the same container. The running instance, the theme
 * preferences and one editor for them are published through static fields. act is set in onCreate
 * and cleared in onDestroy, while prefs and edit are set in onCreate. A boolean extra read at
 * start decides whether going back also launches StartActivity.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.taltarex.tabs.DisplaySettingTab;
import com.taltarex.tabs.FontSettingTab;
import com.taltarex.tabs.GeneralSettingTab;
import com.taltarex.tabs.SoundSettingTab;
import com.taltarex.tabs.SwipeSettingTab;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

public class SettingKeyboardActivity extends AppCompatActivity implements MaterialTabListener {

    /**
     * Titles for the pager pages by position. getPageTitle indexes this array, so it must have an
     * entry for every position below getCount(), which is four entries for a count of 4.
     */
    CharSequence TabName[] = {"General", "Display", "Font", "Sound"};

    ImageButton backbtn;
    /**
     * True only when the launching intent carried backflg = true; it stays false when there are no
     * extras.
     */
    boolean flg = false;
    ImageButton morebtn;
    AdView adView;

    String intrestialid;

    String[] arr = {
            "Tell Your Friend", "Rate Us"
    };

    AdView adView_fb;

    /**
     * Holds the live instance from onCreate until that same instance's onDestroy, and is null
     * afterwards.
     */
    public static SettingKeyboardActivity act;
    /**
     * Opened in onCreate under KeypadGreenUtils.THEME_PREFS in private mode. edit is a single
     * editor made from it, so its changes are stored only when apply or commit is called on it.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor edit;

    Typeface titlestyle;

    TabLayout tabHost;


    MyViewPagerGreen pager;
    ViewPagerAdapter adapter;

    com.google.android.gms.ads.AdView adview;
    com.google.android.gms.ads.AdView adview_google;

    /**
     * The unit id and the adaptive size must both be on the view before loadAd, so this runs only
     * after adview_google has been created and configured in onCreate.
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

        // Converts the width from pixels to density-independent pixels, which the adaptive size
        // call takes. Example: 1080 px at density 2.625 gives 411.4, and the int cast truncates it
        // to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView, because asking for a window feature
        // after content is set throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_keyboard_setting_activity_green);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The action bar is hidden at once; the header text and buttons come from the content
        // layout, as MainScreenFindByID shows.
        getSupportActionBar().hide();


        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Created in code and added to banner_container before it loads, so it is first in that
        // container and any Facebook fallback is appended after it.
        adview_google = new com.google.android.gms.ads.AdView(getApplicationContext());
        adview_google.setAdUnitId(getString(R.string.admob_banner));

        adview_google.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showToast("Ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner when the AdMob request fails.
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
        adContainer.addView(adview_google);
        // Runs after the listener and container are in place, so even an early failure finds the
        // container to add the fallback to.
        loadBanner();


        act = SettingKeyboardActivity.this;
        titlestyle = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");

        try {
            // getExtras() is null when the intent has no extras; the catch absorbs the resulting
            // exception and flg keeps its false value.
            flg = getIntent().getExtras().getBoolean("backflg");
        } catch (Exception e) {
        }
        prefs = getSharedPreferences(KeypadGreenUtils.THEME_PREFS, MODE_PRIVATE);
        edit = prefs.edit();

        tabHost = (TabLayout) findViewById(R.id.tabHost);
        pager = (MyViewPagerGreen) findViewById(R.id.pager);
        pager.setBlockSwipe(true);
        // As a FragmentStatePagerAdapter, it may destroy off-screen page fragments and keep only
        // their saved state, so a page can be rebuilt through getItem when it is shown again.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        // Creates one tab per adapter page, labelled by getPageTitle, and keeps the selected tab
        // and the current page in step.
        tabHost.setupWithViewPager(pager);


        // Has to run after setContentView, because it looks up views in the inflated layout.
        MainScreenFindByID();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Builds a new fragment each time the pager asks for a position. getCount returns 4, so the
     * requested positions are 0 to 3: general, display, font and sound.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {

                case 0:
                    return new GeneralSettingTab();

                case 1:
                    return new DisplaySettingTab();

                case 2:
                    return new FontSettingTab();

                case 3:
                    return new SoundSettingTab();

                case 4:
                    return new SwipeSettingTab();

            }
            return null;
        }


        public CharSequence getPageTitle(int position) {
            return TabName[position];
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so a newer
        // instance that has already set act keeps it.
        if (act == this)
            act = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (flg) {

            // When flg is set, StartActivity is opened with FLAG_ACTIVITY_NEW_TASK.
            // super.onBackPressed still runs afterwards, so this screen finishes on both paths.
            Intent it = new Intent(
                    getApplicationContext(),
                    StartActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);

        }

        super.onBackPressed();


    }


    /**
     * The back button goes through onBackPressed, so the flg rule also applies to it.
     */
    private void MainScreenFindByID() {


        Typeface book = Typeface.createFromAsset(getAssets(), "book.otf");

        TextView txtheader = (TextView) findViewById(R.id.textHeader);
        txtheader.setTypeface(book);

        backbtn = (ImageButton) findViewById(R.id.btnBack);
        morebtn = (ImageButton) findViewById(R.id.btnkeyboardSetting);

        backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        morebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                openPopupMenu(getApplicationContext(), morebtn);
            }
        });
    }


    @Override
    public void onTabSelected(MaterialTab tab) {
        // Moves the pager to the tab's position; the reselected and unselected callbacks do
        // nothing.
        pager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    /**
     * Holds the popup from the latest openPopupMenu call, and each row's listener dismisses
     * through this field.
     */
    PopupWindow pwindow;

    @SuppressLint("NewApi")
    public void openPopupMenu(Context context, ImageButton ibtn) {

        // A new window is built on every call, and it is given a non-null background.
        pwindow = new PopupWindow(this);
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent, so the root's layout size attributes are not applied; the
        // window is set to wrap-content below.
        View dialogView = layoutInflater.inflate(R.layout.pop_window, null);

        final TextView text1 = (TextView) dialogView.findViewById(R.id.textView1);
        final TextView text2 = (TextView) dialogView.findViewById(R.id.textView2);
        final TextView text3 = (TextView) dialogView.findViewById(R.id.textView3);

        text1.setTypeface(titlestyle);
        text2.setTypeface(titlestyle);
        text3.setTypeface(titlestyle);

        pwindow.setContentView(dialogView);

        LinearLayout llsetting = (LinearLayout) dialogView.findViewById(R.id.llSetting);
        LinearLayout llRate = (LinearLayout) dialogView.findViewById(R.id.llRate);
        LinearLayout llmore = (LinearLayout) dialogView.findViewById(R.id.llMore);

        llsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The llSetting row runs doShare, and each of the three rows dismisses the popup
                // after its action.
                GeneralClass.doShare(getApplicationContext());
                pwindow.dismiss();

            }
        });

        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                GeneralClass.doRate(getApplicationContext());

                pwindow.dismiss();

            }
        });

        llmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GeneralClass.OpenDeveloperAccount(getApplicationContext());

                pwindow.dismiss();
            }
        });


        // Being focusable lets the back key close the popup, and outside-touchable lets taps
        // elsewhere close it.
        pwindow.setFocusable(true);
        pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        pwindow.setOutsideTouchable(true);

        // Shown below the button with left edges aligned, 20 pixels lower than the default
        // drop-down position.
        pwindow.showAsDropDown(ibtn, 0, 20);

    }
}
