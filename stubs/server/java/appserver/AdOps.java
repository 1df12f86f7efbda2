// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad ops: clicks on the floating ads, counted by ad number (the ad settings and the float-ad
 * pool are answered by StartOps).
 */
public class AdOps {
    /** Clicks by adno since this server started. */
    public static final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    static void register(AppServer s) {
        Store store = s.store;
        clicks.clear();
        s.op("reportadclick", r -> {
            String adno = r.get("adno");
            for (JsonElement ad : store.data("rightfloat").getAsJsonArray()) {
                if (ad.getAsJsonObject().get("adno").getAsString().equals(adno)) {
                    return String.valueOf(clicks.merge(adno, 1, Integer::sum));
                }
            }
            throw new Reply.Failure("广告不存在");
        });
    }
}
