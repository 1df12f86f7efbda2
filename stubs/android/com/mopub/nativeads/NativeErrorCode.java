// Stand-in for the MoPub SDK's native error codes (com.mopub.nativeads.NativeErrorCode). The
// stand-in never fails, so it has none.
package com.mopub.nativeads;

public enum NativeErrorCode {
}
