package com.ralbezo.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.ExitActivity;
import com.ralbezo.core.booklib.activity.RecomBookActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.ExitAdInfo;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.utility.LeDuUtility;
import com.ralbezo.core.booklib.utility.StringUtility;
import com.ralbezo.core.booklib.utility.TurnToActivityUtility;

import java.util.HashMap;

/**
 * Runs the actions that the server and the screens hand around as a BookShelfTopRecom (RecomOp and
 * OpPara), and opens the library's screens. The op names are defined here once; the server sends
 * the same ones.
 */
public class CommandHelper {
    /** Nothing to do. */
    public static final String OP_NONE = "none";
    /** Switches the home screen's tab; OpPara "index=N" counts from 0 (shelf, store, discover, welfare, user). */
    public static final String OP_CHANGETAB = "changetab";
    /**
     * Opens the reader; OpPara "bookid=&booktype=&bookname=&bookimg=[&chapterid=]". A book already on
     * the shelf keeps its reading progress unless a chapter is given.
     */
    public static final String OP_READBOOK = "readbook";
    /** Opens a book's page; OpPara "bookid=ID". */
    public static final String OP_BOOKPAGE = "bookpage";
    /** Opens the recommended-book popup, which fetches its book from the server. */
    public static final String OP_RECOMBOOK = "recombook";

    private Context ctx;
    /**
     * Gets the results of what this helper starts for the screen, such as a finished rewarded
     * video; may be null.
     */
    private Handler handler;
    private CustumApplication application;

    public CommandHelper(Context ctx, Handler handler) {
        this.ctx = ctx;
        this.handler = handler;
        this.application = (CustumApplication) ctx.getApplicationContext();
    }

    public void HandleOp(BookShelfTopRecom recom) {
        if (recom == null || StringUtility.isNullOrEmpty(recom.getRecomOp())) {
            return;
        }
        String op = recom.getRecomOp();
        String oppara = recom.getOpPara() == null ? "" : recom.getOpPara();
        HashMap<String, String> para = LeDuUtility.GetPara(oppara, "&");
        if (op.equalsIgnoreCase(OP_CHANGETAB)) {
            Intent intent = new Intent("android.intent.action.index.changetab");
            intent.putExtra("index", Integer.parseInt(LeDuUtility.GetParaValue(para, "index", "0")));
            ctx.sendBroadcast(intent);
        } else if (op.equalsIgnoreCase(OP_READBOOK)) {
            String bookid = LeDuUtility.GetParaValue(para, "bookid", "");
            TagBooksInfo info = TagBooksInfo.GetBookInfo(bookid);
            if (info == null) {
                info = new TagBooksInfo();
                info.setBookID(bookid);
                info.setBookType(LeDuUtility.GetParaValue(para, "booktype", ""));
                info.setBookTitle(LeDuUtility.GetParaValue(para, "bookname", ""));
                info.setBookImg(LeDuUtility.GetParaValue(para, "bookimg", ""));
            }
            String chapterid = LeDuUtility.GetParaValue(para, "chapterid", "");
            if (StringUtility.isNotNull(chapterid)) {
                info.setLastReadChapterID(chapterid);
                info.setLastReadPostion("0");
            }
            application.setToopenbookinfo(info);
            // The shelf re-sorts on return: the book moves to the front (the reader saves a new one).
            application.setBookshelfneedresort(true);
            ctx.startActivity(new Intent(ctx, ReadActivity.class));
        } else if (op.equalsIgnoreCase(OP_BOOKPAGE)) {
            ToBookPageActivity(LeDuUtility.GetParaValue(para, "bookid", ""));
        } else if (op.equalsIgnoreCase(OP_RECOMBOOK)) {
            ctx.startActivity(new Intent(ctx, RecomBookActivity.class));
        }
    }

    public void ToExitActivity(ExitAdInfo info) {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        TurnToActivityUtility.turnToActivty(ctx, intent, ExitActivity.class);
    }

    public void ToBookPageActivity(String bookid) {
        Intent intent = new Intent(ctx, BookPageActivity.class);
        intent.putExtra("bookid", bookid);
        ctx.startActivity(intent);
    }
}
