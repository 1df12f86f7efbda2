// Stand-in for the MoPub SDK's native request settings (com.mopub.nativeads.RequestParameters); it
// holds nothing, since the stand-in contacts no server.
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset { TEXT, MAIN_IMAGE }

    private RequestParameters() {
    }

    public static class Builder {
        public Builder keywords(String keywords) {
            return this;
        }

        public Builder userDataKeywords(String userDataKeywords) {
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
