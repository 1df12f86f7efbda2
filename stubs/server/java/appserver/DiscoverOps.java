// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The discover feed: the books of the chosen read sex (0 = all), most read first, in the feed's four
 * book layouts, with the welfare web page as a picture item; and that page's link.
 */
class DiscoverOps {
    static void register(AppServer s) {
        s.op("getbookfeeds", r -> feeds(s, r));
    }

    private static List<Map<String, Object>> feeds(AppServer s, Req r) {
        String readsex = r.get("readsex");
        List<Store.Book> books = SearchOps.sorted(s.store, b -> readsex.isEmpty() || readsex.equals("0") || b.readsex.equals(readsex), "hot");
        List<Map<String, Object>> feeds = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            Store.Book b = books.get(i);
            // Types 1-4: text only, small picture, picture beside the text, three pictures.
            feeds.add(Reply.map("feedtype", String.valueOf(i % 4 + 1), "bookid", b.id, "feedtitle", b.title + "：" + b.intro,
                    "istop", i == 0 ? "1" : "0", "feedimage", b.cover,
                    "feedimage2", books.get((i + 1) % books.size()).cover, "feedimage3", books.get((i + 2) % books.size()).cover,
                    "author", b.author, "view", b.readcount + "人在读", "feedrecom", Reply.recom(b.title, "bookpage", "bookid=" + b.id)));
        }
        Store.User u = r.user();
        if (u != null) {
            feeds.add(Math.min(2, feeds.size()), Reply.map("feedtype", "5", "istop", "0", "feedimage", s.config.baseUrl + "img/banner.png",
                    "feedrecom", Reply.recom("福利活动", "openweb", webPage(s, u))));
        }
        return feeds;
    }

    /**
     * The welfare page's address for this user. The page passes the timestamp and token of its
     * address with each bridge call; the app checks the token as the MD5 of appkey, user id,
     * timestamp and app secret.
     */
    static String webPage(AppServer s, Store.User u) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = Md5Utility.md5_32_lower(s.config.appkey + u.id + timestamp + s.config.appsecret);
        return s.config.baseUrl + "page/welfare.html?timestamp=" + timestamp + "&token=" + token;
    }
}
