// Stand-in for the Vungle SDK's banner loader (com.vungle.warren.Banners): a banner loads at once
// and starts when it is fetched, callbacks posted on the main looper.
package com.vungle.warren;

public class Banners {
    public static void loadBanner(final String placementId, AdConfig.AdSize adSize, final LoadAdCallback callback) {
        Vungle.post(() -> callback.onAdLoad(placementId));
    }

    public static VungleBanner getBanner(final String placementId, AdConfig.AdSize adSize, final PlayAdCallback callback) {
        Vungle.post(() -> callback.onAdStart(placementId));
        return new VungleBanner(Vungle.context, placementId, callback);
    }
}
