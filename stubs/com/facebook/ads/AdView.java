// Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" (onError with AdError "No fill").
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. It shows nothing: loadAd asks no server, and with no listener to tell, the
 * banner just stays empty.
 */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
    }

    /** Nothing was fetched, so there is nothing to release. */
    public void destroy() {
    }
}
