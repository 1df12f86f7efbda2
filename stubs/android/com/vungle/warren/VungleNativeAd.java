// Stand-in for the Vungle SDK's native (MREC) ad (com.vungle.warren.VungleNativeAd). Its view is an
// empty FrameLayout; the ad starts when the view is made and ends when it is finished.
package com.vungle.warren;

import android.view.View;
import android.widget.FrameLayout;

public class VungleNativeAd {
    private final String placementId;
    private final PlayAdCallback callback;

    VungleNativeAd(String placementId, PlayAdCallback callback) {
        this.placementId = placementId;
        this.callback = callback;
    }

    public View renderNativeView() {
        Vungle.post(() -> callback.onAdStart(placementId));
        return new FrameLayout(Vungle.context);
    }

    public void setAdVisibility(boolean visible) {
    }

    public void finishDisplayingAd() {
        Vungle.end(placementId, callback);
    }
}
