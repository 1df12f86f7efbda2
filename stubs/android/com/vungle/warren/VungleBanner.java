// Stand-in for the Vungle SDK's banner view (com.vungle.warren.VungleBanner): an empty
// FrameLayout that shows nothing of its own.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    private final String placementId;
    private final PlayAdCallback callback;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
    }

    /** Closing the banner ends its ad. */
    public void destroyAd() {
        Vungle.end(placementId, callback);
    }
}
