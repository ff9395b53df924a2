// Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" (onError with AdError "No fill").
package com.facebook.ads;

/**
 * Any Audience Network ad; listeners receive the ad their event is about.
 */
public interface Ad {
}
