// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no package registry here serves.
// No ad service is rebuilt: no native ad is ever served, so this view stays empty.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
