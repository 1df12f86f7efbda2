// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import static appserver.Reply.map;
import static appserver.Reply.recom;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The welfare centre's ops (data/fuli.json): the daily sign-in, which adds a day in a row and that
 * day's gold once a day and feeds the jackpot; the jackpot, divided among those with 7 days in a
 * row (reportaction actiontype 5); the tasks; the official-account list and invite records, paged.
 */
public class FuLiOps {
    /** One user's sign-in: days in a row and the date of the last one. */
    public static class Sign {
        public int days;
        public LocalDate last;
    }

    /** Sign-ins by user id. */
    public final Map<String, Sign> signs = new ConcurrentHashMap<>();
    private final AppServer server;
    private final JsonObject data;
    private final List<JsonElement> winners = new ArrayList<>();
    private long jackpot;

    private FuLiOps(AppServer server) {
        this.server = server;
        this.data = server.store.data("fuli").getAsJsonObject();
        JsonObject pot = data.getAsJsonObject("jackpot");
        jackpot = pot.get("start").getAsLong();
        pot.getAsJsonArray("winners").forEach(winners::add);
    }

    static FuLiOps register(AppServer s) {
        FuLiOps ops = new FuLiOps(s);
        s.op("getfuliindex", r -> ops.index(r.needUser()));
        s.op("getuserqiandaodata", r -> ops.signin(r.needUser()));
        s.op("getuserqiandaoresult", r -> ops.signResult(r.needUser()));
        s.op("getuserjackpotinfo", r -> ops.jackpotInfo(r.needUser()));
        s.op("getusergzhtask", ops::gzhtask);
        s.op("getgzhsubscribeinfo", r -> ops.subscribe(r.needUser()));
        return ops;
    }

    /** Days in a row as of today: a streak not continued yesterday or today is over. */
    private int days(Store.User u) {
        Sign sign = signs.get(u.id);
        return sign == null || sign.last.isBefore(LocalDate.now().minusDays(1)) ? 0 : sign.days;
    }

    private boolean signedToday(Store.User u) {
        Sign sign = signs.get(u.id);
        return sign != null && sign.last.equals(LocalDate.now());
    }

    /** The gold of the Nth day in a row; the 7 days repeat. */
    private long gift(int day) {
        JsonArray gifts = data.getAsJsonArray("daygifts");
        return gifts.get((day - 1) % gifts.size()).getAsLong();
    }

    /** Signs the user in for today, once a day: adds a day and its gold, and feeds the jackpot. */
    private synchronized long sign(Store.User u) {
        if (signedToday(u)) {
            throw new Reply.Failure("今天已经签到过了");
        }
        int days = days(u) + 1;
        Sign sign = signs.computeIfAbsent(u.id, k -> new Sign());
        sign.days = days;
        sign.last = LocalDate.now();
        long gift = gift(days);
        MoneyOps.gold(u, gift, "签到奖励");
        jackpot += data.getAsJsonObject("jackpot").get("persign").getAsLong();
        return gift;
    }

    private Object signin(Store.User u) {
        long gift = sign(u);
        int days = days(u);
        List<Object> daydata = new ArrayList<>();
        int done = (days - 1) % 7 + 1;
        for (int d = 1; d <= 7; d++) {
            daydata.add(map("day", "第" + d + "天", "gift", String.valueOf(gift(d)), "status", d <= done ? "1" : "0"));
        }
        return Reply.ok(map("signdays", String.valueOf(days), "todaysign", "1", "bigdays", "7",
                "todaygift", String.valueOf(gift), "tomorrowgift", String.valueOf(gift(days + 1)),
                "daydata", daydata, "rule", "每天签到一次，连续签到金币更多"), "签到成功，金币+" + gift);
    }

    private Object signResult(Store.User u) {
        long gift = sign(u);
        return Reply.ok(reward(gift, days(u) >= 7 ? "已连续签到7天，可以瓜分奖池了" : "已连续签到" + days(u) + "天，满7天可瓜分奖池"), "签到成功");
    }

    /** reportaction actiontype 5, dividing the jackpot; UserOps' reportaction hands that type here. */
    public Object reportaction(Req r) {
        return divide(r.needUser());
    }

    private synchronized Object divide(Store.User u) {
        if (days(u) < 7) {
            return Reply.fail(1, "连续签到满7天才能瓜分奖池");
        }
        long sharers = 0;
        for (Map.Entry<String, Sign> e : signs.entrySet()) {
            Store.User other = server.store.users.get(e.getKey());
            if (other != null && days(other) >= 7) {
                sharers++;
            }
        }
        long share = jackpot / sharers;
        jackpot -= share;
        MoneyOps.gold(u, share, "瓜分奖池");
        signs.get(u.id).days = 0;
        JsonObject winner = new JsonObject();
        winner.addProperty("nickname", u.nickname);
        winner.addProperty("headimg", u.headimg);
        winner.addProperty("jacknum", String.valueOf(share));
        winners.add(winner);
        return Reply.ok(reward(share, "奖池已瓜分，继续签到赢下一轮"), "瓜分成功");
    }

