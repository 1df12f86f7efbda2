// Stand-in for the Facebook Audience Network SDK's error (com.facebook.ads.AdError). The stand-in
// never fails, so none is made.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
