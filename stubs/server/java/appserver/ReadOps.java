// Part of the stand-in for the app's server (stubs/server); see AppServer.
package appserver;

import com.ralbezo.core.booklib.bean.BookDownDataBean;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.bean.book.ChapterListItem;
import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's ops: chapters and the chapter list from the book's text files, the free download
 * (chapter texts AES-encrypted for the requesting device; ShelfOps takes the reading reports).
 * Chapter ids are the file numbers ("001.txt" is 1);
 * "0" stands for no chapter: the first one when asked for, none before the first. The last
 * chapter's next one is itself, so the reader stays on it (the app reads "0" as the first).
 */
class ReadOps {
    /** Chapters handed out by one free download; the rest are offered as the next batch. */
    static final int DOWN_BATCH = 2;

    static void register(AppServer s) {
        Store store = s.store;
        s.op("getbookchapterinfo", r -> {
            Store.Book book = store.book(r.get("bookid"));
            return chapter(book, index(book, r.get("chapterid")));
        });
        s.op("getbookchapterlist", r -> {
            Store.Book book = store.book(r.get("bookid"));
            List<ChapterListItem> items = new ArrayList<>();
            for (int i = 0; i < book.chapters.size(); i++) {
                ChapterListItem item = new ChapterListItem();
                item.setChapterID(id(book, i));
                item.setChapterTitle(book.chapters.get(i).title);
                item.setIsVip("0");
                items.add(item);
            }
            BookChapterList list = new BookChapterList();
            list.setBookID(book.id);
            list.setBookName(book.title);
            list.setBookImg(book.cover);
            list.setChapterList(items);
            list.setUpdateTime("");
            return list;
        });
        // The next batch after the last chapter this device cached.
        s.op("getbookdowndata", r -> {
            r.needUser();
            Store.Book book = store.book(r.get("bookid"));
            int from = r.getInt("lastcachechapterid", 0);
            List<String> ids = new ArrayList<>();
            for (int i = from; i < book.chapters.size() && ids.size() < DOWN_BATCH; i++) {
                ids.add(id(book, i));
            }
            BookDownDataBean bean = new BookDownDataBean();
            bean.setDownType(r.get("downmode"));
            bean.setDownFile("");
            bean.setChapterList(String.join(",", ids));
            bean.setLeftChapterCount(String.valueOf(Math.max(0, book.chapters.size() - from - ids.size())));
            return bean;
        });
        // Key as BookChapter.DecodeDownloadChapter derives it: the chapter id is the seed.
        s.op("getbookchapterdowninfo", r -> {
            Store.Book book = store.book(r.get("bookid"));
            BookChapter chapter = chapter(book, index(book, r.get("chapterid")));
            chapter.setChapterContent(Req.encrypt(chapter.getChapterContent(), key(chapter.getChapterID(), r.get("deviceid"))));
            return chapter;
        });
    }

    static String key(String seed, String deviceid) {
        return Md5Utility.md5_32_lower(Md5Utility.md5_32_lower(seed) + Md5Utility.md5_32_lower(deviceid));
    }

    /** The chapter's place in the book; "0" (or nothing) is the first chapter. */
    static int index(Store.Book book, String chapterid) {
        int number;
        try {
            number = chapterid.isEmpty() ? 0 : Integer.parseInt(chapterid);
        } catch (NumberFormatException e) {
            number = -1;
        }
        if (number < 0 || number > book.chapters.size() || book.chapters.isEmpty()) {
            throw new Reply.Failure("章节不存在");
        }
        return Math.max(number - 1, 0);
    }

    static String id(Store.Book book, int i) {
        return i < 0 || i >= book.chapters.size() ? "0" : String.valueOf(Integer.parseInt(book.chapters.get(i).id));
    }

    static BookChapter chapter(Store.Book book, int i) {
        Store.Chapter c = book.chapters.get(i);
        String text = String.join("\r\n", c.text.trim().split("\\s*\n\\s*"));
        BookChapter chapter = new BookChapter();
        chapter.setChapterID(id(book, i));
        chapter.setChapterTitle(c.title);
        chapter.setChapterContent(text);
        chapter.setChapterWordNum(String.valueOf(text.length()));
        chapter.setIsVIP("0");
        chapter.setHasBuy("0");
        chapter.setChapterMoney("0");
        chapter.setPreChapterID(id(book, i - 1));
        chapter.setNextChapterID(id(book, Math.min(i + 1, book.chapters.size() - 1)));
        chapter.setBookName(book.title);
        chapter.setBookImg(book.cover);
        chapter.setBookWordNum(String.valueOf(book.words));
        chapter.setReadSex(book.readsex);
        return chapter;
    }
}
