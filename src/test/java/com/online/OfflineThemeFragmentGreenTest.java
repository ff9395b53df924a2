/*
 * Robolectric tests for the theme list. The grid is expected to show every built-in theme from
 * ThemeName, then themes downloaded under KeypadGreenUtils.SDPATH, to mark the theme saved as
 * selected with a check, and to open the matching apply screen on a tap. A helper writes a small
 * PNG thumbnail where a downloaded theme is looked for and saves the selected theme in the theme
 * preferences before the list opens. Native graphics mode makes Bitmap encoding and decoding
 * actually run.
 */
package com.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import tech.lantavel.myphotokeyboard.DownloadedSingleThemeApplyActivity;
import tech.lantavel.myphotokeyboard.KeypadGreenUtils;
import tech.lantavel.myphotokeyboard.R;
import tech.lantavel.myphotokeyboard.SingleThemeApplyActivity;
import tech.lantavel.myphotokeyboard.ThemeName;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineThemeFragmentGreenTest {

	/**
	 * The application context, which owns the preferences and external files folder the list
	 * reads.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Downloads the "neon" theme, applies the theme saved as selected, and opens the list. */
	private ListThemeActivityGreen list(File thumb, String selected) throws Exception {
		// Creates the neon/themethumb folders so the thumbnail can be written.
		thumb.getParentFile().mkdirs();
		// Any small image works; an 8 by 8 magenta bitmap gives the list a real PNG to decode.
		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.MAGENTA);
		FileOutputStream out = new FileOutputStream(thumb);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// commit writes synchronously, so the selected theme is stored before the activity is
		// built.
		app.getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_PRIVATE).edit()
				.putString("selectedTheme", selected).commit();
		ListThemeActivityGreen activity = Robolectric.buildActivity(ListThemeActivityGreen.class).setup().get();
		// Lets work the activity posted to the main thread finish before the grid is read.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private File neon() {
		// SDPATH is static, so each test points it at the app's external files folder before the
		// list scans it; the folder neon is shown capitalised as the tile title Neon.
		KeypadGreenUtils.SDPATH = app.getExternalFilesDir(null).getAbsolutePath() + "/themes/";
		return new File(KeypadGreenUtils.SDPATH + "neon/themethumb/neon.png");
	}

	@Test
	public void listsBuiltInThenDownloadedThemesAndOpensTheirApplyScreens() throws Exception {
		// The downloaded theme is the applied one.
		File thumb = neon();
		ListThemeActivityGreen activity = list(thumb, thumb.getAbsolutePath());
		GridView grid = (GridView) activity.findViewById(R.id.gridThemes);

		// One tile per built-in theme plus the one downloaded theme; with 10 built-in themes at
		// positions 0 to 9, the downloaded tile is at 10.
		assertEquals(ThemeName.themename.length + 1, grid.getAdapter().getCount());
		assertEquals("Car", tile(grid, 0).getText().toString());
		assertEquals("Wood", tile(grid, 9).getText().toString());
		assertEquals("Neon", tile(grid, 10).getText().toString());
		// The selected value is the thumbnail's absolute path, so only the downloaded tile shows
		// its check.
		assertEquals(View.GONE, check(grid, 0));
		assertEquals(View.VISIBLE, check(grid, 10));

		grid.performItemClick(null, 3, 3);
		Intent in = shadowOf(activity).getNextStartedActivity();
		assertEquals(SingleThemeApplyActivity.class.getName(), in.getComponent().getClassName());
		// A built-in tile passes its folder name, "3flower.png" for position 3, and its position
		// to SingleThemeApplyActivity.
		assertEquals("3flower.png", in.getStringExtra("folderName"));
		assertEquals(3, in.getIntExtra("folderPosition", -1));

		grid.performItemClick(null, 10, 10);
		in = shadowOf(activity).getNextStartedActivity();
		assertEquals(DownloadedSingleThemeApplyActivity.class.getName(), in.getComponent().getClassName());
		// A downloaded tile passes its theme folder, the parent of the thumbnail, as packName.
		assertEquals(thumb.getParent(), in.getStringExtra("packName"));
	}

	@Test
	public void anAppliedBuiltInThemeKeepsItsCheckMarkAfterADownloadedTileIsDrawn() throws Exception {
		// A built-in theme is saved as selected by its relative path, here that of tile 0.
		GridView grid = (GridView) list(neon(), "0car/car 1.png").findViewById(R.id.gridThemes);
		// Tile 10 is drawn before tile 0, so drawing a downloaded tile must not move the check
		// away from the applied built-in theme.
		assertEquals(View.GONE, check(grid, 10));
		assertEquals(View.VISIBLE, check(grid, 0));
	}

	private TextView tile(GridView grid, int position) {
		return (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView1);
	}

	private int check(GridView grid, int position) {
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.checkbox).getVisibility();
	}
}
