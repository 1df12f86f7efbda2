// Stand-in for the Facebook Audience Network SDK's banner view (com.facebook.ads.AdView): an empty
// FrameLayout that shows nothing of its own. loadAd reports it loaded and its impression logged,
// each posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener = null;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdLoaded(this));
        handler.post(() -> listener.onLoggingImpression(this));
    }
}
