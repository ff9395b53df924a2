package tech.lantavel.myphotokeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging swipe can be switched off while child views keep getting touches.
 */
public class MyViewPagerGreen extends ViewPager {
    //for intercepting swipe event of viewpager
    private boolean blockSwipe = false;

    public MyViewPagerGreen(Context context) {
        super(context);
    }

    public MyViewPagerGreen(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setBlockSwipe(boolean b){
        blockSwipe = b;
    }

    //swipe event interception code
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // Never intercepting leaves every gesture to the children, so the pager does not page.
        if(blockSwipe) return false;
        return super.onInterceptTouchEvent(ev);
    }

    // A gesture that no child takes reaches the pager here; while blocked it does not page.
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        if(blockSwipe) return false;
        return super.onTouchEvent(ev);
    }
}
