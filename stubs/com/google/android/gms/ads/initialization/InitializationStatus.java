// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" through onAdFailedToLoad.
package com.google.android.gms.ads.initialization;

/**
 * The state MobileAds.initialize reports; the app reads nothing from it.
 */
public interface InitializationStatus {
}
