// Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" (onError with AdError "No fill").
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
