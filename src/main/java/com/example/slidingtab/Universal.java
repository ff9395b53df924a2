/*
 * Holds static references that other classes can reach without passing them around: a ViewPager,
 * its Maintab.TabPagerAdapter, and a Bitmap.
 */
package com.example.slidingtab;

import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

public class Universal
{
    public static ViewPager vobj;
    public static Maintab.TabPagerAdapter fadt;

    public static Bitmap Ringtone_Bitmap;


}
