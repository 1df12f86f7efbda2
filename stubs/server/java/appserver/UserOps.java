// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ops of the user tab and the screens it opens: the user centre, profile editing with phone
 * codes, app update and customer-service info, feedback, the invite-code binding page and action
 * rewards.
 */
public class UserOps {
    /** Phone codes not used yet, by "phone:codetype". */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Feedback texts kept, by user id ("" for none). */
    public static final Map<String, List<String>> feedback = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    static void register(AppServer s) {
        Store store = s.store;
        codes.clear();
        feedback.clear();
        s.op("v5.getusercenterdata", r -> userCenter(store, r.user()));
        s.op("getuserupdateinfo", r -> r.needUser().toInfo());
        s.op("getphoneverifycode", r -> {
            String phone = r.get("phone");
            String type = r.get("codetype");
            if (!type.equals("3") && !type.equals("4")) {
                return Reply.fail(1, "验证码类型错误");
            }
            if (!phone.matches("\\d{6,15}")) {
                return Reply.fail(1, "手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + ":" + type, code);
            AppServer.log("verify code for " + phone + " (codetype " + type + "): " + code);
            return Reply.ok("", "验证码已发送");
        });
        s.op("userupdateinfo", r -> {
            // The screen's new password comes as a second userpass, which replaces the signed-in
            // one, so the user is known by id and device here.
            Store.User u = store.users.get(r.get("userid"));
            if (u == null || !u.deviceid.equals(r.get("deviceid"))) {
                return Reply.fail(1, "请先登录");
            }
            // The screen URL-encodes the values typed in it.
            String nickname = r.decoded("nickname");
            String phone = r.decoded("phone");
            String pass = r.decoded("userpass");
            if (nickname.isEmpty() || pass.isEmpty()) {
                return Reply.fail(1, "昵称和密码不能为空");
            }
            // An unchanged (or empty) phone needs no code; a new one needs the code sent to it.
            if (!phone.isEmpty() && !phone.equals(u.phone) && !useCode(phone, "3", r.decoded("verifycode"))) {
                return Reply.fail(1, "验证码错误");
            }
            u.nickname = nickname;
            u.phone = phone.isEmpty() ? u.phone : phone;
            u.pass = pass;
            return Reply.ok(u.toInfo(), "修改成功");
        });
        s.op("getappupdateinfo", r -> store.data("appupdate"));
        s.op("getappkefuinfo", r -> store.data("kefu"));
        s.op("userfeedback", r -> {
            String text = r.decoded("feedback");
            if (text.trim().isEmpty()) {
                return Reply.fail(1, "请填写反馈内容");
            }
            feedback.computeIfAbsent(r.get("userid"), k -> new ArrayList<>()).add(text);
            return Reply.ok("", "感谢您的反馈");
        });
        // The tips name the gold that binding gives each side (invite.json bindgift, see InviteOps).
        s.op("getbindinvitecodeinfo", r -> {
            r.needUser();
            JsonObject info = store.data("bindinvitecode").deepCopy().getAsJsonObject();
            info.addProperty("tips", info.get("tips").getAsString()
                    .replace("{bindgift}", store.data("invite").getAsJsonObject().get("bindgift").getAsString()));
            return info;
        });
        s.op("reportaction", r -> {
            if (r.get("actiontype").equals("5")) {
                return s.fuli.reportaction(r);
            }
            Store.User u = r.needUser();
            JsonElement action = store.data("reportaction").getAsJsonObject().get(r.get("actiontype"));
            if (action == null) {
                return Reply.fail(1, "未知的行为类型 " + r.get("actiontype"));
            }
            // The reward is added to the user's gold and its log; the answer says how much, and what to do next.
            JsonObject info = action.deepCopy().getAsJsonObject();
            MoneyOps.gold(u, info.get("daibi").getAsLong(), "看视频奖励");
            return info;
        });
    }

    /**
     * A code sent to this phone for this codetype; it is used up once it matches. Also for the
     * login ops (codetype 4).
     */
    public static boolean useCode(String phone, String codetype, String code) {
        return !code.isEmpty() && codes.remove(phone + ":" + codetype, code);
    }

    /** The tiles show the user's own gold, money (yuan) and reading minutes; none for no user. */
    private static JsonElement userCenter(Store store, Store.User u) {
        JsonObject page = store.data("usercenter").deepCopy().getAsJsonObject();
        JsonObject money = page.getAsJsonObject("moneydata");
        long gold = u == null ? 0 : u.gold;
        long cents = u == null ? 0 : u.money;
        long minutes = u == null ? 0 : u.readtime / 60;
        money.getAsJsonObject("data1").addProperty("datavalue", String.valueOf(gold));
        money.getAsJsonObject("data2").addProperty("datavalue", MoneyOps.yuan(cents));
        money.getAsJsonObject("data3").addProperty("datavalue", String.valueOf(minutes));
        return page;
    }
}
