/*
 * Hosts the theme list in a ViewPager, with offline and online buttons that switch pages and are
 * highlighted to match the page shown. onCreate builds an adaptive banner ad; if it fails to load,
 * it adds a fallback banner to the same container. A toolbar button opens a drop-down popup with
 * share, rate and developer-page actions. The static act field exposes the live instance. fromKbd
 * decides whether back navigation reopens StartActivity. showProgressBar and hideProgressBar must
 * be called as a pair on the same instance, because they share the progressDialog field.
 */
package com.online;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;

import tech.lantavel.myphotokeyboard.AppStatus;
import tech.lantavel.myphotokeyboard.GeneralClass;
import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.StartActivity;

@SuppressWarnings("unused")
public class ListThemeActivityGreen extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener

{

	com.google.android.gms.ads.AdView adview;

	/**
	 * Static flag set from the launch intent in onCreate and read by onBackPressed.
	 */
	public static boolean fromKbd;
	/**
	 * Static reference to the running instance, set in onCreate and cleared in onDestroy.
	 */
	public static ListThemeActivityGreen act;

	LayoutInflater inflater;
	View popUpView;
	ProgressDialog progressDialog;
	String[] arr = { "Tell Your Friend", "Rate Us" };
	Typeface titlestyle;
	String intrestialid;
	boolean isAvailable;

	MyPagerAdapter adapter;
	ViewPager pager;
	ImageButton btnOffline, btnOnline;
	PopupWindow pwindow;
	String mainPack;
	com.google.android.gms.ads.AdView adview_google;
	AdView adView_fb;
	AdView adView;

	/**
	 * Needs adview_google to exist, have its ad unit and be attached to the container, as onCreate
	 * arranges before calling this.
	 */
	private void loadBanner() {
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();

		// The size must be set before loadAd.
		AdSize adSize = getAdSize();

		adview_google.setAdSize(adSize);

		// Start loading the ad in the background.
		adview_google.loadAd(adRequest);
	}

