/*
 * Asks the Facebook Graph API for the signed-in user's profile fields using the current access
 * token and delivers the response asynchronously to the caller's callback.
 */
package com.ralbezo.core.booklib.net;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {

    private static final String ME_ENDPOINT = "/me";
    /**
     * 调用Facebook Graph API获取用户信息
     * @param callback
     */
    public static void makeUserRequest(GraphRequest.Callback callback){

        Bundle bundle = new Bundle();
        // Graph returns only the fields named here.
        bundle.putString("fields", "picture,name,id,email,permissions,gender");
        AccessToken accessToken =  AccessToken.getCurrentAccessToken();
        GraphRequest request = new GraphRequest(accessToken, ME_ENDPOINT, bundle, HttpMethod.GET,callback);
        request.executeAsync();
    }
}
