// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import static appserver.Reply.map;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.bean.store.RankBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

/**
 * The ops of search, rank, the class browser and the tag page. Categories are the reader sexes
 * ("1" boys, "2" girls); every list is ordered by a rank type and cut into pages, and a page with
 * no books answers code 1, so the app stops loading more. Keywords and tag names come URL-encoded
 * and may be in traditional characters (the app shows those to traditional-Chinese users); they
 * are matched as simplified.
 */
class SearchOps {
    /** Rank types: most read first, most words first. */
    static final String[][] RANKS = {{"hot", "人气榜", "读者最多的书"}, {"words", "字数榜", "字数最多的书"}};
    /** Word filters: wordtype, name, and the word counts it takes (from, below). */
    static final Object[][] WORDS = {{"1", "1800字以下", 0, 1800}, {"2", "1800字以上", 1800, Integer.MAX_VALUE}};

    static void register(AppServer s) {
        Store store = s.store;
        s.op("v5.getbooksearch", r -> {
            List<String> hotwords = sorted(store, b -> true, "hot").stream().limit(4).map(b -> b.title).collect(Collectors.toList());
            return map("hotwords", hotwords, "ranktypelist", ranks());
        });
        s.op("v5.getbooksearchresult", r -> {
            String keyword = ZhConverterUtil.toSimple(r.decoded("keyword").trim());
            return page(r, sorted(store, b -> !keyword.isEmpty() && (b.title.contains(keyword) || b.author.contains(keyword)), r.get("ranktype")));
        });
        s.op("v5.getbookrank", r -> map("category", List.of(map("categoryid", "1", "categoryname", "男生"),
                map("categoryid", "2", "categoryname", "女生")), "rank", ranks()));
        s.op("v5.getbookrankdata", r -> page(r, sorted(store, b -> b.readsex.equals(r.get("categoryid")), r.get("ranktype"))));
        s.op("v5.getbookclass", r -> {
            Map<String, Object> classes = new LinkedHashMap<>();
            for (Store.Book b : store.books) {
                if (b.readsex.equals(r.get("categoryid"))) {
                    classes.putIfAbsent(b.classid, map("classid", b.classid, "classname", b.classname));
                }
            }
            List<Object> word = new ArrayList<>();
            for (Object[] w : WORDS) {
                word.add(map("wordtype", w[0], "wordtypename", w[1]));
            }
            return map("classlist", new ArrayList<>(classes.values()), "word", word,
                    "end", List.of(map("endtype", "1", "endtypename", "连载"), map("endtype", "2", "endtypename", "完结")), "rank", ranks());
        });
        s.op("v5.getbookclassdata", r -> page(r, sorted(store, b -> b.readsex.equals(r.get("categoryid"))
                && (r.get("classid").equals("0") || b.classid.equals(r.get("classid")))
                && words(b, r.get("word"))
                && (r.get("end").equals("0") || r.get("end").equals(b.isend ? "2" : "1")), r.get("rank"))));
        s.op("v5.gettagindex", r -> {
            List<String> tags = tags(store);
            String tag = ZhConverterUtil.toSimple(r.decoded("tagname"));
            if (!tags.contains(tag)) {
                return Reply.fail(1, "没有这个标签");
            }
            return map("tagid", String.valueOf(tags.indexOf(tag) + 1), "ranktypelist", ranks());
        });
        s.op("v5.gettagbooklist", r -> {
            int index = r.getInt("tagid", 0) - 1;
            List<String> tags = tags(store);
            String tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
            return page(r, sorted(store, b -> b.tags.contains(tag), r.get("ranktype")));
        });
    }

    /** The tags of all books, each once, in the order they first appear; a tag's id is its place + 1. */
    static List<String> tags(Store store) {
        return store.books.stream().flatMap(b -> b.tags.stream()).distinct().collect(Collectors.toList());
    }

    /** Wordtype "0" takes every book; an unknown type takes none. */
    static boolean words(Store.Book b, String wordtype) {
        if (wordtype.equals("0")) {
            return true;
        }
        for (Object[] w : WORDS) {
            if (w[0].equals(wordtype)) {
                return b.words >= (int) w[2] && b.words < (int) w[3];
            }
        }
        return false;
    }

    /** The books that pass the filter, in the rank type's order (an unknown type: most read first). */
    static List<Store.Book> sorted(Store store, Predicate<Store.Book> filter, String ranktype) {
        ToIntFunction<Store.Book> key = ranktype.equals("words") ? b -> b.words : b -> b.readcount;
        return store.books.stream().filter(filter).sorted(Comparator.comparingInt(key).reversed()).collect(Collectors.toList());
    }

    /** Page pageindex (from 1) of pagesize books as {"booklist": [...]}; code 1 when it holds none. */
    static Object page(Req r, List<Store.Book> books) {
        List<Store.Book> page = MoneyOps.page(books, r);
        if (page.isEmpty()) {
            return Reply.fail(1, r.getInt("pageindex", 1) <= 1 ? "没有找到相关书籍" : "没有更多了");
        }
        List<BookInfo> list = new ArrayList<>();
        for (Store.Book b : page) {
            BookInfo info = new BookInfo();
            info.setBookid(b.id);
            info.setBookname(b.title);
            info.setBookimage(b.cover);
            info.setBookintro(b.intro);
            info.setWritername(b.author);
            info.setClassname(b.classname);
            info.setWordcnt(String.valueOf(b.words));
            info.setDisplaytext(b.author);
            list.add(info);
        }
        return map("booklist", list);
    }

    static List<RankBean> ranks() {
        List<RankBean> list = new ArrayList<>();
        for (String[] rank : RANKS) {
            RankBean bean = new RankBean();
            bean.setRanktype(rank[0]);
            bean.setRankname(rank[1]);
            bean.setRankdesc(rank[2]);
            list.add(bean);
        }
        return list;
    }
}
