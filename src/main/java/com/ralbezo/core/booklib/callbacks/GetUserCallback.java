/*
 * Turns a Facebook GraphRequest callback into a simpler listener. The constructor wraps the
 * listener, getCallback hands the wrapped callback to whoever builds the request, and each
 * response is converted to a UserFaceBook, or to null, before the listener runs.
 */
package com.ralbezo.core.booklib.callbacks;

import android.net.Uri;

import com.ralbezo.core.booklib.bean.UserFaceBook;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * 把 Facebook /me 请求的结果读成 UserFaceBook 交给 IGetUserResponse；读不到用户时交 null
 */
public class GetUserCallback {

    public interface IGetUserResponse {
        void onCompleted(UserFaceBook user);
    }

    private final GraphRequest.Callback callback;

    public GetUserCallback(final IGetUserResponse response) {
        this.callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                // A response without a JSON body reaches jsonToUser as null, so the listener
                // receives null instead of a user.
                response.onCompleted(jsonToUser(graphResponse.getJSONObject()));
            }
        };
    }

    public GraphRequest.Callback getCallback() {
        return callback;
    }

    /**
     * 头像在 picture.data.url
     */
    private UserFaceBook jsonToUser(JSONObject user) {
        if (user == null || !user.has("id")) {
            return null;
        }
        Uri picture = null;
        // Both nesting levels are optional: a missing picture or data object, or an empty url,
        // leaves picture null instead of parsing an empty Uri.
        JSONObject data = user.optJSONObject("picture") == null ? null : user.optJSONObject("picture").optJSONObject("data");
        if (data != null && data.optString("url").length() > 0) {
            picture = Uri.parse(data.optString("url"));
        }
        return new UserFaceBook(user.optString("id"), user.optString("name"), picture);
    }
}
