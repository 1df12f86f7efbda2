// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import static appserver.Reply.map;
import static appserver.Reply.recom;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The shelf and store ops: each user's server shelf (the books the user has read, last read
 * first; a new user starts with the two most-read books), the shelf's top data from the read-time
 * reports, the recommended-book popup, the store's modules and the book pages, all built from
 * the server's books.
 */
class ShelfOps {
    private final Store store;
    private final String base;
    /** Shelf per user id: book id to the last chapter read ("" when none), last read first. */
    private final Map<String, LinkedHashMap<String, String>> shelves = new ConcurrentHashMap<>();
    /** Read-time reports per user id: {epoch day, seconds}. */
    private final Map<String, List<long[]>> readtimes = new ConcurrentHashMap<>();
    /** How many popup books each user has been shown, so each refresh shows the next one. */
    private final Map<String, Integer> recomcount = new ConcurrentHashMap<>();

    private ShelfOps(AppServer s) {
        store = s.store;
        base = s.config.baseUrl;
    }

    static void register(AppServer s) {
        ShelfOps o = new ShelfOps(s);
        s.op("getbookshelfdata", o::shelfdata);
        s.op("getbookshelftopdata", o::topdata);
        s.op("getuserrecommendbook", o::recommendbook);
        s.op("v5.getbookstore", o::bookstore);
        s.op("getbookpage", o::bookpage);
        // The reader's reports (its GET "book" requests): a chapter read puts the book first on
        // the user's shelf and counts a read of the book; read time is added to the user's and
        // counts towards the shelf's "today" and "this week".
        s.op("userreportreadchapter", o::readchapter);
        s.op("userreportreadtime", o::readtime);
    }

    private Object readchapter(Req r) {
        LinkedHashMap<String, String> shelf = shelf(r.needUser());
        Store.Book book = store.book(r.get("bookid"));
        String bookid = book.id;
        synchronized (book) {
            book.readcount++;
        }
        synchronized (shelf) {
            LinkedHashMap<String, String> rest = new LinkedHashMap<>(shelf);
            rest.remove(bookid);
            shelf.clear();
            shelf.put(bookid, r.get("chapterid"));
            shelf.putAll(rest);
        }
        return "";
    }

    private Object readtime(Req r) {
        Store.User u = r.needUser();
        int seconds = r.getInt("readtime", 0);
        u.readtime += seconds;
        readtimes.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(new long[]{LocalDate.now().toEpochDay(), seconds});
        return "";
    }

    /**
     * The user's shelf (Type 0) and then one recommendation slot (Type 1), as TagBooksInfo reads it.
     * Before the silent login has answered, the app asks with no user: it gets a new user's shelf.
     */
    private Object shelfdata(Req r) {
        LinkedHashMap<String, String> shelf = shelf(r.user());
        List<Object> list = new ArrayList<>();
        synchronized (shelf) {
            for (Map.Entry<String, String> e : shelf.entrySet()) {
                Map<String, Object> item = shelfItem(store.book(e.getKey()), 0);
                item.put("LastReadChapterID", e.getValue());
                list.add(item);
            }
        }
        List<Store.Book> others = mostRead(b -> !shelf.containsKey(b.id));
        if (!others.isEmpty()) {
            list.add(shelfItem(others.get(0), 1));
        }
        return list;
    }

    private Object topdata(Req r) {
        long today = LocalDate.now().toEpochDay();
        long monday = LocalDate.now().with(DayOfWeek.MONDAY).toEpochDay();
        long todaysec = 0, weeksec = 0;
        Store.User u = r.user();
        for (long[] t : readtimes.getOrDefault(u == null ? "" : u.id, List.of())) {
            todaysec += t[0] == today ? t[1] : 0;
            weeksec += t[0] >= monday ? t[1] : 0;
        }
        return map("todayread", String.valueOf(todaysec / 60), "weekread", String.valueOf(weeksec / 60),
                "toprecom", recom("为你推荐一本好书", "recombook", ""), "toplist", new ArrayList<>(), "bookrecom", new ArrayList<>());
    }

    /** One book that is not on the user's shelf; each call gives the next one. */
    private Object recommendbook(Req r) {
        Store.User u = r.needUser();
        LinkedHashMap<String, String> shelf = shelf(u);
        List<Store.Book> books = mostRead(b -> !shelf.containsKey(b.id));
        if (books.isEmpty()) {
            books = mostRead(b -> true);
        }
        Store.Book b = books.get((recomcount.merge(u.id, 1, Integer::sum) - 1) % books.size());
        return List.of(map("BookID", b.id, "ClassName", b.classname, "BookTitle", b.title, "BookImg", b.cover,
                "BookWriter", b.author, "ViewCnt", String.valueOf(b.readcount), "BookIntro", b.intro,
                "TextNum", String.valueOf(b.words), "EndStatus", endstatus(b), "RecomText", "立即阅读",
                "BookType", "1", "BookPlusPara", ""));
    }

