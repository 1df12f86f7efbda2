// Stand-in for the Google Mobile Ads SDK's request (com.google.android.gms.ads.AdRequest); it holds
// nothing, since the stand-in contacts no server.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
