/*
 * Builds one bold title per ViewPager page inside a horizontally scrolling row and keeps the two
 * in step. Tapping a title sets the pager's page; the pager's page-selected callback marks that
 * title, scrolls it toward the centre and redraws the strip, which holds the selected index and
 * colorizer and draws the underline and dividers.
 */
package com.entohi.cview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager: one title per page from the adapter's getPageTitle,
 * tapping a title selects its page, and the selected page's title is underlined in the
 * colorizer's indicator colour, with divider lines between titles.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	private final TabStrip tabStrip;
	private ViewPager viewPager;
	private boolean distributeEvenly;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Read only while setViewPager builds the titles, so it must be set before that call to take
	 * effect.
	 */
	public void setDistributeEvenly(boolean distributeEvenly) {
		this.distributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		tabStrip.colorizer = tabColorizer;
		tabStrip.invalidate();
	}

	public void setViewPager(ViewPager pager) {
		// Old titles go first, so calling this again rebuilds the row; a null pager leaves it
		// empty.
		tabStrip.removeAllViews();
		viewPager = pager;
		if (pager == null) {
			return;
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabStrip.select(position);
				View tab = tabStrip.getChildAt(position);
				if (tab != null) {
					// Centres the title: in a 1080 px row, a title at left 900 and 200 px wide
					// scrolls to 900 - (1080 - 200) / 2 = 460.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			}
		});
		PagerAdapter adapter = pager.getAdapter();
		int pad = dp(16);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setTypeface(Typeface.DEFAULT_BOLD);
			tab.setAllCaps(true);
			tab.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
			// Evenly means width 0 with weight 1, so every title gets an equal share of the row;
			// otherwise each title takes its own text width.
			LinearLayout.LayoutParams lp = distributeEvenly
					? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tab, lp);
		}
		tabStrip.select(pager.getCurrentItem());
	}

	private int dp(int dp) {
		// Rounds to the nearest pixel: 16 dp at density 2.625 is 42.0 + 0.5 = 42.5, cast down to
		// 42.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The titles' row; draws the selected title's underline and the dividers. */
	private class TabStrip extends LinearLayout {
		TabColorizer colorizer;
		int selected;
		final Paint paint = new Paint();

		TabStrip(Context context) {
			super(context);
			// LinearLayout skips onDraw by default; without this the underline and dividers never
			// appear.
			setWillNotDraw(false);
		}

		void select(int position) {
			selected = position;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).setSelected(i == position);
			}
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (colorizer == null) {
				return;
			}
			int height = getHeight();
			for (int i = 0; i < getChildCount(); i++) {
				View tab = getChildAt(i);
				if (i == selected) {
					paint.setColor(colorizer.getIndicatorColor(i));
					// Underline spans the selected title's full width along the bottom 3 dp of the
					// strip.
					canvas.drawRect(tab.getLeft(), height - dp(3), tab.getRight(), height, paint);
				}
				if (i > 0) {
					paint.setColor(colorizer.getDividerColor(i));
					// Each title after the first gets a 1 dp divider on its left edge, covering
					// the middle half of the strip's height.
					canvas.drawRect(tab.getLeft(), height / 4, tab.getLeft() + dp(1), height * 3 / 4, paint);
				}
			}
		}
	}
}
