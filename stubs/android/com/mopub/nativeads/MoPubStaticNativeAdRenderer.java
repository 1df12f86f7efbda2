// Stand-in for the MoPub SDK's native renderer (com.mopub.nativeads.MoPubStaticNativeAdRenderer):
// it keeps the binder whose layout the ad's view is made from.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {
    final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
