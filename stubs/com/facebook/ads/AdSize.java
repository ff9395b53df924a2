// Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" (onError with AdError "No fill").
package com.facebook.ads;

/**
 * A banner size: width -1 fills the parent, height in dp.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