	/**
	 * Converts the screen width to dp for the adaptive banner: 1080 px at density 3.0 gives 360
	 * dp.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	@Override
	protected void onDestroy() {
		adview_google.destroy();
		// The fallback banner exists only if the first ad failed to load.
		if (adView_fb != null)
			adView_fb.destroy();
		// Cleared only when it still points here, so a newer instance that already replaced it
		// keeps its reference.
		if (act == this)
			act = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the screen on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.list_keypad_theme_activity_green);

		final LinearLayout adContainer = findViewById(R.id.banner_container);

		adview_google = new com.google.android.gms.ads.AdView(
				this.getApplicationContext());
		adview_google.setAdUnitId(getString(R.string.admob_banner));

		adview_google.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				showToast("Ad loaded.");

			}

			// The fallback banner is stored in a field so onDestroy can destroy it, and it is
			// added beside the failed banner in the same container.
			@Override
			public void onAdFailedToLoad(int errorCode) {

				// Fall back to a Facebook banner
				adView_fb = new AdView(getApplicationContext(), getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

				// Request an ad
				adView_fb.loadAd();

				// Add the ad view to your activity layout
				adContainer.addView(adView_fb);

				// Code to be executed when an ad request fails.
				showToast("Ad failed to load with error code " + errorCode + ".");

			}

			@Override
			public void onAdOpened() {
				// Code to be executed when the ad is displayed.
				showToast("Ad opened.");
			}

			@Override
			public void onAdLeftApplication() {
				// Code to be executed when the user has left the app.
				showToast("Ad left application.");
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when the ad is closed.
				showToast("Ad closed.");
			}

			private void showToast(String message) {
			}

		});

		// Attached before loadBanner so a loaded ad has a place to draw.
		adContainer.addView(adview_google);

		loadBanner();

		setProgressDialog();
		Typeface book = Typeface.createFromAsset(getAssets(), "book.otf");
		TextView titletext = (TextView) findViewById(R.id.textHeader);
		titletext.setTypeface(book);
		titlestyle = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
		View backs = findViewById(R.id.button1);
		backs.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();

			}
		});

		// Published only after the views and listeners exist.
		act = this;

		final ImageButton btnPopup = (ImageButton) findViewById(R.id.btnkeyboardSetting);

		btnPopup.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				openPopupMenu(getApplicationContext(), btnPopup);
			}
		});

		// Creates the theme storage folder, with any missing parents, before any page tries to use
		// it.
		File folder = new File(KeypadGreenUtils.SDPATH);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		btnOffline = (ImageButton) findViewById(R.id.btnOffline);
		btnOnline = (ImageButton) findViewById(R.id.btnOnline);
		btnOffline.setOnClickListener(this);
		btnOnline.setOnClickListener(this);

		// Defaults to false when the intent carries no extra.
		fromKbd = getIntent().getBooleanExtra("fromKbd", false);
		pager = (ViewPager) findViewById(R.id.viewPager);
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Page changes come back through onPageSelected, which keeps the two button backgrounds in
		// step.
		pager.setOnPageChangeListener(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	public void showToast(String message) {
		Toast.makeText(ListThemeActivityGreen.this, "" + message,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Reports a single page. Every position builds a new OfflineThemeFragmentGreen, and the pager
	 * may keep it and reuse it.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int pos) {

			switch (pos) {
			case 0:
				return new OfflineThemeFragmentGreen();
			case 1:
				return new OfflineThemeFragmentGreen();

			}
			return new OfflineThemeFragmentGreen();
		}

		@Override
		public int getCount() {

			return 1;
		}

	}
	public void setProgressDialog() {
	}  

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Highlights the button for the selected page. Page 1 also checks the network and asks the
	 * user to connect when it is offline.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			btnOffline.setBackgroundResource(R.drawable.localbtn_press);
			btnOnline.setBackgroundResource(R.drawable.onlinebtn_unpress);
			break;
		case 1:
			btnOffline.setBackgroundResource(R.drawable.localbtn_unpress);
			btnOnline.setBackgroundResource(R.drawable.onlinebtn_press);
			
			boolean isOnline = AppStatus.getInstance(getApplicationContext()).isOnline(getApplicationContext());
			if(!isOnline)
			{
				Toast.makeText(getApplicationContext(), "Please Connect To internet!", Toast.LENGTH_LONG).show();
			}
			
			
			break;
		}
	}

	/**
	 * Moving the pager here leads to onPageSelected, which updates the button backgrounds.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnOffline:
			pager.setCurrentItem(0);
			break;
		case R.id.btnOnline:
			pager.setCurrentItem(1);
			break;
		}

	}

	/**
	 * Each call builds a new full-screen translucent dialog and replaces the field, so
	 * hideProgressBar closes only the latest one.
	 */
	public void showProgressBar() {
		try {
			progressDialog = new ProgressDialog(ListThemeActivityGreen.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			// The title feature must be requested before the dialog is shown and given content.
			progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setCanceledOnTouchOutside(false);
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			popUpView = inflater.inflate(R.layout.keypadtheme_load_dialog_green, null);
			ImageView imgView = (ImageView) popUpView.findViewById(R.id.imageDialog);

			Animation anim = AnimationUtils.loadAnimation(ListThemeActivityGreen.this, R.anim.progress_rotate);
			imgView.startAnimation(anim);

			progressDialog.show();
			// The custom view replaces the default dialog content only after show.
			progressDialog.setContentView(popUpView);
		} catch (Exception e) {
		}

	}
	/**
	 * If the dialog was never created, the call fails inside the try and does nothing.
	 */
	public void hideProgressBar() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	/**
	 * When opened from the keyboard, StartActivity is brought forward with CLEAR_TOP, and then
	 * this activity finishes as usual.
	 */
	public void onBackPressed() {

		if (fromKbd) {
			Intent in = new Intent(getApplicationContext(), StartActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
		}
		super.onBackPressed();

	}

	@SuppressLint("NewApi")
	public void openPopupMenu(Context con, ImageButton btnPopup) {

		
		// A new popup is built on every tap; the last one is kept in pwindow so its item listeners
		// can dismiss it.
		pwindow = new PopupWindow(ListThemeActivityGreen.this);

		// A background drawable is set so that an outside tap can dismiss the popup.
		pwindow.setBackgroundDrawable(new BitmapDrawable());

		View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
		TextView textView2 = (TextView) layout.findViewById(R.id.textView2);
		
		TextView textView3 = (TextView) layout.findViewById(R.id.textView3);
		textView1.setTypeface(titlestyle);
		textView2.setTypeface(titlestyle);
		textView3.setTypeface(titlestyle);
		

		pwindow.setContentView(layout);
		
		LinearLayout llSetting = (LinearLayout) layout.findViewById(R.id.llSetting);
		LinearLayout llRate = (LinearLayout) layout.findViewById(R.id.llRate);
		LinearLayout llMore = (LinearLayout) layout.findViewById(R.id.llMore);

		
		// Each item runs its action on the application context and then closes the popup.
		llSetting.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				GeneralClass.doShare(getApplicationContext());
				pwindow.dismiss();
				
			}
			
		});
		
		llRate.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				GeneralClass.doRate(getApplicationContext());
				pwindow.dismiss();
				
			}
			
		});
		
	
		llMore.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				GeneralClass.OpenDeveloperAccount(getApplicationContext());
				pwindow.dismiss();
				
			}
			
		});



		pwindow.setFocusable(true);
		pwindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		pwindow.setOutsideTouchable(true);
		// Shown under the settings button, 20 px lower, and focusable so it takes the next back
		// press.
		pwindow.showAsDropDown(btnPopup, 0, 20);

	}

}
