// Stand-in for the Google Mobile Ads SDK's ad sizes (com.google.android.gms.ads.AdSize). The
// stand-in's views show nothing, so a size is only a name.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
