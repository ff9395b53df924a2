/*
 * Feeds a ViewPager with ready-made quote TextViews, one page per list entry; the pager asks
 * instantiateItem to attach a page's view and destroyItem to detach it, and matches pages to views
 * by identity.
 */
package tech.lantavel.myphotokeyboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Shows one quote TextView per page, in the order of the given list.
 */
public class ImagePagerAdapter extends PagerAdapter {
    List<TextView> images;
    Context context;

    public ImagePagerAdapter(List<TextView> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list's own view is attached rather than a new one; a view can have only one parent,
        // which is why destroyItem must remove it before the page can be shown again.
        TextView textView = images.get(position);
        textView.setGravity(Gravity.CENTER);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
