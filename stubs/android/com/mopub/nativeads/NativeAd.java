// Stand-in for the MoPub SDK's native ad (com.mopub.nativeads.NativeAd). Its view is the
// renderer's layout with no content; the impression is reported on the main looper.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeEventListener listener = null;

    NativeAd(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    View createAdView(Context context, View convertView, ViewGroup parent) {
        final View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(renderer.viewBinder.layoutId, parent, false);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onImpression(view);
            }
        });
        return view;
    }
}
