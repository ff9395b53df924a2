// Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry here serves.
// No ad service is rebuilt: every request ends as "no fill" (onError with AdError "No fill").
package com.facebook.ads;

public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;

    /**
     * The Audience Network class also offers getErrorCode. This one has no getter for the code.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
