// Stand-in for Google Play services' API error (com.google.android.gms.common.api.ApiException);
// its text is "<status code>: ", as in the real one.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode) {
        super(statusCode + ": ");
    }
}
