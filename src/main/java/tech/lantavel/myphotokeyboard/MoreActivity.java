package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class MoreActivity extends Activity {
	
	LinearLayout share, rate, more,privacy;
    com.google.android.gms.ads.AdView adview_google;
	AdView adView_fb;
	Context c;
	ImageButton back,home;
	Adhandler adhandler_fb;
	Typeface titlestyle;
	TextView t1,t2,t3,t4,header;
	TextView tsub1,tsub2,tsub3,tsub4;
	private void loadBanner() {
        // Create an ad request, registering a test device.
        AdRequest adRequest =
            new AdRequest.Builder()
               
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adview_google.setAdSize(adSize);

        // Start loading the ad in the background.
        adview_google.loadAd(adRequest);
    }
	
	private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give the width in dp: 720 px at 2.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		titlestyle = Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");

		share = (LinearLayout) findViewById(R.id.sharelay);
		rate = (LinearLayout) findViewById(R.id.ratelay);
		more = (LinearLayout) findViewById(R.id.morelay);
		privacy=(LinearLayout) findViewById(R.id.privacylay); 
		home=(ImageButton)findViewById(R.id.btnhome);
		header=(TextView)findViewById(R.id.textHeader);
	
				
		back=(ImageButton)findViewById(R.id.backbtn);
		back.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				onBackPressed();
			}
		});
		
		
		c = this;
		adhandler_fb = new Adhandler(c,this);
		adhandler_fb.requestIntrestial_handler(c);
		
		 LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
	        adview_google = new com.google.android.gms.ads.AdView(this.getApplicationContext());
	        adview_google.setAdUnitId(getString(R.string.admob_banner));
	        AdListener adv = new AdListener(){
	            @Override
	            public void onAdLoaded() {
	                // Code to be executed when an ad finishes loading.
	                showToast("Ad loaded.");
	            }
	            // A failed AdMob load adds a Facebook banner to the same container, in place of the
	            // one an earlier failure added.
	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	                // Fall back to a Facebook banner when the AdMob request fails.
	            		if (adView_fb != null) {
	            			adContainer.removeView(adView_fb);
	            			adView_fb.destroy();
	            		}
	            		adView_fb = new AdView(MoreActivity.this.getApplicationContext(), getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
	            		adView_fb.loadAd();
	       			 	adContainer.addView(adView_fb);
	            	
	                
	                showToast(String.format(
	                        "Ad failed to load with error code %d.", errorCode));
	            }
	            @Override
	            public void onAdOpened() {
	                // Code to be executed when an ad opens an overlay that
	                // covers the screen.
	                showToast("Ad opened.");
	            }
	            @Override
	            public void onAdLeftApplication() {
	                // Code to be executed when the user has left the app.
	                showToast("Ad left application.");
	            }
	            @Override
	            public void onAdClosed() {
	                // Code to be executed when the user is about to return
	                // to the app after tapping on an ad.
	                showToast("Ad closed.");
	            }
	            // Left empty, so all ad callbacks are silent.
	            private void showToast(String message) {
	            }
	        };
	        adview_google.setAdListener(adv);
			
			
			
			// Attached before loading so the failure fallback lands in the same container.
			adContainer.addView(adview_google);
			loadBanner();
	
		
		
		
		
		t1=(TextView)findViewById(R.id.txt_image1);
		t2=(TextView)findViewById(R.id.txt_image2);
		t3=(TextView)findViewById(R.id.txt_image3);
		t4=(TextView)findViewById(R.id.txt_image4);
		
		tsub1=(TextView)findViewById(R.id.txt_image_sub1);
		tsub2=(TextView)findViewById(R.id.txt_image_sub2);
		tsub3=(TextView)findViewById(R.id.txt_image_sub3);
		tsub4=(TextView)findViewById(R.id.txt_image_sub4);
		
		header.setTypeface(titlestyle);
		t1.setTypeface(titlestyle);
		t2.setTypeface(titlestyle);
		t3.setTypeface(titlestyle);
		t4.setTypeface(titlestyle);
		tsub1.setTypeface(titlestyle);
		tsub2.setTypeface(titlestyle);
		tsub3.setTypeface(titlestyle);
		tsub4.setTypeface(titlestyle);
		
		
		
		
		share.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			
			{
				
                GeneralClass.doShare(getApplicationContext());
            
                
            	}
			
		});
		
		rate.setOnClickListener(new OnClickListener()
		{
			
			public void onClick(View v) 
			{
				
				    GeneralClass.doRate(getApplicationContext());
          
                
            	
			}
		});
		
		/* for apps */
		more.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				
				GeneralClass.OpenDeveloperAccount(getApplicationContext());
				
			}
		});
		
		privacy.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				
				Intent intent = new Intent(MoreActivity.this, Privacy_Policy.class);
				startActivity(intent);
				
			}
		});
		home.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				
				Intent intent = new Intent(MoreActivity.this, StartActivity.class);
	        	// CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK: the start
	        	// screen then begins a fresh back stack.
	        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        	startActivity(intent);
		 
				
			}
		});

			}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// finish after super is redundant when the default back handling already finishes, but
		// harmless.
		finish();
	}
		
	}
