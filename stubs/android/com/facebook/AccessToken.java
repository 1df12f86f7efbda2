// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken). It carries the signed-in
// account, "id|name|email|gender|picture url or empty", which the Graph stand-in answers with.
package com.facebook;

public class AccessToken {
    private static AccessToken current = null;
    final String account;

    public AccessToken(String account) {
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
