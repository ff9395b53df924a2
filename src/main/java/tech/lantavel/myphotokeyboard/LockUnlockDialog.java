/*
 * Holds a rating prompt and the launch-state flags it uses. The get and set helpers keep the last
 * launch time, a "don't show" flag and a first-launch flag in a preference file named after the
 * package. rateNow stores the app name, the package name and two typefaces in static fields and
 * then shows a dialog that cannot be cancelled. The dialog has three buttons. Rate stores the
 * rated state and opens the store page, Remind closes the dialog, and No Thanks opens the start
 * screen and finishes the calling activity.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class LockUnlockDialog {
	/**
	 * 24 * 60 * 60 = 86400, the number of seconds in one day.
	 */
	private static long DAY_TIME = 24 * 60 * 60;
	private static String DONT_SHOW_PREF = "dont_show_pref";
	private static String FIRST_LAUNCH_PREF = "first_launch_pref";
	private static String LAST_LAUNCH_PREF = "last_launch_pref";
	private static String APP_NAME;
	private static String APP_PACKAGE_NAME;
	static Typeface titlestyle,headerstyle;

	/**
	 * Writes to the package-named preference file, which is a different file from the default
	 * preferences RateClickListener uses; commit writes synchronously.
	 */
	public static void setTimePref(Context ctx, long time) {
		SharedPreferences settings = ctx.getSharedPreferences(
				ctx.getPackageName(), Context.MODE_PRIVATE);
		settings.edit().putLong(LAST_LAUNCH_PREF, time).commit();
	}

	/**
	 * Returns 0 when no time has ever been stored.
	 */
	public static long getTimePref(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				ctx.getPackageName(), Context.MODE_PRIVATE);
		return settings.getLong(LAST_LAUNCH_PREF, 0);
	}

	public static void setDontShowPref(Context ctx, boolean value) {
		SharedPreferences settings = ctx.getSharedPreferences(
				ctx.getPackageName(), Context.MODE_PRIVATE);
		settings.edit().putBoolean(DONT_SHOW_PREF, value).commit();
	}

	public static boolean getDontShowPref(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				ctx.getPackageName(), Context.MODE_PRIVATE);
		return settings.getBoolean(DONT_SHOW_PREF, false);
	}

	public static void setFirstLaunchPref(Context ctx, boolean value) {
		SharedPreferences settings = ctx.getSharedPreferences(
				ctx.getPackageName(), Context.MODE_PRIVATE);
		settings.edit().putBoolean(FIRST_LAUNCH_PREF, value).commit();
	}

	/**
	 * Reads true until setFirstLaunchPref stores false.
	 */
	public static boolean getFirstLaunchPref(Context ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				ctx.getPackageName(), Context.MODE_PRIVATE);
		return settings.getBoolean(FIRST_LAUNCH_PREF, true);
	}

	public static void rateNow(Context mContext) {
		APP_NAME = mContext.getResources().getString(R.string.app_name);
		APP_PACKAGE_NAME = mContext.getPackageName();
		 titlestyle = Typeface.createFromAsset(mContext.getAssets(),
					"AvenirLTStd-Medium.otf");
		 headerstyle = Typeface.createFromAsset(mContext.getAssets(),
					"heavy.otf");
		showRateDialog(mContext);
	}

	/**
	 * Reads the static fields that rateNow fills, so calling this method directly uses whatever an
	 * earlier rateNow call left behind, or null values.
	 */
	public static void showRateDialog(Context mContext) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.lockunlock_dialog);
		// Both touches outside and the back key are ignored, so only the three buttons can close
		// the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		TextView mTextString = (TextView) dialog
				.findViewById(R.id.txt_dialog_string);
		TextView mTextHeader = (TextView) dialog.findViewById(R.id.textdilaogheader);
		mTextString.setText("Rate 5 star to "+APP_NAME
				+ "\nFor UNLOCK remains TextArt!!");
		mTextString.setGravity(Gravity.CENTER);
		  mTextString.setTypeface(titlestyle);
		mTextHeader.setTypeface(headerstyle);
		Button mRateButton = (Button) dialog
				.findViewById(R.id.btn_dialog_rate);
		mRateButton.setOnClickListener(new RateClickListener(mContext, dialog));
		Button mRemindMeButton = (Button) dialog
				.findViewById(R.id.btn_dialog_remind);
		mRemindMeButton.setOnClickListener(new RemindLaterClickListener(dialog));
		Button mNoThanksButton = (Button) dialog
				.findViewById(R.id.btn_dialog_nothanks);
		mNoThanksButton.setOnClickListener(new NoThanksClickListener(mContext,
				dialog));
		dialog.show();
	}
	/**
	 * Shared by every RateClickListener; each constructor points them at the default preferences
	 * again.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor edit;

	static class RateClickListener implements OnClickListener {
		final Context mContext;
		final Dialog dialog;

		RateClickListener(Context context, Dialog dialog) {
			mContext = context;
			this.dialog = dialog;
			prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			edit = prefs.edit();
		}

		public void onClick(View arg0) {
			edit.putBoolean("israted", true);
			// apply writes to disk asynchronously, while commit blocks until the write finishes.
			if (KeypadGreenUtils.isUpHoneycomb)
				edit.apply();
			else
				edit.commit();
			setDontShowPref(mContext, true);
			// Opens the store app through the market scheme; a device with no handler for that
			// scheme throws ActivityNotFoundException, and the page then opens as a web URL
			// instead.
			try {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + APP_PACKAGE_NAME)));
			} catch (ActivityNotFoundException e) {
				mContext.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ APP_PACKAGE_NAME)));
			}
			dialog.dismiss();
		}
	}

	static class RemindLaterClickListener implements OnClickListener {
		final Dialog dialog;

		RemindLaterClickListener(Dialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View arg0) {
			dialog.dismiss();
		}
	}

	static class NoThanksClickListener implements OnClickListener {
		final Context mContext;
		final Dialog dialog;

		NoThanksClickListener(Context context, Dialog dialog) {
			mContext = context;
			this.dialog = dialog;
		}

		/**
		 * The context is cast to Activity to finish it, so this listener needs the dialog to have
		 * been created from an Activity.
		 */
		public void onClick(View arg0) {

			dialog.dismiss();
			Intent i = new Intent(mContext, StartActivity.class);
			mContext.startActivity(i);
			((Activity) mContext).finish();
		}
	}
}
