/*
 * Shows tabbed pages of quotes downloaded over the network, with a native ad on the screen and a
 * banner ad inside a wait dialog. onCreate builds one tab per entry of KeypadGreenUtils.TabName
 * and starts the native ad load. When the network check passes, it also runs GetQuotesOnlineData.
 * That task shows the wait dialog, then downloads one JSON file per entry of
 * KeypadGreenUtils.Tabid into the shared KeypadGreenUtils.arrayList. Back on the UI thread, it
 * dismisses the dialog and wires up the pager, the back button and the tab host. Tab taps and page
 * swipes are kept in step through onTabSelected and the page-change listener, which also update
 * KeypadGreenUtils.TabIds and viewQuoteheaderText.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.adapter.MyPagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener of every tab, so tab taps arrive in onTabSelected.
 */
public class QuotesActivity extends AppCompatActivity implements MaterialTabListener {

    MyViewPagerGreen pager;
    public static String[] TabName = {
    "ad",
    };
    /**
     * Wait dialog created by showaddialog from onPreExecute and dismissed in onPostExecute; it
     * stays null until the task starts.
     */
    AlertDialog dialog;
    UnifiedNativeAdView adView_native;
    /**
     * Native ad currently on screen, kept so it can be destroyed when a new one replaces it or
     * when the activity is destroyed.
     */
    private UnifiedNativeAd nativeAd;
    private CustomProgressDialogTwo customProgressDialogTwo;
    Activity act;
    Typeface titlestyle;
    MyPagerAdapter adapter;
    MaterialTabHost tabHost;
    TextView headertext;
    ImageView back;
    AdRequest adRequest;
    FrameLayout native_adcontainer;
    /**
     * Written by the ad loader's failure callback and read by its load callback.
     */
    public boolean adloaded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires the activity's theme to provide a support action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_text_quotes);
        act=this;

        tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
        tabHost.setPrimaryColor(Color.parseColor("#363f46"));
        tabHost.setAccentColor(Color.parseColor("#ffffff"));
        tabHost.setTextColor(Color.parseColor("#ffffff"));
        // One tab per entry of TabName, in list order, so tab position i matches index i of the
        // pager, of arrayList and of the header name.
        for (int i = 0; i < KeypadGreenUtils.TabName.size(); i++) {
            tabHost.addTab(tabHost
                    .newTab()
                    .setText(KeypadGreenUtils.TabName.get(i))
                    .setTabListener(this));
        }

        // The native ad load runs independently of the quotes download, so the ad may appear
        // before or after the pages.
        shownative_ad();

        // Must be built before the task starts, because onPreExecute calls showaddialog, which
        // loads its banner with this request.
        adRequest = new AdRequest.Builder().build();

        KeypadGreenUtils.deleteCache(act);

