/*
 * Shows the user's typed text rendered in many styles in a list, with three tabs choosing the
 * rendering mode that ViewTextStyleAdapter uses. The fields name and type are the shared state:
 * every text change, clear or tab tap updates one of them and passes both to the adapter through
 * setName, which redraws the list. Tapping a row opens a dialog to copy, share or send that row's
 * styled text. An AdMob banner is created and loaded in onCreate, a Facebook banner replaces it
 * only if AdMob reports a failure, and onDestroy releases both. A rate dialog records through
 * SessionManager when the user rates, so it is not offered again.
 */
package com.my.stylsihtext.fencyart.fencyfont.fencytext;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import tech.lantavel.myphotokeyboard.R;

public class FancyTextArt extends Activity {
	/**
	 * Tab labels; the active tab's label is dark and the other two are gray, while the view_line
	 * views act as underlines with only the active one visible.
	 */
	MyTextView_Bold_TAB tabTextOne, tabTextTwo, tabTextThree;
	LinearLayout ll_tab_one, ll_tab_two, ll_tab_three;
	View view_line_one, view_line_two, view_line_three;

	AdView adView_fb;
	com.google.android.gms.ads.AdView adview;
	com.google.android.gms.ads.AdView adview_google;
	Toolbar toolbar;
	ImageButton backbtn;
	ViewTextStyleAdapter mViewTextStyleAdapter;
	ListView listView;
	EditText editText;
	ImageView preview;
	/**
	 * Current input passed to the adapter; "font style" is the placeholder shown before any typing
	 * and restored by the clear button.
	 */
	String name = "font style";
	/**
	 * Rendering mode 1, 2 or 3, matching the first, second and third tab; the adapter reads it on
	 * every getView.
	 */
	int type = 1;
	ImageView clear, back;
	AdView adView;
	private static final String TAG = "FancyTextArt";
	private SessionManager session;

