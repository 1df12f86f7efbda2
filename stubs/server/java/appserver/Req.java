// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One decoded request: its op and its "k=v" parameters, after the sign is checked and the
 * encrypted form undone, as SignUtility.GetRequestParams makes them.
 */
public class Req {
    public final String op;
    public final Map<String, String> para;
    private final Store store;

    private Req(String op, Map<String, String> para, Store store) {
        this.op = op;
        this.para = para;
        this.store = store;
    }

    static Req decode(AppServer server, String req) throws Exception {
        if (req == null) {
            throw new Reply.Failure("no request");
        }
        Map<String, String> outer = parse(req, true);
        String op = outer.getOrDefault("op", "");
        String data = outer.getOrDefault("para", "");
        Config c = server.config;
        if (!c.appkey.equals(outer.get("appkey"))
                || !Md5Utility.md5_32_lower(op + c.appkey + outer.get("timestamp") + data + c.appsecret).equals(outer.get("sign"))) {
            throw new Reply.Failure("sign error");
        }
        if ("1".equals(outer.get("encrypt"))) {
            data = decrypt(data, Md5Utility.md5_32_lower(c.appsecret));
        }
        return new Req(op, parse(data, false), server.store);
    }

    /** AES/ECB/PKCS5Padding, key = the UTF-8 bytes of the password, Base64 text. */
    public static String decrypt(String base64, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static String encrypt(String text, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Splits "k=v&k2=v2"; the app URL-encodes only some inner values, which their readers decode, so only the outer ones are decoded. */
    static Map<String, String> parse(String query, boolean urlDecode) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(key, urlDecode ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
        }
        return map;
    }

    public String get(String key) {
        return para.getOrDefault(key, "");
    }

    /** A value the app URL-encoded inside its parameters (typed text, names), decoded. */
    public String decoded(String key) {
        return URLDecoder.decode(get(key), StandardCharsets.UTF_8);
    }

    public int getInt(String key, int fallback) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The signed-in user named by userid and userpass (sent URL-encoded), or null for none. */
    public Store.User user() {
        Store.User u = store.users.get(get("userid"));
        return u != null && u.pass.equals(decoded("userpass")) ? u : null;
    }

    /** The signed-in user; answers "please log in" when there is none. */
    public Store.User needUser() {
        Store.User u = user();
        if (u == null) {
            throw new Reply.Failure("请先登录");
        }
        return u;
    }
}