    /** The store's modules: banner, picture nav, and book lists by reads, newest and by channel. */
    private Object bookstore(Req r) {
        List<Store.Book> top = mostRead(b -> true);
        List<Store.Book> newest = new ArrayList<>(store.books);
        newest.sort(Comparator.comparing((Store.Book b) -> b.id).reversed());
        String channel = r.get("readsex").equals("2") ? "2" : "1";
        List<Object> banner = new ArrayList<>();
        for (Store.Book b : top.subList(0, Math.min(3, top.size()))) {
            banner.add(map("bookid", b.id, "image", b.cover, "text", b.title, "op", "bookpage", "oppara", "bookid=" + b.id));
        }
        banner.add(map("bookid", "", "image", base + "img/banner.png", "text", "去发现，看大家都在读什么", "op", "changetab", "oppara", "index=2"));
        List<Object> nav = List.of(
                map("text", "排行", "image", base + "img/cover1.png", "op", "rank", "oppara", ""),
                map("text", "男生", "image", base + "img/cover2.png", "op", "class", "oppara", "categoryid=1&readsex=1"),
                map("text", "女生", "image", base + "img/cover3.png", "op", "class", "oppara", "categoryid=2&readsex=2"),
                map("text", "搜索", "image", base + "img/cover4.png", "op", "search", "oppara", ""),
                map("text", "推荐", "image", base + "img/cover5.png", "op", "recombook", "oppara", ""));
        return List.of(
                map("displaymodule", "topimage", "modulename", "", "moduledata", banner),
                map("displaymodule", "picnav", "modulename", "", "moduledata", nav),
                module("bookliststyle1", "热门推荐", top.subList(0, Math.min(5, top.size())), recom("更多", "rank", "")),
                module("bookliststyle2", "新书上架", newest.subList(0, Math.min(8, newest.size())), recom("更多", "class", "categoryid=" + channel + "&readsex=" + channel)),
                module("bookliststyle3", "男生频道", mostRead(b -> b.readsex.equals("1")), recom("更多", "class", "categoryid=1&readsex=1")),
                module("bookliststyle3", "女生频道", mostRead(b -> b.readsex.equals("2")), recom("更多", "class", "categoryid=2&readsex=2")));
    }

    /**
     * A book's page: its data, first chapter, related books (same class or a shared tag first, then
     * the same channel), how many users have it on their shelf, the read op and the share link.
     */
    private Object bookpage(Req r) {
        Store.Book b = store.book(r.get("bookid"));
        Predicate<Store.Book> close = o -> o.classid.equals(b.classid) || o.tags.stream().anyMatch(b.tags::contains);
        List<Store.Book> related = mostRead(o -> !o.id.equals(b.id) && (close.test(o) || o.readsex.equals(b.readsex)));
        related.sort(Comparator.comparing(o -> !close.test(o)));
        List<Object> relatebook = related.subList(0, Math.min(4, related.size())).stream().map(this::bookInfo).collect(Collectors.toList());
        Store.Chapter first = b.chapters.isEmpty() ? new Store.Chapter() : b.chapters.get(0);
        Store.Chapter last = b.chapters.isEmpty() ? new Store.Chapter() : b.chapters.get(b.chapters.size() - 1);
        long updated = new File(store.dataDir, "books/" + b.id + "/" + last.id + ".txt").lastModified();
        long reading = shelves.values().stream().filter(s -> s.containsKey(b.id)).count();
        return map("bookname", b.title, "writername", b.author, "bookimage", b.cover, "wordcnt", wan(b.words),
                "renqi", String.valueOf(b.readcount), "reading", String.valueOf(reading), "bookintro", b.intro,
                "classid", b.classid, "classname", b.classname, "endstatus", endstatus(b),
                "lastchaptername", last.title, "lastchaptertime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(updated)),
                "firstchaptername", first.title, "firstchaptercontent", first.text,
                "bookrecom", recom("立即阅读", "readbook", "bookid=" + b.id + "&booktype=1&bookname=" + b.title + "&bookimg=" + b.cover),
                "relaterecom", recom("更多", "class", "categoryid=" + b.readsex + "&readsex=" + b.readsex + "&classid=" + b.classid),
                "tags", b.tags, "relatebook", relatebook,
                "sharelink", map("sharetitle", b.title, "sharedesc", b.intro, "shareimage", b.cover, "shareurl", base + "book/" + b.id));
    }

    /** The user's shelf; a new user's (and no user's) starts with the two most-read books. */
    private LinkedHashMap<String, String> shelf(Store.User u) {
        if (u == null) {
            return newShelf();
        }
        return shelves.computeIfAbsent(u.id, k -> newShelf());
    }

    private LinkedHashMap<String, String> newShelf() {
        LinkedHashMap<String, String> shelf = new LinkedHashMap<>();
        mostRead(b -> true).stream().limit(2).forEach(b -> shelf.put(b.id, ""));
        return shelf;
    }

    private List<Store.Book> mostRead(Predicate<Store.Book> filter) {
        return SearchOps.sorted(store, filter, "hot");
    }

    private Map<String, Object> shelfItem(Store.Book b, int type) {
        return map("BookID", b.id, "BookTitle", b.title, "BookImg", b.cover, "BookType", "1", "BookIntro", b.intro,
                "EndStatus", endstatus(b), "Type", type, "Typename", type == 1 ? "推荐" : "");
    }

    private Object module(String style, String name, List<Store.Book> books, Object more) {
        return map("displaymodule", style, "modulename", name,
                "moduledata", books.stream().map(this::bookInfo).collect(Collectors.toList()), "morerecom", more);
    }

    private Map<String, Object> bookInfo(Store.Book b) {
        return map("bookid", b.id, "bookname", b.title, "bookimage", b.cover, "bookintro", b.intro, "writername", b.author,
                "classname", b.classname, "wordcnt", wan(b.words), "displaytext", b.author);
    }

    private static String endstatus(Store.Book b) {
        return b.isend ? "完结" : "连载";
    }

    /** Words in units of ten thousand (万字), as the lists and the book page show them. */
    private static String wan(int words) {
        return String.format(Locale.ROOT, "%.2f", words / 10000.0);
    }
}
