package appserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ops of the phone-code login: a code is made for a phone and printed to the log (as a text
 * message would bring it), and logging in with it signs in the phone's user. A code works once.
 * Third-party logins (opensite:openid) go through StartOps' userautologin.
 */
class LoginOps {
    static void register(AppServer s) {
        Store store = s.store;
        SecureRandom random = new SecureRandom();
        // "codetype:phone" -> the code last sent
        Map<String, String> codes = new ConcurrentHashMap<>();
        s.op("getphoneverifycode", r -> {
            String phone = r.get("phone");
            if (phone.isEmpty()) {
                throw new Reply.Failure("请输入手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.get("codetype") + ":" + phone, code);
            AppServer.log("verify code for " + phone + " (codetype " + r.get("codetype") + "): " + code);
            return Reply.ok("", "验证码已发送");
        });
        s.op("userlogin", r -> {
            if (!r.get("logintype").equals("4")) {
                throw new Reply.Failure("不支持的登录方式");
            }
            String phone = r.get("phone");
            String key = "4:" + phone;
            String code = codes.get(key);
            if (phone.isEmpty() || code == null || !code.equals(r.get("verifycode"))) {
                throw new Reply.Failure("验证码错误");
            }
            codes.remove(key);
            store.accounts.computeIfAbsent("phone:" + phone, k -> store.newUser()).phone = phone;
            return Reply.ok(StartOps.login(store, "phone", phone, r), "登录成功");
        });
    }
}
