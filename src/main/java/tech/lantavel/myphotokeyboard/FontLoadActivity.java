/*
 * Lists the keyboard font choices and hosts a banner ad. onCreate adds a Google banner sized to
 * the screen width, and if it fails to load, adds a Facebook banner to the same container. It then
 * sets header typefaces, reads the "fontflg" extra, builds a fixed list of font names and gives it
 * to FontStyleAdapterGreen. The settings button opens a popup whose share, rate and developer-page
 * rows call GeneralClass. Back returns RESULT_OK, and when fontflg was set it first starts
 * StartActivity.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adapter.FontStyleAdapterGreen;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class FontLoadActivity extends Activity {

	ListView fontlist;
	ArrayList<String> fontitems = null;
	Typeface titlestyle;
	PopupWindow pwindow;

	/**
	 * The Facebook AdView class owns the short name AdView here, which is why the Google views
	 * below use the fully qualified name.
	 */
	AdView adView_fb;
	AdView adView;
	ImageButton back, setting;
	String arr[] = { "Tell Your Friend", "Rate Us" };
	com.google.android.gms.ads.AdView adview,adview_google;
	String intrestialid;
	/**
	 * Set from the "fontflg" extra in onCreate and read only in onBackPressed to decide whether
	 * StartActivity is started.
	 */
	boolean flg = false;

	/**
	 * Call only after adview_google has been created and given its unit id, as onCreate does. The
	 * size must be set before loadAd, because the view can't take a size once a load has begun.
	 */
	private void loadBanner() {
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device, e.g.,
		// "ADB_EMULATOR_DEVICE_ID" for the emulator.

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

		AdSize adSize = getAdSize();
		// Set the adSize (width and height) and the adUnitId (obtained from the
		// AdMob dashboard) on the AdView.
		adview_google.setAdSize(adSize);

		adview_google.loadAd(adRequest);
	}

	/**
	 * The ad width in dp is screen pixels divided by density; 1080 px at density 3.0 gives 360 dp,
	 * which is passed in to get an anchored adaptive size for the current orientation.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the
		// ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
				adWidth);
	}

	@Override
	protected void onDestroy() {
		// System.gc only asks for a collection; the runtime may ignore it.
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_font_green);
		
		
		
	//////////Here This Code Defined for Banner ad From Google and Facebook 
		     final LinearLayout adLayout = (LinearLayout) findViewById(R.id.banner_container);		        
		        // Create the adView
		adview_google = new com.google.android.gms.ads.AdView(this.getApplicationContext());
		adview_google.setAdUnitId(getString(R.string.admob_banner)); 
		adview_google.setAdListener(new AdListener() {
		            @Override
		            public void onAdLoaded() {
		                showToast("Ad loaded.");
		            }
		            // On failure the Facebook banner is created, loaded and appended beside the
		            // Google view, which stays in the container.
		            @Override
		            public void onAdFailedToLoad(int errorCode) {
		            	
		            	// Instantiate an AdView view
		    			adView_fb = new AdView(getApplicationContext(), getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		    	        // Request an ad
		    	        adView_fb.loadAd();

		    	        // Add the ad view to your activity layout
		    	        adLayout.addView(adView_fb);
		                
		                showToast(String.format(
		                        "Ad failed to load with error code %d.", errorCode));
		            	            	
		            }
	
		            @Override
		            public void onAdOpened() {
		                showToast("Ad opened.");
		            }
	
	
		            @Override
		            public void onAdLeftApplication() {
		                showToast("Ad left application.");
		            }
	
		            @Override
		            public void onAdClosed() {
		                showToast("Ad closed.");
		            }
	
		            private void showToast(String message) {
		            }
		        });

		// The Google view is placed in the layout before loadBanner starts the request, so a
		// loaded ad has somewhere to show.
		adLayout.addView(adview_google);

		// Initiate a generic request to load it with an ad
		 loadBanner();
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "book.otf");
		TextView header = (TextView) findViewById(R.id.textHeader);
		header.setTypeface(tf);
		
        Typeface font = Typeface.createFromAsset(getAssets(),"heavy.otf");

		TextView textView = (TextView) findViewById(R.id.textView1);
	textView.setTypeface(font);

		titlestyle = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");

		// getExtras() needs the starting intent to carry extras; if it does but "fontflg" is
		// absent, getBoolean returns false.
		flg = getIntent().getExtras().getBoolean("fontflg");

		fontlist = (ListView) findViewById(R.id.fontlist);

		// Must run before the adapter is built below, because fontitems stays null until this
		// call.
		addFontItems();

		back = (ImageButton) findViewById(R.id.BackButton);
		setting = (ImageButton) findViewById(R.id.btnkeyboardSetting);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openPopupMenu(getApplicationContext(), setting);
			}
		});

		// The adapter gets the application context and the list built by addFontItems, in that
		// list's order.
		FontStyleAdapterGreen fontadapter = new FontStyleAdapterGreen(
				this.getApplicationContext(), fontitems);
		fontlist.setAdapter(fontadapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// This Method Defined For Setting Specific Type of Font
	private void addFontItems() {
		// Builds a fresh list of 33 display names each time: "Default", four Serif variants, then
		// 28 named fonts, always in this fixed order.
		fontitems = new ArrayList<String>();
		fontitems.add("Default");
		fontitems.add("Serif-Regular");
		fontitems.add("Serif-Bold");
		fontitems.add("Serif-Italic");
		fontitems.add("Serif-Bolditalic");

		fontitems.add("Pica Fell Font");
		fontitems.add("fresco Font");
		fontitems.add("Baar Antropos Font");
		fontitems.add("Mordred Font");
		fontitems.add("Black Tea Font");
		fontitems.add("A Year Rain Font");

		fontitems.add("Type Writter Font");
		fontitems.add("Abric Flue Font");
		fontitems.add("Cursor Font");
		fontitems.add("DEC-Terminal Font");
		fontitems.add("Caligula Font");
		fontitems.add("Link Low Font");
		fontitems.add("Over Free Font");
		fontitems.add("Script Font");
		fontitems.add("Nudely Font");
		fontitems.add("Pillow Font");
		fontitems.add("Renault New Font");
		fontitems.add("Saginaw Font");
		fontitems.add("Monitor Font");
		fontitems.add("Gotohellvetica Font");
		fontitems.add("Appendix Font");
		fontitems.add("Sonica Sent Font");
		fontitems.add("Slot Cut Font");
		fontitems.add("CSI Cream Font");
		fontitems.add("Stepsalt Font");
		fontitems.add("light sallow Font");
		fontitems.add("Asa Regular Font");
		fontitems.add("Solid Font");

	}

	
	// This is The Requird Function for Opening Options Menu
	@SuppressLint("NewApi")
	public void openPopupMenu(final Context con, ImageButton v) {

        // Same popup layout as elsewhere, but each row hands off to a GeneralClass helper with the
        // application context and then dismisses the popup.
        pwindow = new PopupWindow(FontLoadActivity.this);
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.pop_window, null);
        TextView textView1 = (TextView) popupView.findViewById(R.id.textView1);
        TextView textView2 = (TextView) popupView.findViewById(R.id.textView2);
        TextView textView3 = (TextView) popupView.findViewById(R.id.textView3);

        textView1.setTypeface(titlestyle);
        textView2.setTypeface(titlestyle);
        textView3.setTypeface(titlestyle);

        pwindow.setContentView(popupView);
        LinearLayout llsetting = (LinearLayout) popupView
                .findViewById(R.id.llSetting);
        LinearLayout llrate = (LinearLayout) popupView.findViewById(R.id.llRate);
        LinearLayout llmore = (LinearLayout) popupView.findViewById(R.id.llMore);

        llsetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralClass.doShare(getApplicationContext());
                pwindow.dismiss();
            }
        });
        llrate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralClass.doRate(getApplicationContext());
                pwindow.dismiss();
            }
        });
        llmore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GeneralClass.OpenDeveloperAccount(getApplicationContext());
                pwindow.dismiss();
            }
        });
        // With focus, outside touches and a background drawable, back or a tap outside closes the
        // popup; it shows 20 pixels below the settings button.
        pwindow.setFocusable(true);
        pwindow.setWindowLayoutMode(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        pwindow.setOutsideTouchable(true);
        pwindow.showAsDropDown(v, 0, 20);
    }
	
  


	/**
	 * When flg is set, StartActivity is started in a new task before this screen closes. setResult
	 * has to come before super.onBackPressed, because the result is delivered when the activity
	 * finishes.
	 */
	@Override
	public void onBackPressed() {
		if(flg)
		{
            startActivity(new Intent(getApplicationContext(),
					StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
          setResult(RESULT_OK);
		super.onBackPressed();
	}
}
