// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The push ops: the push account (pushname and pushid) bound to each user, and the reports of
 * notices shown and tapped, counted by notice number. Each is printed to the log.
 */
class PushOps {
    static void register(AppServer s) {
        // user id -> "pushname:pushid"
        Map<String, String> accounts = new ConcurrentHashMap<>();
        // "display:NO" / "click:NO" -> count
        Map<String, Integer> reports = new ConcurrentHashMap<>();
        s.op("userbindpushaccount", r -> {
            Store.User user = r.needUser();
            if (r.get("pushid").isEmpty()) {
                throw new Reply.Failure("绑定失败");
            }
            accounts.put(user.id, r.get("pushname") + ":" + r.get("pushid"));
            AppServer.log("push account of user " + user.id + ": " + accounts.get(user.id));
            return "";
        });
        for (String kind : new String[]{"display", "click"}) {
            s.op("reportnotify" + kind, r -> {
                if (r.get("notifyno").isEmpty()) {
                    throw new Reply.Failure("no notifyno");
                }
                int n = reports.merge(kind + ":" + r.get("notifyno"), 1, Integer::sum);
                AppServer.log("notice " + r.get("notifyno") + " " + kind + " count: " + n);
                return "";
            });
        }
    }
}
