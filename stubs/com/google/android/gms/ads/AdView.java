// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" through onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view. It shows nothing: each loadAd ends as "no fill", posted on the main looper.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Ends as "no fill" (see AdRequest.postNoFill). */
    public void loadAd(AdRequest adRequest) {
        // A missing ad size or unit id is not checked; the real SDK throws.
        AdRequest.postNoFill(() -> adListener);
    }

    /** A destroyed banner reports nothing more, not even a pending "no fill". */
    public void destroy() {
        adListener = null;
    }
}
