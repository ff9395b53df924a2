// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" through onAdFailedToLoad.
package com.google.android.gms.ads;

/**
 * Ad events; every method does nothing unless a caller overrides it.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
