// Stand-in for the Vungle SDK's ad settings (com.vungle.warren.AdConfig). Only the size is kept:
// the stand-in plays nothing, so the other settings change nothing.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { VUNGLE_MREC, BANNER }

    private AdSize adSize = null;

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }

    public void setAdOrientation(int orientation) {
    }

    public void setMuted(boolean muted) {
    }

    public void setOrdinal(int ordinal) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
