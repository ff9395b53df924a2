/*
 * Shows the keyboard's language screen: a list of language names, a banner ad, a settings popup
 * and a button that loads a dictionary. onCreate builds everything. The banner tries AdMob first,
 * and a failed AdMob load adds a Facebook banner to the same container. The load button reads the
 * selected entry from the shared KeypadGreenUtils language list and turns it into a dictionary
 * file name. If that file exists under the root path, it starts a DictionaryLoadingGreen task, and
 * the screen closes in every case. The popup offers share, rate and developer-page actions, and
 * each one closes the popup after it runs.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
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

import com.adapter.LangsAdapterGreen;
import com.bellador.DictionaryLoadingGreen;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class LangaugeActivity extends Activity 
{
	
	
	
	String intrestialid;
	
	com.google.android.gms.ads.AdView adview;
	com.google.android.gms.ads.AdView adview_google;
	AdView adView,adView_fb;
	
	Typeface titlestyle ;
	ListView langlist;
	
	/**
	 * The names shown in the list view; addLanguages fills it once in onCreate, and each new
	 * activity instance starts with an empty list, so entries are not doubled.
	 */
	ArrayList<String> langs=new ArrayList<String>();
	
	
	/**
	 * Kept in a field so the popup item listeners can dismiss it; each openPopupMenu call replaces
	 * it with a new window.
	 */
	PopupWindow pwindow;
	
	
	String[] arr={"Tell Your Friend"
  		       ,"Rate Us"};
	
	/**
	 * The ad size must be set on the AdView before loadAd is called, so the size step comes first
	 * here.
	 */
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

        // Converts the screen width from pixels to density-independent units, truncating; for
        // example 1080 px at density 2.625 gives 411.43, cast to 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
	
	@Override
	protected void onDestroy() 
	{
		// System.gc only asks for a collection; the runtime may ignore the request.
		System.gc();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		// Keeps the display from sleeping while this window is visible.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.activity_load_lang_green);
		
		
		// The one container for both banners; the ad listener below captures it to append the
		// fallback banner.
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adview_google = new com.google.android.gms.ads.AdView(this.getApplicationContext());
        adview_google.setAdUnitId(getString(R.string.admob_banner));
        AdListener adv = new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                showToast("Ad loaded.");
            }
            // The Facebook banner uses the fixed 50-dp-high format and is appended after the AdMob
            // view, which stays in the container.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner when the AdMob request fails.
            		adView_fb = new AdView(LangaugeActivity.this.getApplicationContext(), getResources().getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
            private void showToast(String message) {
            }
        };
        adview_google.setAdListener(adv);
		
		
		
		// The AdMob view is attached before loadBanner, so it is already in the layout when its
		// adaptive size is set and the request starts.
		adContainer.addView(adview_google);
		loadBanner();
		
		
		Typeface book = Typeface.createFromAsset(getAssets(),
				"book.otf");
		
		TextView txthead=(TextView)findViewById(R.id.textHeader);
		txthead.setTypeface(book);
		
		Typeface heavy = Typeface.createFromAsset(getAssets(),
				"heavy.otf");
		TextView textsetting=(TextView)findViewById(R.id.textView1);
		textsetting.setTypeface(heavy);
		
		// Stored in a field because openPopupMenu applies it to the popup's labels later.
		titlestyle = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		
		findViewById(R.id.BackButton).setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				onBackPressed();
			}
		});
		// Final so the anonymous listener can pass it to openPopupMenu, which anchors the popup
		// below this button.
		final ImageButton setting = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		setting.setOnClickListener(new OnClickListener() 
		{	
			public void onClick(View v) 
			{
				
				openPopupMenu(LangaugeActivity.this.getApplicationContext(),setting);
				
				
			}
		});
		
		// Looks up the selected language in KeypadGreenUtils, derives a dictionary file name,
		// starts background loading if that file exists, and then leaves the screen.
		findViewById(R.id.button1).setOnClickListener(new OnClickListener() 
		{
			@SuppressLint("NewApi")
			public void onClick(View v) 
			{
				DictionaryLoadingGreen dictionaryLoading;
				try 
				{
					String strlang=KeypadGreenUtils.languages
							.get
							(
									KeypadGreenUtils.selectedLang
									);
					String loadfile;
					// A name with a bracket keeps the text before it: "English(AZERTY)" becomes
					// "English.txt". Any other name must contain a '.', and the text before the
					// first '.' is used, so "French.dic" gives "French.txt".
					if(strlang.contains("("))
					{
						strlang=strlang.substring(0,strlang.indexOf("(", 0));
						loadfile=strlang+".txt";
					}
					else
					{
						loadfile=strlang.substring(0,strlang.indexOf(".", 0))+".txt";
					}
					
					
					// Dictionaries are looked up in a "dictionaries" folder under
					// KeypadGreenUtils.rootPath; when no file is found, no task starts.
					File file = new File(KeypadGreenUtils.rootPath+"/dictionaries/" + loadfile);
					if (file.exists()) 
					{
						
						// On Honeycomb and later, plain execute runs AsyncTasks one at a time on a
						// single thread, so the thread pool executor lets this load run alongside
						// other tasks.
						if (KeypadGreenUtils.isUpHoneycomb)
						{
							// The task gets the application context rather than this activity,
							// which closes right after the task starts.
							dictionaryLoading = new DictionaryLoadingGreen(LangaugeActivity.this.getApplicationContext());
							
							dictionaryLoading.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
									file);
						} 
						else
						{
							dictionaryLoading = new DictionaryLoadingGreen(LangaugeActivity.this.getApplicationContext());
							dictionaryLoading.execute(file);
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Runs on every path, whether or not the file was found and even after the caught
				// exception.
				onBackPressed();
			}
		});
		// The shared language list is filled with the defaults only when it is empty, and the
		// keyboard's language adapter is then set up from this activity.
		if(KeypadGreenUtils.languages.size()<=0)
		{
			KeypadGreenUtils.languages.addAll(KeypadGreenUtils.DEFAULT_LANGUAGES);
			KeypadGreenUtils.setLangAdapter(LangaugeActivity.this);
		}
		langlist = (ListView) findViewById(R.id.listlang);
		addLanguages();
		
		// The adapter shows this screen's fixed langs list, not the shared KeypadGreenUtils list.
		LangsAdapterGreen adapter = new LangsAdapterGreen(this, langs);
		langlist.setAdapter(adapter);
		
		
		
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() 
	{
		
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		
		super.onResume();
	}
	@SuppressLint("NewApi")
	public void openPopupMenu(Context context,ImageButton btnimg) 
	{
		
		pwindow = new PopupWindow(this);
		// A background drawable lets outside touches dismiss the popup on older platform versions
		// when setOutsideTouchable is on.
		pwindow.setBackgroundDrawable(new BitmapDrawable()); 
		
		LayoutInflater layoutInflater = getLayoutInflater();
		final View view = layoutInflater.inflate(R.layout.pop_window, null);
		
		TextView t1=(TextView)view.findViewById(R.id.textView1);
		TextView t2=(TextView)view.findViewById(R.id.textView2);
		TextView t3=(TextView)view.findViewById(R.id.textView3);
		
		
		t1.setTypeface(titlestyle);
		t2.setTypeface(titlestyle);
		t3.setTypeface(titlestyle);
		
		
		pwindow.setContentView(view);
		
		LinearLayout l1=(LinearLayout)view.findViewById(R.id.llSetting);
		LinearLayout l2=(LinearLayout)view.findViewById(R.id.llRate);
		LinearLayout l3=(LinearLayout)view.findViewById(R.id.llMore);
		
		l1.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				GeneralClass.doShare(getApplicationContext());
				pwindow.dismiss();
			}
		});
		l2.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				GeneralClass.doRate(getApplicationContext());
				pwindow.dismiss();
			}
		});
		l3.setOnClickListener(new OnClickListener() 
		{
			
			public void onClick(View v) 
			{
				GeneralClass.OpenDeveloperAccount(getApplicationContext());
				pwindow.dismiss(); 
			}
		});
		pwindow.setFocusable(true);
		pwindow.setWindowLayoutMode(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		
		pwindow.setOutsideTouchable(true);
		
		// The popup opens below the settings button, shifted 20 pixels down.
		pwindow.showAsDropDown(btnimg, 0, 20);
			
		
	}
	/**
	 * Appends the fixed language names in display order; it is called once per onCreate on an
	 * empty list.
	 */
	public void addLanguages()
	{
		
		langs.add("English");
		langs.add("English(AZERTY)");
		langs.add("English(QWERTZ)");
		langs.add("Arabic");
		langs.add("Bulgarian");
		langs.add("Catalan");
		langs.add("Croatian");
		langs.add("Czech");
		langs.add("Danish");
		langs.add("Dutch");
		langs.add("Dutch(België)");
		
		
		
		langs.add("French");
		langs.add("Finnish");
		langs.add("Georgian");
		langs.add("German");
		langs.add("Greek");
		langs.add("Hebrew");
		langs.add("Hindi");
		langs.add("Hungarian");
		langs.add("Indonesian");
		langs.add("Italian");
		langs.add("Japanese");
		langs.add("Korean");
		langs.add("Korean(한국어)");
		langs.add("Lithuanian");
		
		langs.add("Malay");
		langs.add("Norwegian");
		langs.add("Persian");
		langs.add("Polish");
		langs.add("Portuguese");
		langs.add("Romanian");
		langs.add("Russian");
		langs.add("Serbian");
		langs.add("Spanish");
		langs.add("Slovak");
		langs.add("Swedish");
		langs.add("Tagalog");
		langs.add("Thai");
		langs.add("Turkish");
		langs.add("Turkish(F key)");
		langs.add("Ukrainian");
		langs.add("Urdu");
		langs.add("Vietnamese");
		langs.add("倉頡");
		langs.add("注音");
		langs.add("速頡");
		langs.add("Belarusian");
		langs.add("Estonian");
		langs.add("Icelandic");
		langs.add("Kirghiz");
		langs.add("Latvian");
		langs.add("Macedonain");
		
	}
}
