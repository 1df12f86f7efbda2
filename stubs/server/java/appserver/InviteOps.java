// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralbezo.core.booklib.bean.AppFaceToFaceInfoBean;
import com.ralbezo.core.booklib.bean.InviteIndexBean;
import com.ralbezo.core.booklib.bean.RefererUserGiftLog;
import com.ralbezo.core.booklib.bean.RefererUserLogInfo;
import com.ralbezo.core.booklib.bean.ReportActionInfo;
import com.ralbezo.core.booklib.bean.StepDataInfo;
import com.ralbezo.core.booklib.bean.UserListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The invite ops: each user's invite code, binding a user to the code's owner (once; the owner
 * and the user each get the gold in data/invite.json), the owner's friends with their progress,
 * and the gifts the friends brought.
 */
class InviteOps {
    /** The gold log's reason for the user's own gift on binding, which is not gold earned. */
    private static final String BOUND = "绑定邀请码";
    /** Per user id: own code; per code: the owner; per friend: the owner and the time of binding. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Store.User> owners = new ConcurrentHashMap<>();
    private final Map<String, Store.User> referrers = new ConcurrentHashMap<>();
    private final Map<String, String> bindtimes = new ConcurrentHashMap<>();
    /** Per owner: the friends and the gifts they brought, newest first. */
    private final Map<String, List<Store.User>> friends = new ConcurrentHashMap<>();
    private final Map<String, List<RefererUserGiftLog>> gifts = new ConcurrentHashMap<>();
    /** Gold each friend brought to the owner. */
    private final Map<String, Long> brought = new ConcurrentHashMap<>();
    private final Store store;
    private final Random random = new Random();

    private InviteOps(Store store) {
        this.store = store;
    }

    static void register(AppServer s) {
        InviteOps m = new InviteOps(s.store);
        s.op("getinviteindex", r -> m.index(r.needUser()));
        s.op("getappfacetofaceinfo", r -> m.faceToFace(r.needUser()));
        s.op("userbindinvitecode", m::bind);
        s.op("getrefereruserlog", m::friends);
        s.op("getrefererusergiftlog", r -> MoneyOps.page(m.gifts.getOrDefault(r.needUser().id, new ArrayList<>()), r));
    }

    private JsonObject data() {
        return store.data("invite").getAsJsonObject();
    }

    /** A page of invite.json whose share link carries the user's code, for the friend to fill in. */
    private JsonObject page(String name, Store.User u) {
        JsonObject page = data().getAsJsonObject(name).deepCopy();
        JsonObject link = page.getAsJsonObject("sharelink");
        link.addProperty("shareurl", link.get("shareurl").getAsString() + "?code=" + code(u));
        return page;
    }

    /** The user's code, made on first use: six letters and digits that no one else has. */
    private synchronized String code(Store.User u) {
        return codes.computeIfAbsent(u.id, k -> {
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                }
                code = b.toString();
            } while (owners.containsKey(code));
            owners.put(code, u);
            return code;
        });
    }

    private InviteIndexBean index(Store.User u) {
        InviteIndexBean info = new Gson().fromJson(page("index", u), InviteIndexBean.class);
        info.setUsercode(code(u));
        info.setInvitecnt(String.valueOf(friends.getOrDefault(u.id, new ArrayList<>()).size()));
        // The marquee: the fixed lines, then who bound a friend lately.
        List<String> news = new ArrayList<>(info.getTopnews());
        synchronized (MoneyOps.class) {
            for (List<RefererUserGiftLog> list : gifts.values()) {
                for (RefererUserGiftLog g : list.subList(0, Math.min(list.size(), 3))) {
                    news.add(g.getNickname() + " 成为好友，邀请人获得" + g.getGiftnum() + g.getGiftunit());
                }
            }
        }
        info.setTopnews(news);
        return info;
    }

    private AppFaceToFaceInfoBean faceToFace(Store.User u) {
        AppFaceToFaceInfoBean info = new Gson().fromJson(page("facetoface", u), AppFaceToFaceInfoBean.class);
        info.setUsercode(code(u));
        return info;
    }

    private Object bind(Req r) {
        Store.User u = r.needUser();
        String code = r.get("invitecode").trim().toUpperCase();
        long gift = data().get("bindgift").getAsLong();
        synchronized (MoneyOps.class) {
            Store.User owner = owners.get(code);
            if (code.isEmpty()) {
                return Reply.fail(1, "请输入邀请码");
            } else if (referrers.containsKey(u.id)) {
                return Reply.fail(1, "您已经绑定过邀请码");
            } else if (owner == null) {
                return Reply.fail(1, "邀请码不存在");
            } else if (owner == u) {
                return Reply.fail(1, "不能绑定自己的邀请码");
            }
            referrers.put(u.id, owner);
            bindtimes.put(u.id, MoneyOps.now());
            friends.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(0, u);
            MoneyOps.gold(owner, gift, "邀请好友 " + u.nickname);
            MoneyOps.gold(u, gift, BOUND);
            brought.merge(u.id, gift, Long::sum);
            RefererUserGiftLog g = new RefererUserGiftLog();
            g.setHeadimg(u.headimg);
            g.setNickname(u.nickname);
            g.setGiftreason("好友绑定了您的邀请码");
            g.setGiftunit("金币");
            g.setGiftnum(String.valueOf(gift));
            g.setLogtime(bindtimes.get(u.id));
            gifts.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(0, g);
        }
        return Reply.ok(new ReportActionInfo(), "绑定成功");
    }

    /**
     * A page of the user's friends with the four steps: registered, bound, earned gold (a gold log
     * line that is a gain, other than the binding gift), withdrew (a withdrawal in the money log).
     * A page past the end answers a non-zero code, which the screen reads as "no more".
     */
    private Object friends(Req r) {
        Store.User u = r.needUser();
        List<UserListInfo> list = new ArrayList<>();
        for (Store.User f : MoneyOps.page(friends.getOrDefault(u.id, new ArrayList<>()), r)) {
            UserListInfo item = new UserListInfo();
            item.setNickname(f.nickname);
            item.setHeadimg(f.headimg);
            item.setRegistertime(bindtimes.get(f.id));
            item.setTotalreward(brought.getOrDefault(f.id, 0L) + "金币");
            boolean earned = f.goldlog.stream().anyMatch(l -> "1".equals(l.getChangetype()) && !BOUND.equals(l.getChangereason()));
            boolean withdrew = f.moneylog.stream().anyMatch(l -> "2".equals(l.getDatatype()));
            List<StepDataInfo> steps = new ArrayList<>();
            for (boolean done : new boolean[] {true, true, earned, withdrew}) {
                StepDataInfo step = new StepDataInfo();
                step.setText(done ? "已完成" : "未完成");
                step.setColor(done ? "#f96d13" : "#999999");
                steps.add(step);
            }
            item.setStepdata(steps);
            list.add(item);
        }
        if (list.isEmpty()) {
            return Reply.fail(1, "没有更多好友了");
        }
        RefererUserLogInfo info = new RefererUserLogInfo();
        info.setStep(new Gson().fromJson(data().get("friendsteps"), new TypeToken<List<String>>() {}.getType()));
        info.setUserlist(list);
        return info;
    }
}
