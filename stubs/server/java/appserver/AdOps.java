package appserver;

import com.google.gson.JsonElement;
import com.ralbezo.core.booklib.bean.book.BookChapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad ops: clicks on the floating ads, counted by ad number (the ad settings and the float-ad
 * pool are answered by StartOps). Also the reader's chapter, as far as the ad tests need it.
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
        // Until the reader's own ops are merged: chapter "0" is the first one; the reader splits
        // paragraphs on CRLF.
        s.op("getbookchapterinfo", r -> {
            Store.Book book = store.book(r.get("bookid"));
            List<Store.Chapter> list = book.chapters;
            int i = 0;
            for (int k = 0; k < list.size(); k++) {
                i = list.get(k).id.equals(r.get("chapterid")) ? k : i;
            }
            BookChapter c = new BookChapter();
            c.setChapterID(list.get(i).id);
            c.setChapterTitle(list.get(i).title);
            c.setChapterContent(list.get(i).text.trim().replace("\n", "\r\n"));
            c.setPreChapterID(i > 0 ? list.get(i - 1).id : "0");
            c.setNextChapterID(i < list.size() - 1 ? list.get(i + 1).id : "0");
            c.setBookName(book.title);
            c.setReadSex(book.readsex);
            c.setIsVIP("0");
            c.setHasBuy("1");
            return c;
        });
    }
}
