// Stand-in for the MoPub SDK's AdapterHelper (com.mopub.nativeads.AdapterHelper): the view comes
// from the renderer registered with the ad; the binder passed here is not used.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        return nativeAd.createAdView(context, convertView, parent);
    }
}
