// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

/**
 * The op of the phone-code login: the code that UserOps' getphoneverifycode made for the phone
 * (codetype 4) signs in the phone's user, once.
 * Third-party logins (opensite:openid) go through StartOps' userautologin.
 */
class LoginOps {
    static void register(AppServer s) {
        Store store = s.store;
        s.op("userlogin", r -> {
            if (!r.get("logintype").equals("4")) {
                throw new Reply.Failure("不支持的登录方式");
            }
            String phone = r.get("phone");
            if (phone.isEmpty() || !UserOps.useCode(phone, "4", r.get("verifycode"))) {
                throw new Reply.Failure("验证码错误");
            }
            store.accounts.computeIfAbsent("phone:" + phone, k -> store.newUser()).phone = phone;
            return Reply.ok(StartOps.login(store, "phone", phone, r), "登录成功");
        });
    }
}
