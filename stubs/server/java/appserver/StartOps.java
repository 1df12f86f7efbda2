// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.google.gson.JsonElement;
import com.ralbezo.core.booklib.bean.UserLoginBean;

/**
 * The ops of the app's start: splash, silent login, the floating-ad pool, ad settings and the
 * exit screen.
 */
class StartOps {
    static void register(AppServer s) {
        Store store = s.store;
        // No splash in the data (JSON null) answers code 1, so the app falls back to the ad settings.
        s.op("getsplashinfo", r -> store.data("splash").isJsonNull() ? Reply.fail(1, "no splash") : store.data("splash"));
        s.op("getadinfo", r -> store.data("adinfo"));
        s.op("getexitadinfo", r -> store.data("exitad"));
        s.op("getrightfloatdata", r -> store.data("rightfloat"));
        // The login screens show the message (a third-party login sends quicklogin=1).
        s.op("userautologin", r -> Reply.ok(login(store, r.get("opensite"), r.get("openid"), r),
                r.get("quicklogin").equals("1") ? "登录成功" : ""));
    }

    /**
     * The same account (opensite and openid; a device for the guest login) always gets the same
     * user; a new account gets a new user. The names sent with a third-party login are kept.
     */
    static UserLoginBean login(Store store, String opensite, String openid, Req r) {
        if (openid.isEmpty()) {
            throw new Reply.Failure("登录失败");
        }
        Store.User user = store.accounts.computeIfAbsent(opensite + ":" + openid, k -> store.newUser());
        user.deviceid = r.get("deviceid");
        // The login screen URL-encodes these two (the other callers send them as they are).
        if (!r.get("nickname").isEmpty()) {
            user.nickname = r.decoded("nickname");
        }
        if (!r.get("headimg").isEmpty()) {
            user.headimg = r.decoded("headimg");
        }
        UserLoginBean bean = new UserLoginBean();
        bean.setUserInfo(user.toInfo());
        bean.setChangduSeconds("0");
        bean.setChangduURL("");
        return bean;
    }
}