    /** The reward page's data (ReportActionInfo) for gold just given. */
    private Map<String, Object> reward(long gold, String text) {
        return map("daibi", String.valueOf(gold), "userdaili", "0",
                "recomaction", map("recomtext", text, "recom", recom("去福利中心", "fuli", "")),
                "actionlist", List.of(recom("关注公众号领金币", "gzhlist", ""), recom("邀请好友助力", "zhuli", "")));
    }

    private synchronized Object jackpotInfo(Store.User u) {
        int days = Math.min(days(u), 7);
        List<JsonElement> list = new ArrayList<>(winners);
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("jacknum").getAsLong(), a.getAsJsonObject().get("jacknum").getAsLong()));
        return map("signjackpot", String.valueOf(jackpot), "jackpotunit", data.getAsJsonObject("jackpot").get("unit").getAsString(),
                "todaysign", signedToday(u) ? "1" : "0", "signdays", String.valueOf(days),
                "tips", days >= 7 ? "已连续签到7天，快来瓜分奖池" : "再签到" + (7 - days) + "天即可瓜分奖池", "jacklist", list);
    }

    private Object index(Store.User u) {
        int days = days(u);
        boolean signed = signedToday(u);
        List<Object> readgift = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("readgift")) {
            JsonObject g = e.getAsJsonObject();
            readgift.add(map("readtime", g.get("minutes").getAsString() + "分钟", "readgift", g.get("gift").getAsString(), "status", "0"));
        }
        JsonObject luck = data.getAsJsonObject("luck");
        String pot = "奖池" + jackpot + data.getAsJsonObject("jackpot").get("unit").getAsString();
        List<Object> tasks = List.of(
                task("每日签到", "+" + gift(days + 1), signed ? "明天签到可得" : "今天签到可得", signed ? "已完成" : "去签到", "guafengold"),
                task("签到瓜分", pot, "连续签到7天瓜分奖池，已签" + Math.min(days, 7) + "天", days >= 7 ? "去瓜分" : "去签到", "guafengold"),
                task("关注公众号", "+" + data.getAsJsonObject("gzh").get("gift").getAsString(), "关注推荐的公众号", "去关注", "gzhlist"),
                task("好友助力", "+" + data.getAsJsonObject("gzh").get("gift").getAsString(), "好友扫码关注公众号", "去邀请", "zhuli"));
        return map("jinbi", String.valueOf(u.gold), "tixianrate", data.get("tixianrate").getAsString(),
                "topright", data.get("topright").getAsString(),
                "signinfo", map("signdays", String.valueOf(days), "todaysign", signed ? "1" : "0", "signjackpot", pot),
                "lucktext", luck.get("text").getAsString(), "luckrecom", luck.get("recom"),
                "todayread", "阅读领金币", "readgift", readgift, "inviteuser", data.get("inviteuser"),
                "bannerdata", data.get("bannerdata"), "tasklist", tasks, "picnav", data.get("picnav"));
    }

    /** listtype 3: the official accounts, listtype 4: the invite records; a page past the end has none. */
    private Object gzhtask(Req r) {
        Store.User u = r.needUser();
        JsonObject gzh = data.getAsJsonObject("gzh");
        if (r.get("listtype").equals("4")) {
            List<JsonElement> records = page(data.getAsJsonArray("inviterecords"), r);
            return records.isEmpty() ? Reply.fail(1, "没有更多记录了") : records;
        }
        if (!r.get("listtype").equals("3")) {
            return Reply.fail(1, "未知的列表");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : page(gzh.getAsJsonArray("accounts"), r)) {
            JsonObject a = e.getAsJsonObject();
            String name = a.get("gzhname").getAsString();
            rows.add(map("gzhid", a.get("gzhid").getAsString(), "gzhname", name, "gzhintro", a.get("gzhintro").getAsString(),
                    "gzhimage", "", "gzhstatus", "0", "gzhgift", gzh.get("gift").getAsString(),
                    "ownrecom", recom("关注", "copy", "text=" + name), "friendrecom", recom("邀请好友", "zhuli", "")));
        }
        return rows.isEmpty() ? Reply.ok(null) : map("topbanner", gzh.get("topbanner").getAsString(),
                "toprecom", recom("好友助力", "zhuli", ""), "gzhdata", rows, "helprecom", recom("活动规则", "openweb", DiscoverOps.webPage(server, u)));
    }

    private Object subscribe(Store.User u) {
        JsonObject sub = data.getAsJsonObject("subscribe");
        return map("qrcode", sub.get("qrcode").getAsString(),
                "gzhdata", sub.get("text").getAsString() + "已有" + data.getAsJsonArray("inviterecords").size() + "条助力记录。",
                "helprecom", recom("活动秘籍", "openweb", DiscoverOps.webPage(server, u)));
    }

    private static List<JsonElement> page(JsonArray all, Req r) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        return MoneyOps.page(list, r);
    }

    private static Map<String, Object> task(String title, String gift, String intro, String btntext, String op) {
        return map("title", title, "gift", gift, "intro", intro, "btntext", btntext, "recom", recom(title, op, ""));
    }

}
