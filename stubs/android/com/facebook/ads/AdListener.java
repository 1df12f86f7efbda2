// Stand-in for the Facebook Audience Network SDK's ad listener (com.facebook.ads.AdListener).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onLoggingImpression(Ad ad);
}