	/**
	 * Converts the screen width from pixels to density-independent units for the adaptive banner:
	 * for example 1080 px at density 2.625 gives 411.43, which the int cast truncates to 411.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for
		// the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				FancyTextArt.this, adWidth);
	}

	/**
	 * Must run after adview_google is created and given its unit id; the size is set before loadAd
	 * because the ad view needs it before loading.
	 */
	private void loadBanner() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		AdSize adSize = getAdSize();
		adview_google.setAdSize(adSize);
		adview_google.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_textfree);
		// Keeps the screen awake and hides the status bar while this screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Final so the anonymous AdListener below can add the fallback banner to the same
		// container.
		final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

		adview_google = new com.google.android.gms.ads.AdView(
				getApplicationContext());
		adview_google.setAdUnitId(getString(R.string.admob_banner));

		adview_google.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showToast("Ad loaded.");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Fall back to a Facebook banner when the AdMob banner fails
				adView_fb = new AdView(getApplicationContext(), getResources()
						.getString(R.string.fb_banner),
						com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				adView_fb.loadAd();
				adContainer.addView(adView_fb);
				String errorMessage = String.format(
						"Ad failed to load with error code %d.", errorCode);
				showToast(errorMessage);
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
		// The AdMob view is added before loading, so on failure the Facebook banner is appended
		// after it in the same container.
		adContainer.addView(adview_google);
		loadBanner();

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView textview = (TextView) toolbar.findViewById(R.id.textView1);
		Typeface myTypeFace = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		textview.setTypeface(myTypeFace);

		backbtn = (ImageButton) findViewById(R.id.backbtn);
		tabTextOne = (MyTextView_Bold_TAB) findViewById(R.id.myTextView_Bold_TAB);
		tabTextTwo = (MyTextView_Bold_TAB) findViewById(R.id.myTextView_Bold);
		tabTextThree = (MyTextView_Bold_TAB) findViewById(R.id.mytextbold);
		ll_tab_one = (LinearLayout) findViewById(R.id.ll_tab_one);
		ll_tab_two = (LinearLayout) findViewById(R.id.ll_tab_two);
		ll_tab_three = (LinearLayout) findViewById(R.id.ll_tab_three);
		view_line_one = findViewById(R.id.view_line_first);
		view_line_two = findViewById(R.id.view_line_second);
		view_line_three = findViewById(R.id.view_line_third);
		editText = (EditText) findViewById(R.id.textView);
		clear = (ImageView) findViewById(R.id.clear);
		listView = (ListView) findViewById(R.id.listView);
		session = new SessionManager(getApplicationContext());
		// Starts with the placeholder name and mode 1, so the first draw shows "font style" in
		// every letter style; Globle.myArray is passed as the per-row ASCII art used in mode 3.
		mViewTextStyleAdapter = new ViewTextStyleAdapter(getApplicationContext(), Globle.font,
				Globle.myArray, name, type);
		listView.setAdapter(mViewTextStyleAdapter);

		// Listeners are attached after the adapter exists because each of them calls setName on
		// it.
		listView.setOnItemClickListener(new ItemClickListener());
		editText.addTextChangedListener(new TextChangeWatcher());
		clear.setOnClickListener(new ClearClickListener());
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Each tab handler highlights its own label, grays the other two, shows only its own
		// underline, then re-renders the list in its mode while keeping the current text.
		ll_tab_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tabTextOne.setTextColor(Color.parseColor("#363f46"));
				tabTextTwo.setTextColor(Color.parseColor("#A4A4A4"));
				tabTextThree.setTextColor(Color.parseColor("#A4A4A4"));

				view_line_one.setVisibility(View.VISIBLE);
				view_line_two.setVisibility(View.GONE);
				view_line_three.setVisibility(View.GONE);

				type = 1;
				mViewTextStyleAdapter.setName(name, type);

			}
		});
		ll_tab_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tabTextTwo.setTextColor(Color.parseColor("#363f46"));

				tabTextOne.setTextColor(Color.parseColor("#A4A4A4"));
				tabTextThree.setTextColor(Color.parseColor("#A4A4A4"));

				view_line_one.setVisibility(View.GONE);
				view_line_two.setVisibility(View.VISIBLE);
				view_line_three.setVisibility(View.GONE);

				type = 2;
				mViewTextStyleAdapter.setName(name, type);

			}
		});

		ll_tab_three.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				tabTextThree.setTextColor(Color.parseColor("#363f46"));

				tabTextTwo.setTextColor(Color.parseColor("#A4A4A4"));
				tabTextOne.setTextColor(Color.parseColor("#A4A4A4"));

				view_line_one.setVisibility(View.GONE);
				view_line_two.setVisibility(View.GONE);
				view_line_three.setVisibility(View.VISIBLE);

				type = 3;
				mViewTextStyleAdapter.setName(name, type);

			}
		});
	}

	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// adview_google is always created in onCreate, so it is destroyed unconditionally; the
		// Facebook view exists only after the fallback ran.
		adview_google.destroy();
		if (adView_fb != null)
			adView_fb.destroy();
		super.onDestroy();
	}

	/**
	 * Shows the rate dialog only when nothing is stored under the IS_COUNT key; RateClickListener
	 * stores "1" there, so after one rating the dialog is skipped.
	 */
	private void askToRate() {
		session = new SessionManager(getApplicationContext());
		String value = session.getUserDetails().get(SessionManager.IS_COUNT);
		if (value == null) {
			AlertDialog.Builder dialog_builder = new AlertDialog.Builder(
					FancyTextArt.this);
			View dialog_view = getLayoutInflater().inflate(
					R.layout.alertdialog, null);
			dialog_builder.setView(dialog_view);
			ImageView iv_share = (ImageView) dialog_view
					.findViewById(R.id.iv_share);
			ImageView iv_rate = (ImageView) dialog_view
					.findViewById(R.id.iv_rate);
			ImageView iv_more = (ImageView) dialog_view
					.findViewById(R.id.iv_more);
			Button btn_later = (Button) dialog_view
					.findViewById(R.id.btn_later);
			final AlertDialog alertDialog = dialog_builder.create();

			iv_share.setOnClickListener(new ShareClickListener(alertDialog));
			iv_rate.setOnClickListener(new RateClickListener(alertDialog));
			
			btn_later.setOnClickListener(new LaterClickListener(alertDialog));
			alertDialog.show();
		}
	}

	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Treats any active network reported by the system as connected.
		return cm.getActiveNetworkInfo() != null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Follows the default back handling so this activity is closed.
		finish();

	}

	class LaterClickListener implements View.OnClickListener {

		final AlertDialog alertDialog;

		LaterClickListener(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
		}
	}

	class RateClickListener implements View.OnClickListener {

		final AlertDialog alertDialog;

		RateClickListener(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public void onClick(View v) {
			// Records the rating first, then opens the store app through a market URI; if no app
			// handles it, the same page is opened through the web URL instead, and the dialog is
			// dismissed afterwards.
			final String appPackageName = getPackageName();
			session.createLoginSession(Integer.toString(1), "MenuScreen");

			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}
			alertDialog.dismiss();
		}
	}

	class ShareClickListener implements View.OnClickListener {
		final AlertDialog alertDialog;

		ShareClickListener(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public void onClick(View v) {
			alertDialog.dismiss();
		}
	}

	class FinishClickListener implements View.OnClickListener {
		FinishClickListener() {

		}

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	class ClearClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// setText(null) fires TextChangeWatcher with empty text, which sets name to "" first;
			// resetting name afterwards makes the placeholder win, so this order matters.
			editText.setText(null);
			name = "font style";
			mViewTextStyleAdapter.setName(name, type);
			mViewTextStyleAdapter.notifyDataSetChanged();
		}
	}

	class TextChangeWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Every keystroke re-renders all rows; deleting all text leaves name empty, and only
			// the clear button brings back the placeholder.
			name = s.toString();
			mViewTextStyleAdapter.setName(name, type);
		}
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long id) {
			// Reads the text as displayed in the row, so what is copied or shared is the styled
			// string, and in mode 3 the typed text plus its ASCII art.
			final TextView textView = (TextView) view.findViewById(R.id.textView);
			String text = textView.getText().toString();
			if (text == null) {
				Toast.makeText(FancyTextArt.this, "Please select text...",
						Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is built for each tap; each button's listener captures this row's
				// text and, where it closes the dialog, this dialog.
				final Dialog dialog = new Dialog(FancyTextArt.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.share_dialog);
				dialog.setCancelable(true);

				ImageView btn_copy = (ImageView) dialog
						.findViewById(R.id.btn_copy_dialog);
				ImageView iv_close = (ImageView) dialog
						.findViewById(R.id.iv_close);
				ImageView btn_whatsapp = (ImageView) dialog
						.findViewById(R.id.btn_whatsapp);
				ImageView btn_share = (ImageView) dialog
						.findViewById(R.id.btn_share_dialog);

				btn_copy.setOnClickListener(new CopyClipboardListener(
						text, dialog));
				btn_whatsapp.setOnClickListener(new WhatsAppShareListener(
						text, dialog));
				btn_share.setOnClickListener(new ShareTextListener(text));
				iv_close.setOnClickListener(new CloseDialogListener(dialog));
				dialog.show();
			}
		}

		class CloseDialogListener implements View.OnClickListener {
			final Dialog dialog;

			CloseDialogListener(Dialog dialog) {
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}

		class ShareTextListener implements View.OnClickListener {
			final String text;

			ShareTextListener(String text) {
				this.text = text;
			}

			@Override
			public void onClick(View v) {
				// Unlike copy and WhatsApp, sharing leaves the dialog open.
				Globle.shareText(FancyTextArt.this, text);
			}
		}

		class WhatsAppShareListener implements View.OnClickListener {
			final String text;
			final Dialog dialog;

			WhatsAppShareListener(String text, Dialog dialog) {
				this.text = text;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				// Hands the text to the Globle helper, then closes the dialog.
				Globle.shareToWhatsApp(FancyTextArt.this, text);
				dialog.dismiss();
			}
		}

		class CopyClipboardListener implements View.OnClickListener {
			final String text;
			final Dialog dialog;

			CopyClipboardListener(String text, Dialog dialog) {
				this.text = text;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				// Puts the text on the clipboard through Globle, confirms with a short toast and
				// closes the dialog.
				Globle.setClipboard(FancyTextArt.this, text);
				Toast.makeText(FancyTextArt.this, "Coppied to clipboard",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		}

	}

}
