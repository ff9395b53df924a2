/*
 * Shows one downloaded keyboard theme pack and lets the user apply it. onCreate cuts the
 * "packName" extra back to its folder and lists that folder's themethumb files. It previews the
 * first file through the loader and builds a title from the folder name. Applying writes the pack
 * into the theme preferences and into static fields on KeypadGreenUtils. It then sends a
 * KEYBOARD_THEME_CHANGED broadcast with the pack path and a text color sampled from the pack. If a
 * custom photo or background color is set, a dialog first decides whether to clear them, and then
 * the activity finishes.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.online.OnlineKeypadSubThemeImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadedSingleThemeApplyActivity extends Activity implements
		OnClickListener {

	/**
	 * One editor serves both onClick and the dialog listeners, so values put during the first part
	 * of onClick are still pending when a dialog button writes and saves.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	String packName;
	ImageButton applyTheme;
	ImageView ivTheme;
	TextView headerText;
	// This Code Related to CheckBox
	ImageView ivCheckBox;
	boolean isSelectedAll;

	/**
	 * Holds the live instance for other code and for the loader's context; onDestroy clears it
	 * only while it still points at this instance, so a newer instance is not wiped.
	 */
	public static DownloadedSingleThemeApplyActivity acty;
	OnlineKeypadSubThemeImageLoader loader;
	String[] names;
	ArrayList<String> gridArray = new ArrayList<String>();
	String path = null;
	boolean isFromItemClick;
	Bitmap bm = null;
	Typeface titlestyle;
	PopupWindow pwindow;int tmpPos;
	String arr[] = { "Tell Your Friend", "Rate Us" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_apply_single_theme_green);
		Typeface tf = Typeface.createFromAsset(getAssets(), "book.otf");
		TextView header = (TextView) findViewById(R.id.keyboardstyletext);
		header.setTypeface(tf);

		titlestyle = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");

		// The extra must be present; a missing "packName" throws below before any view is set up.
		packName = getIntent().getStringExtra("packName");

		// Drops everything from the last "/" on, so "/x/themes/beauty_girl/item.png" becomes
		// "/x/themes/beauty_girl"; the extra must contain at least one "/".
		packName = packName.substring(0, packName.lastIndexOf("/"));

		findViewById(R.id.BackButton).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		final ImageButton btnPopup = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		btnPopup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openPopupMenu(getApplicationContext(), btnPopup);
			}
		});

		acty = this;
		// Here Loader Creates Instance With Context Of Current Activity and get
		// Path Of Sub Theme Folder
		loader = new OnlineKeypadSubThemeImageLoader(acty, packName);
		prefs = getSharedPreferences(KeypadGreenUtils.THEME_PREFS, MODE_PRIVATE);
		edit = prefs.edit();

		// Net effect: isSelectedAll stays true only if the stored flag is true, the stored
		// folderName is this pack, and KeypadGreenUtils.isStatic is false; in every other case it
		// becomes false.
		isSelectedAll = prefs.getBoolean("isSelectedAll",
				false);
		String onlineFolderName = prefs.getString(
				"folderName", "0beauty_girl");

		// If isSelectedAll is true and folderName equals then item will be show
		// check button
		if (isSelectedAll && packName.equals(onlineFolderName)) {

			if (KeypadGreenUtils.isStatic) {
				isSelectedAll = false;
			}
		} else {
			isSelectedAll = false;
		}

		try {
			// Here getImage Function reads the files from the theme thumbnail folder
			names = getImage("themethumb");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only entry 0 of gridArray is read later: as the preview, for the already-applied check,
		// and as the selectedTheme value saved on apply.
		for (int i = 0; i < names.length; i++) {
			gridArray.add(names[i]);
		}

		// Get Current Setting Of PreSeted Theme and Bitmap form Source Image
		// Resolution
		String selectedTheme = prefs.getString(
				"selectedTheme", "");
		// path and bm are set only when keyboard_image.png exists in the app's files directory;
		// otherwise both stay null.
		if (new File(getFilesDir().getAbsolutePath()
				+ "/keyboard_image.png").exists()) {
			path = getFilesDir().getAbsolutePath()
					+ "/keyboard_image.png";
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bm = BitmapFactory.decodeFile(path, options);
		}

		ivCheckBox = (ImageView) findViewById(R.id.iv_checkbox);
		ivTheme = (ImageView) findViewById(R.id.ivTheme);
		applyTheme = (ImageButton) findViewById(R.id.ApplyTheme);

		headerText = (TextView) findViewById(R.id.keyboardstyletext);
		// The leading "0" shifts the folder name so its first letter sits at index 1; the code
		// then upper-cases that letter and the letter after the last space. Example: "beauty girl"
		// gives "0beauty girl", and that becomes "B" + "eauty" + " " + "G" + "irl" + " Theme".
		// Words before the last space keep their case. An empty folder name makes subSequence(1,
		// 2) throw, so the catch shows "Keyboard Theme".
		String strRes = "0"
				+ packName.substring(packName.lastIndexOf("/") + 1,
						packName.length());
		try {
			if (strRes.contains(" ")) {
				headerText.setText(strRes.toUpperCase().subSequence(1, 2)
						+ strRes.substring(2, strRes.lastIndexOf(" "))
						+ " "
						+ strRes
								.substring(strRes.lastIndexOf(" ") + 1,
										strRes.lastIndexOf(" ") + 2)
								.toUpperCase()
						+ strRes.substring(strRes.lastIndexOf(" ") + 2,
								strRes.length()) + " Theme");
			} else {
				headerText.setText(strRes.toUpperCase().subSequence(1, 2)
						+ strRes.substring(2, strRes.length()) + " Theme");
			}
		} catch (Exception e) {
			headerText.setText("Keyboard Theme");
		}

		applyTheme.setOnClickListener(this);

		// If the saved selectedTheme equals this pack's first thumbnail, the pack is already
		// applied: the check mark shows and the apply button is disabled so it can't be applied
		// twice.
		if (selectedTheme.equals(gridArray.get(0))) {
			ivCheckBox.setVisibility(View.VISIBLE);
			applyTheme.setEnabled(false);
			applyTheme.setClickable(false);
		} else {
			ivCheckBox.setVisibility(View.GONE);
		}
		// Here DisplayImage Function Displays the Selected items in Custom
		// Layout.
		loader.DisplayImage(gridArray.get(0), ivTheme);
	}

	private String[] getImage(String folderString)
			throws IOException {
		String[] strTemp = new String[7];
		try {
			File m_FolderPath = new File(packName + "/" + folderString);
			if (m_FolderPath.exists()) {
				if (m_FolderPath.isDirectory()) {
					File[] files = m_FolderPath.listFiles();

					int count = 0;
					for (File f : files) {
						strTemp[count] = f.getAbsolutePath().toString();
						count++;
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strTemp;
	}

	@Override
	protected void onDestroy() {
		if (acty == this)
			acty = null;
		super.onDestroy();
	}

	/**
	 * Only the apply button uses this listener. The button is disabled and the check mark shown
	 * before anything is saved. The pack path goes in as both packName and folderName, KeyTrans
	 * and transparentTopbg are reset to 255 in prefs and in KeypadGreenUtils, and entry 0 becomes
	 * selectedTheme.
	 */
	@Override
	public void onClick(View v) {
		Toast.makeText(getApplicationContext(),
				"Successfully Applied This Theme.", Toast.LENGTH_LONG).show();
		applyTheme.setEnabled(false);
		applyTheme.setClickable(false);
		ivCheckBox.setVisibility(View.VISIBLE);
		this.isSelectedAll = false;
		this.isFromItemClick = true;
		isFromItemClick = false;
		// When Apply Button Will Be Clickeed
		edit.putBoolean("isColorCodeChange", false);
		edit.putBoolean("isSelectedAll", false);
		edit.putBoolean("staticTheme", false);
		edit.putString("packName", packName);
		edit.putString("folderName", packName);
		edit.putInt("KeyTrans", 255);
		KeypadGreenUtils.transparentKey = 255;

		edit.putInt("transparentTopbg", 255);
		KeypadGreenUtils.transparentTopbg = 255;

		edit.putString("selectedTheme", gridArray.get(0));
		// apply() saves in the background and commit() blocks until written;
		// KeypadGreenUtils.isUpHoneycomb chooses between them, and every save point in this method
		// follows the same pattern.
		if (KeypadGreenUtils.isUpHoneycomb) {
			edit.apply();
		} else {
			edit.commit();
		}

		// Built now but sent only after the photo and background choice below; it is final because
		// the dialog button listeners send it too.
		final Intent it = new Intent("KEYBOARD_THEME_CHANGED");
		it.putExtra("isOnline",
				true);
		it.putExtra("isSelectAll",
				false);
		it.putExtra("onlineSelectedPackageName",
				packName);
		it.putExtra("packName", packName);
		it.putExtra("folderName", packName);
		it.putExtra("onlineSelectedThemeNo",
				0);

		// The text color is the center pixel of theme0/colorcode.png; for a 100x40 image that is
		// pixel (50, 20). If the file can't be decoded, decodeFile returns null, getPixel throws,
		// and the color stays white.
		int textColor = Color.WHITE;
		Bitmap textColorBmp = null;
		try {
			textColorBmp = BitmapFactory.decodeFile(packName
					+ "/theme0/colorcode.png");
			textColor = textColorBmp.getPixel(textColorBmp.getWidth() / 2,
					textColorBmp.getHeight() / 2);
		} catch (Exception exTextColor) {
			textColor = Color.WHITE;
		}

		it.putExtra("textColorCode",
				textColor);

		// With no portrait or landscape photo and no background color change recorded, the theme
		// is applied at once, with no dialog.
		if (!KeypadGreenUtils.isPhotoSet && !KeypadGreenUtils.isLandScapePhotoSet
				&& !KeypadGreenUtils.isportraitbgcolorchange
				&& !KeypadGreenUtils.islandscapebgcolorchange) {
			KeypadGreenUtils.isportraitbgcolorchange = false;
			edit.putBoolean("ispotraitbgcolorchange", KeypadGreenUtils.isportraitbgcolorchange);
			KeypadGreenUtils.islandscapebgcolorchange = false;
			edit.putBoolean("islandscapebgcolorchange", KeypadGreenUtils.islandscapebgcolorchange);

			if (KeypadGreenUtils.isPhotoSet || KeypadGreenUtils.isLandScapePhotoSet) {
				if (!KeypadGreenUtils.isLandScapePhotoSet) {
					KeypadGreenUtils.isLandScapePhotoSet = false;
					edit.putBoolean("isLandScapePhotoSet",
							KeypadGreenUtils.isLandScapePhotoSet);

				} else {
					KeypadGreenUtils.isPhotoSet = false;
					edit.putBoolean("isPhotoSet", KeypadGreenUtils.isPhotoSet);
				}
			} else {
				KeypadGreenUtils.isPhotoSet = false;
				KeypadGreenUtils.isLandScapePhotoSet = false;
				edit.putBoolean("isPhotoSet", KeypadGreenUtils.isPhotoSet);
				edit.putBoolean("isLandScapePhotoSet",
						KeypadGreenUtils.isLandScapePhotoSet);
			}

			edit.putBoolean("photochange", true);
			if (KeypadGreenUtils.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}
			sendBroadcast(it);
			finish();
		} else {

			// The dialog can't be cancelled, so the user must answer. Both answers save, broadcast
			// and finish. Yes clears the photo and background-color flags; No keeps them, sets
			// photochange false and fills the missing orientations from the online theme.
			AlertDialog.Builder adf = new AlertDialog.Builder(this);
			adf.setCancelable(false);
			adf.setMessage(R.string.Alert_string)
			.setPositiveButton("Yes",	new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									KeypadGreenUtils.isPhotoSet = false;
									KeypadGreenUtils.isLandScapePhotoSet = false;
									edit.putBoolean("isPhotoSet", KeypadGreenUtils.isPhotoSet);
									edit.putBoolean("isLandScapePhotoSet", KeypadGreenUtils.isLandScapePhotoSet);
									edit.putBoolean("photochange",	true);
									KeypadGreenUtils.isportraitbgcolorchange = false;
									edit.putBoolean("ispotraitbgcolorchange", KeypadGreenUtils.isportraitbgcolorchange);
									KeypadGreenUtils.islandscapebgcolorchange = false;
									edit.putBoolean("islandscapebgcolorchange", KeypadGreenUtils.islandscapebgcolorchange);

									if (KeypadGreenUtils.isUpHoneycomb) {
										edit.apply();
									} else {
										edit.commit();
									}
									sendBroadcast(it);
									finish();
								}
							})
					.setNegativeButton("No",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which)
								{
				
									edit.putBoolean("photochange",false);
									// Each helper runs only for an orientation with no photo of
									// its own; with neither set, the combined call runs first. The
									// single-orientation calls then run if the flags are still
									// false afterwards.
									if (!KeypadGreenUtils.isPhotoSet && !KeypadGreenUtils.isLandScapePhotoSet) {
										KeypadGreenUtils.setPhotoFromOnlineTheme(getApplicationContext());
									}

									if (!KeypadGreenUtils.isLandScapePhotoSet) {
										KeypadGreenUtils.setPhotoFromOnlineThemeLandscapeOnly(getApplicationContext());
									}

									if (!KeypadGreenUtils.isPhotoSet) {
										KeypadGreenUtils.setPhotoFromOnlineThemePortraitOnly(getApplicationContext());
									}
									if (KeypadGreenUtils.isUpHoneycomb) {
										edit.apply();
									} else {
										edit.commit();
									}
									sendBroadcast(it);
									finish();
								}
							});

			adf.show();

		}
		// This runs right after the dialog is shown, before the user answers, and also on the
		// direct path after finish(), so the value is 0 whatever the answer.
		KeypadGreenUtils.selectedOnlineThemeNo = 0;
	}

	/**
	 * Builds a drop-down under the anchor button from pop_window. The first row opens a share
	 * chooser whose text carries this package's store link, and the second opens the store page
	 * for this package. Each handler dismisses the popup after starting its intent.
	 */
	@SuppressLint("NewApi")
	public void openPopupMenu(final Context context, ImageButton viewAttachTo) {

        pwindow = new PopupWindow(this);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        pwindow.setBackgroundDrawable(new BitmapDrawable());

        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.pop_window, null);
        TextView txtSettings = (TextView) popupView.findViewById(R.id.textView1);
        TextView txtRate = (TextView) popupView.findViewById(R.id.textView2);
        TextView txtMore = (TextView) popupView.findViewById(R.id.textView3);

        txtSettings.setTypeface(titlestyle);
        txtRate.setTypeface(titlestyle);
        txtMore.setTypeface(titlestyle);

        pwindow.setContentView(popupView);
        LinearLayout llSetting = (LinearLayout) popupView.findViewById(R.id.llSetting);
        LinearLayout llTellaFriend = (LinearLayout) popupView.findViewById(R.id.llRate);
        LinearLayout llMore = (LinearLayout) popupView.findViewById(R.id.llMore);

        llSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String sAux = "\nLet me recommend you this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(sendIntent, "Choose one"));
                
                pwindow.dismiss();
            }
        });

        llTellaFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Uri uri = Uri.parse("market://details?id="	+ context.getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Without a store app the retry opens the web page.
                try {
                    startActivity(gotoMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
							+ context.getPackageName())));
                }
                pwindow.dismiss();
            }
        });

        llMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        pwindow.setFocusable(true);
        pwindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pwindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable means back or a tap outside closes the popup; it
        // appears 20 pixels below the anchor.
        pwindow.showAsDropDown(viewAttachTo, 0, 20);
	}
}
