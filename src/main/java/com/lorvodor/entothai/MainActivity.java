/*
 * Full-screen activity that hosts three tabs (home, favourite, recent) in a ViewPager tied to a
 * SlidingTabLayout, plus ads. onCreate sets up an adaptive Google Mobile Ads banner whose failure
 * callback adds a Facebook banner to the same container. It also preloads an interstitial that is
 * shown on back press and wires the gift icon to a dialog with another banner. The pager and its
 * adapter are stored in the static Util fields vobj and fadt, and onDestroy clears them only while
 * they still hold this activity's pager. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.lorvodor.entothai;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.entohi.cview.AnyTextView;
import com.entohi.cview.SlidingTabLayout;
import com.entohi.cview.Util;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import tech.lantavel.myphotokeyboard.R;

public class MainActivity extends FragmentActivity {
  
	 /**
	  * Indexed by page position 0 to 2, matching PAGE_COUNT and the cases in getItem.
	  */
	 CharSequence Titles[]={"HOME","FAVOURITE","RECENT"};
     SlidingTabLayout tabs;
     ViewPager viewPager ;
 	 AdView adView_fb;
     AnyTextView headertext;
     InterstitialAd mInterstitialAd;
     AdRequest adRequest;
     

 /**
  * Builds its own request, marked with a test device, and sizes the banner just before loading; it
  * runs after the unit id, listener and container are set in onCreate.
  */
 private void loadBanner() {
     AdRequest adRequest =
         new AdRequest.Builder()
             .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
             .build();

     AdSize adSize = getAdSize();
     adview_google.setAdSize(adSize);

     // Start loading the ad in the background.
     adview_google.loadAd(adRequest);
 }
    
 com.google.android.gms.ads.AdView adview_google;

 //Determine the screen width to use for the ad width.
 private AdSize getAdSize() {
	 Display display = getWindowManager().getDefaultDisplay();
	 DisplayMetrics outMetrics = new DisplayMetrics();
	 display.getMetrics(outMetrics);
  
	 float widthPixels = outMetrics.widthPixels;
	 float density = outMetrics.density;
  
	 // Converts pixels to density-independent width, e.g. 1080 px at density 3.0 gives 360, which
	 // sets the anchored adaptive banner size.
	 int adWidth = (int) (widthPixels / density);

     return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
 }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView, or Android throws when the
      // content is added.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
     WindowManager.LayoutParams.FLAG_FULLSCREEN);         
      setContentView(R.layout.activity_main);
      
      tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
      
      headertext = (AnyTextView) findViewById(R.id.testcustomview);
      headertext.setTypeface(Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf"));
      
      // Shared request that showaddialog later uses for the dialog's banner.
      adRequest = new AdRequest.Builder().build();
      
      final LinearLayout adContainer = (LinearLayout) findViewById(
              R.id.banner_container);
      adview_google = new com.google.android.gms.ads.AdView(getApplicationContext());
      adview_google.setAdUnitId(getString(R.string.admob_banner));
      // showToast has an empty body, so these callbacks show no messages; only the failure
      // callback changes anything.
      com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
          @Override
          public void onAdLoaded() {
              showToast("Ad loaded.");
          }

          // falls back to a Facebook banner when the AdMob banner fails
          @Override
          public void onAdFailedToLoad(int errorCode) {
              // A new fallback banner is created and appended to the container each time the first
              // banner fails to load.
              adView_fb = new com.facebook.ads.AdView(
                      getApplicationContext(),
                      MainActivity.this.getResources().getString(R.string.fb_banner),
                      com.facebook.ads.AdSize.BANNER_HEIGHT_50);
              adView_fb.loadAd();
              adContainer.addView(adView_fb);
              showToast(String.format("Ad failed to load with error code %d.",
                      errorCode));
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
      };
      adview_google.setAdListener(adListener);
      adContainer.addView(adview_google);

      loadBanner();
      
      ImageView iv = (ImageView) findViewById(R.id.gift);
      
       // Loaded at startup so that it may be ready by the time onBackPressed checks it.
       loadInterstitial();
        
        tabs.setDistributeEvenly(true);
        
        
        iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showaddialog();
			}
		});
        

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.rippelColor);
            }

			@Override
			public int getDividerColor(int position) {
				return getResources().getColor(R.color.rippelColor);
			}
        });
       
        
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is stored in Util before it is attached, so both Util fields refer to this
        // pager's setup.
        Util.fadt=  new TabPagerAdapter(getSupportFragmentManager());       
        viewPager.setAdapter(Util.fadt);
		Util.vobj = viewPager;

        // passing the ViewPager to our SlidingTabsLayout
        tabs.setViewPager(Util.vobj);
                

    } 

  /**
   * Inner class so it can read the activity's Titles and application context.
   */
  public class TabPagerAdapter extends FragmentPagerAdapter {

      final int PAGE_COUNT = 3;

      public TabPagerAdapter(FragmentManager fm) {
          super(fm);
      }

      @Override
      public CharSequence getPageTitle(int position) {
          return Titles[position];
      }

      @Override
      public Fragment getItem(int position) {

          // Every page gets the application context; the default case is never reached while
          // getCount returns 3.
          switch (position) {
			case 0:		
				return HomeFragment.newInstance(position,getApplicationContext());

			case 1:

				return FevoriteFragment.newInstance(position,getApplicationContext());
				
			case 2:
				return RecentFragmemnt.newInstance(position,getApplicationContext());

			default:
				return null;
			}
          
  
      }

      @Override
      public int getCount() {
          return PAGE_COUNT;
      }
      
      @Override
      public int getItemPosition(Object object) {
   	   // refresh all fragments when data set changed
   	   return PagerAdapter.POSITION_NONE;
      }
  }

  @Override
  protected void onResume() {
	  super.onResume();
  }

  @Override
  protected void onDestroy() {
	  // Util keeps the pager and its adapter only while this activity lives.
	  if (Util.vobj == viewPager) {
		  Util.vobj = null;
		  Util.fadt = null;
	  }
	  super.onDestroy();
  }
  
  /**
   * Inflates the dialog layout and loads its banner with the shared request. The transparent
   * window background leaves only the layout's own drawing visible, and the dialog can be
   * cancelled with back or the OK button.
   */
  public void showaddialog(){
  	
		View view = getLayoutInflater().inflate(R.layout.ad_dialog, null);		
		Button tv = (Button) view.findViewById(R.id.btn_ok);		
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf"));
		com.google.android.gms.ads.AdView adview_google = (com.google.android.gms.ads.AdView) view.findViewById(R.id.adView1);
	    adview_google.loadAd(adRequest);
		AlertDialog.Builder  builder = new AlertDialog.Builder(this);
		builder.setView(view);
		builder.setCancelable(true);
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));		
		dialog.show();

		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();	
			}
		});
  }
  //-------configuring the admob interestial -------
  private void loadInterstitial() {
		// Takes the ad unit from a string resource and starts loading at once; the listener adds
		// no behaviour beyond the defaults.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.khmerinterestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
		public void onAdLoaded() {
			
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
		
	}

  @Override
	public void onBackPressed() {
		super.onBackPressed();
		// The pending translation is dropped so it cannot attach to a search after the app is
		// reopened.
		Util.nwordHindi = null;
		// The interstitial is shown only if it has finished loading; otherwise the activity
		// finishes without an ad.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} 
		finish();

	}
}
