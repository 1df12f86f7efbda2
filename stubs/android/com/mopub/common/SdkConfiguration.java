// Stand-in for the MoPub SDK's init settings (com.mopub.common.SdkConfiguration); it holds nothing,
// since the stand-in contacts no server.
package com.mopub.common;

public class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
