// Stand-in for the MoPub SDK's error codes (com.mopub.mobileads.MoPubErrorCode). The stand-in never
// fails, so it has none.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