        // Without a network only the dialog from buildDialog is shown; the task never runs, so no
        // pages are set up and no wait dialog is created.
        if (KeypadGreenUtils.isNetworkAvailable(act)) {
            new GetQuotesOnlineData(act).execute();
        } else {
            AlertDialog b = KeypadGreenUtils.buildDialog(act);
            b.show();
        }
    }

    public void shownative_ad() {
        //admob start
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Uses the application context and the native ad unit id from the string resources.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // OPTIONAL: If your ad unit is in the process of refreshing and already
                        // has an ad loaded into it, it is necessary to destroy the native ad
                        // object before you replace it with a new one.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        FrameLayout frameLayout = findViewById(R.id.native_container);
                        // Inflated without a parent; it is attached to the container only further
                        // down.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.nativeview11, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        // The container is always cleared. The new ad is added only while
                        // adloaded is still true. After one failure sets it false, later
                        // successful loads leave the container empty.
                        frameLayout.removeAllViews();
                        if (adloaded) {
                            frameLayout.addView(adView);

                        }
                    }
                });
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adloaded = false;
                    }
                })
                .build();
        // A single load request; a new ad shows up only through the loaded callback above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // fills the native ad view with the loaded ad's assets
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Each asset view is registered with the ad view first, so the getters used below return
        // these same views.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public void showaddialog() {

        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.online_ad_dialog, null);
        TextView msg = (TextView) alertLayout.findViewById(R.id.dilogmsg);
        msg.setText("Please wait..for Quotes.");
        ProgressBar progressBar = (ProgressBar) alertLayout.findViewById(R.id.progressBar);

        AdView mAdView = (AdView) alertLayout.findViewById(R.id.adView1);
        // The banner inside the dialog uses the adRequest built in onCreate.
        mAdView.loadAd(adRequest);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This later call overrides the builder's setCancelable(true), so the user cannot dismiss
        // the dialog; only onPostExecute closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the current native ad, if one was loaded, before the activity goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public class GetQuotesOnlineData extends AsyncTask<Void, Void, Void> {
        ProgressDialog pDialog;
        Activity actobj;

        public GetQuotesOnlineData(Activity actobj) {
            this.actobj = actobj;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showaddialog();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();
            // Allocates one list slot per tab name; slot i below is filled from tab id i, so
            // TabName and Tabid are used index by index.
            KeypadGreenUtils.arrayList = new List[KeypadGreenUtils.TabName.size()];
            for (int i = 0; i < KeypadGreenUtils.Tabid.size(); i++) {
                // The base comes from the quotes.base system property, or the built-in base when
                // that is unset, followed by the tab id and .json; for tab id abc the URL ends in
                // abc.json.
                String url = System.getProperty("quotes.base", "https://quotes-server.example/app/assets/android/hindikeyboard/") + KeypadGreenUtils.Tabid.get(i) + ".json";
                // Making a request to url and getting response
                String jsonStr = sh.makeServiceCall(url);
                // A fresh list per tab, stored even when the request or the parsing fails, so each
                // slot the loop reaches holds a list, possibly empty.
                List<String> quotes = new ArrayList<String>();
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // Getting JSON Array node
                        JSONArray themedata = jsonObj.getJSONArray("status");
                        KeypadGreenUtils.matrix = new String[KeypadGreenUtils.TabName.size()][themedata.length()];
                        for (int j = 0; j < themedata.length(); j++)
                        {
                            JSONObject c = themedata.getJSONObject(j);
                            String status = c.getString("status");
                            quotes.add(status);
                        }

                    } catch (final JSONException e) {
                        // After a parse error, the list keeps any strings added before the
                        // failure, and the loop goes on to the next tab.
                        Log.e("JSONException :", "" + e);
                    }
                } else {
                    Log.e("ERROR :", "Couldn't get json from server.");
                }
                KeypadGreenUtils.arrayList[i] = quotes;
                Log.e("Main Arraylist:" + i, "" + KeypadGreenUtils.arrayList[i]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {


                // All the setup below sits in one try block, so any exception, such as an empty
                // arrayList at index 0, is printed and the rest of the setup is skipped.
                if (dialog.isShowing())
                    dialog.dismiss();

                // Loads the header font from the app assets; if the file is missing, this throws
                // and ends up in the catch below.
                titlestyle = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
                headertext = (TextView) findViewById(R.id.header_text);
                headertext.setTypeface(titlestyle);

                back = (ImageView) findViewById(R.id.backbtn);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                // The pager is assigned only here, once the quotes are in; onTabSelected relies on
                // it.
                pager = (MyViewPagerGreen) findViewById(R.id.pager);
                pager.setBlockSwipe(false);
                // selectedTabQuotes becomes the list for the currently selected tab index TabIds,
                // which starts on the first tab like the pager below.
                KeypadGreenUtils.TabIds = 0;
                KeypadGreenUtils.selectedTabQuotes = KeypadGreenUtils.arrayList[KeypadGreenUtils.TabIds];
                Log.e("lr array :", "" + KeypadGreenUtils.selectedTabQuotes);
                // The adapter receives the shared tab names; page i corresponds to tab i and to
                // arrayList slot i.
                adapter = new MyPagerAdapter(getSupportFragmentManager(), KeypadGreenUtils.TabName);

                pager.setAdapter(adapter);
                // The header is the tab name plus " Quotes", so a tab named Love gives "Love
                // Quotes".
                KeypadGreenUtils.viewQuoteheaderText = KeypadGreenUtils.TabName.get(KeypadGreenUtils.TabIds) + " Quotes";
                // Keeps the tab host, the shared tab index and the header text in step with
                // swipes.
                pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position)
                    {
                        adapter.notifyDataSetChanged();
                        tabHost.setSelectedNavigationItem(position);
                        KeypadGreenUtils.TabIds = position;
                        KeypadGreenUtils.viewQuoteheaderText = KeypadGreenUtils.TabName.get(KeypadGreenUtils.TabIds) + " Quotes";
                    }

                    public void onPageScrolled(int position, float arg1, int arg2) {
                    }

                    public void onPageScrollStateChanged(int currentState) {
                    }

                });

                // The pager always starts on the first page, matching TabIds set above.
                pager.setCurrentItem(0);
                tabHost.setSelectedNavigationItem(0);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // Moves the pager to the tapped tab's position; the page listener then updates TabIds and
        // the header.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
