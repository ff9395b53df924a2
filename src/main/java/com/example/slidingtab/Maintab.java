package com.example.slidingtab;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.entohi.cview.SlidingTabLayout;

import tech.lantavel.myphotokeyboard.R;

/**
 * Full-screen, screen-on activity whose ViewPager holds the art tabs, with titles drawn from
 * Titles.
 */
public class Maintab extends FragmentActivity{
	SlidingTabLayout tabs;
	/**
	 * Order here defines the tab positions, so it must stay in step with PAGE_COUNT and getItem.
	 */
	CharSequence Titles[] = { "Nature", "Mood","Love" ,"Fun","Food","Celebration","Eraster","Christmas","emojiart1","emojiart2","Flowers","Gesture","Greetings","Heart","Kiss","Life","Newyear","Pet","Valentine","Weather"};

	ViewPager viewPager;
	int rowId;
	SpannableStringBuilder spannable;
	ImageView back;
	
	TextView tv;
	Cursor cursor;
	Drawable myDrawable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseart);
		tabs=(SlidingTabLayout)findViewById(R.id.sliding_tabs);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		tv = (TextView) findViewById(R.id.tvmain);
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		tv.setTypeface(myTypeface);
		back=(ImageView)findViewById(R.id.btnback111);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		tabs.setDistributeEvenly(true);

		// custom colors for the Indicator and the Divider of the Tabs
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			// return the color of the indicator for the given position
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.line_color);
			}

			// return the color of the divider for the given position
			@Override
			public int getDividerColor(int position) {
				return getResources().getColor(R.color.line_color);
			}
		});

		viewPager=(ViewPager)findViewById(R.id.pager);
		// The adapter and pager are stored in the static Universal fields, so other code can reach
		// the tabs still held by the last created Maintab.
		Universal.fadt = new TabPagerAdapter(getSupportFragmentManager());
		// Assiging the Adapter to the View Pager
		viewPager.setAdapter(Universal.fadt);

		Universal.vobj = viewPager;
		// Assiging the ViewPager View and the Adapter to the
		// Sliding Tab Layout View
		tabs.setViewPager(Universal.vobj);
	}
	
	
	/**
	 * Serves 20 pages. Titles must have at least PAGE_COUNT entries, or getPageTitle throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {

		// number of tabs
		final int PAGE_COUNT = 20;

		public TabPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);

		}

		// return the title of the tab at the given position
		@Override
		public CharSequence getPageTitle(int position) {
			return Titles[position];
		}

		// return the fragment of the tab that Titles names at the given position
		@Override
		public Fragment getItem(int position) {

			switch (position) {

			case 0:
				return new NatureArt();
			case 1:
				return new MoodArt();
			case 2:
				return new LoveArt();
			case 3:
				return new FunArt();
			case 4:
				return new FoodArt();
			case 5:
				return new CelebrationArt();
			case 6:
				return new ErasterArt();
			case 7:
				return new Christmas();
			case 8:
				return new emojiart1();
			case 9:
				return new emojiart2();
			case 10:
				return new Flowers();
			case 11:
				return new Gesture();
			case 12:
				return new Greetings();
			case 13:
				return new Heart();
			case 14:
				return new Kiss();
			case 15:
				return new Life();
			case 16:
				return new Newyear();
			case 17:
				return new Pet();
			case 18:
				return new Valentine();
			case 19:
				return new Weather();
			}
			return null;
		}

		// return the PAGE_COUNT value
		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		// POSITION_NONE makes the pager recreate its pages when the data changes
		@Override
		public int getItemPosition(Object object) {

			return FragmentPagerAdapter.POSITION_NONE;

		}
	}
	

}
