package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.ChapterListStyle1Activity;
import com.ralbezo.core.booklib.activity.ChapterListStyle2Activity;
import com.ralbezo.core.booklib.activity.ChapterTurnActivity;
import com.ralbezo.core.booklib.activity.FeedBackActivity;
import com.ralbezo.core.booklib.activity.ReadSettingsActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.bean.BookShelfTopRecom;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.book.BookChapter;
import com.ralbezo.core.booklib.bean.book.BookChapterList;
import com.ralbezo.core.booklib.net.RetrofitClient;
import com.ralbezo.core.booklib.popup.FreeDownloadPopUp;
import com.ralbezo.core.booklib.popup.ReadMorePopUp;
import com.ralbezo.core.booklib.utility.Config;
import com.ralbezo.core.booklib.utility.DeviceUtility;
import com.ralbezo.core.booklib.utility.SignUtility;
import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.Req;
import appserver.Store;

/** The reader and its screens: chapters, progress, catalogues, free download, chapter turn, settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
    @Rule
    public final AppHost host = new AppHost();
    private final App app = (App) host.app;
    private Store.Book book;
    private Activity home;

    @Before
    public void setUp() {
        book = host.server.store.book("1001");
    }

    /** The start to Home, then the reader as readbook opens it. */
    private ReadActivity openReader(String chapter) throws Exception {
        home = host.home();
        return readbook(chapter);
    }

    /** Book 1001 opened from Home through the readbook op, as the shelf's tap does; waits for its text. */
    private ReadActivity readbook(String chapter) throws Exception {
        new CommandHelper(home, null).HandleOp(new BookShelfTopRecom("readbook",
                "bookid=1001&booktype=1&bookname=" + book.title + "&bookimg=" + book.cover + chapter));
        ReadActivity read = host.follow();
        assertTrue(host.waitFor(() -> paragraphs(read).length() > 0, 5000));
        return read;
    }

    /** The chapter's paragraphs as shown, one per line. */
    private static String paragraphs(ReadActivity read) {
        LinearLayout container = read.findViewById(R.id.read_container);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextView) {
                text.append(text.length() > 0 ? "\n" : "").append(((TextView) container.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    /** Chapter n's file text as the reader shows it here (traditional characters, one line per paragraph). */
    private String fileText(int n) {
        return app.converter.convert(app, book.chapters.get(n - 1).text.trim().replaceAll("\\s*\n\\s*", "\n"), 0);
    }

    private boolean shows(ReadActivity read, int n) throws InterruptedException {
        return host.waitFor(() -> paragraphs(read).equals(fileText(n)), 5000);
    }

    private void tapRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(list).performItemClick(position);
        host.idle();
    }

    /**
     * The start with the server's ad settings (fetched when the server has no splash; the ad splash
     * goes on to Home by itself), then book 1001 as in openReader. turninterval: every how many
     * chapters the chapter-turn screen comes.
     */
    private ReadActivity openReaderWithAds(String turninterval) throws Exception {
        host.server.store.data.put("splash", JsonNull.INSTANCE);
        JsonObject ads = host.server.store.data("adinfo").getAsJsonObject();
        ads.addProperty("chapterturninterval", turninterval);
        // Rewarded videos from one provider, so each run plays the same way.
        JsonObject rate = ads.getAsJsonObject("adprovider").getAsJsonObject("ratedetail").getAsJsonObject("videorate");
        for (String provider : new String[] {"fbad", "vungle", "mopub"}) {
            rate.addProperty(provider, "0");
        }
        host.launch(host.launcherIntent());
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        home = host.follow();
        return readbook("");
    }

    /** A full-screen ad came and went over the activity: the system pauses and resumes it. */
    private void coveredAndUncovered(Activity activity) {
        host.controller(activity).pause().resume();
        host.idle();
    }

    @Test
    public void nextAndPreviousChapterShowTheFilesAndCountAsReads() throws Exception {
        int before = book.readcount;
        ReadActivity read = openReader("");
        assertTrue(shows(read, 1));
        AppHost.screenshot(read, "reader");
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(shows(read, 2));
        assertEquals(app.converter.convert(app, book.chapters.get(1).title, 0),
                ((TextView) read.findViewById(R.id.read_chaptername)).getText().toString());
        host.click(read.findViewById(R.id.read_prechapter));
        assertTrue(shows(read, 1));
        // Each chapter shown is reported; the reports raise the book's count that ranks sort by.
        assertTrue(host.waitFor(() -> book.readcount == before + 3, 3000));
    }

    @Test
    public void progressIsKeptOnLeavingAndAChapterGivenToReadbookWins() throws Exception {
        int before = book.readcount;
        ReadActivity read = openReader("");
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(shows(read, 2));
        host.controller(read).pause().stop().destroy();
        assertEquals("2", TagBooksInfo.GetBookInfo("1001").getLastReadChapterID());

        // Opened again without a chapter: where the reader left off.
        read = readbook("");
        assertTrue(shows(read, 2));
        // A chapter named in the op (as the book page's catalogue sends it) goes before the progress.
        read = readbook("&chapterid=3");
        assertTrue(shows(read, 3));

        // 下一章 on the last chapter shows it again (its fifth read) and it stays the reading place.
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> book.readcount == before + 5, 3000));
        assertTrue(shows(read, 3));
        host.controller(read).pause().stop().destroy();
        assertEquals("3", TagBooksInfo.GetBookInfo("1001").getLastReadChapterID());
    }

    @Test
    public void catalogueTapLoadsThatChapter() throws Exception {
        ReadActivity read = openReader("");
        host.click(read.findViewById(R.id.tv_catalogue));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        ChapterListStyle1Activity list = host.follow();
        AppHost.screenshot(list, "reader-catalogue");
        tapRow(list.findViewById(R.id.listview), 2);
        assertTrue(list.isFinishing());
        assertTrue(shows(read, 3));
    }

    @Test
    public void freeDownloadAfterTheVideoDecodesChaptersThatThenReadOffline() throws Exception {
        ReadActivity read = openReaderWithAds("0");
        host.click(read.findViewById(R.id.tv_catalogue));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        ChapterListStyle1Activity list = host.follow();
        host.click(list.findViewById(R.id.popup_down));
        View popup = FreeDownloadPopUp.instance.getContentView();
        host.click(popup.findViewById(R.id.popup_video));
        coveredAndUncovered(list);
        // A batch of two chapters comes down; the third is offered next.
        assertTrue(host.waitFor(() -> FreeDownloadPopUp.instance != null && FreeDownloadPopUp.instance.isShowing(), 5000));
        assertEquals(app.getString(R.string.text_doanchapter_succeed), ShadowToast.getTextOfLatestToast());
        TextView offer = FreeDownloadPopUp.instance.getContentView().findViewById(R.id.popup_title_text1);
        assertEquals(app.getString(R.string.text_also) + "1" + app.getString(R.string.text_download_continue), offer.getText().toString());
        assertEquals("2", BookChapter.GetLastCacheChapterId(app, "1001"));
        host.click(FreeDownloadPopUp.instance.getContentView().findViewById(R.id.popup_cancel));
        host.back(list);

        // Network off and server gone: the catalogue comes from its cache, the chapter from the download.
        host.stop();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        host.click(read.findViewById(R.id.tv_catalogue));
        list = host.follow();
        tapRow(list.findViewById(R.id.listview), 1);
        assertTrue(shows(read, 2));
        // The download is kept as the server wrote it (simplified); a user who follows the system
        // still sees it converted after a settings change redraws the page.
        read.sendBroadcast(new Intent("android.intent.action.read.updateui"));
        host.idle();
        assertTrue(shows(read, 2));
    }

    @Test
    public void downloadKeyIsSeedAndDeviceAndOnlyThisDeviceDecodes() throws Exception {
        String text = book.chapters.get(0).text;
        String key = Md5Utility.md5_32_lower(Md5Utility.md5_32_lower("1") + Md5Utility.md5_32_lower(DeviceUtility.getIMEI(app)));
        assertEquals(text, BookChapter.DecodeDownloadChapter(app, Req.encrypt(text, key), "1"));
        // Another chapter's seed or another device's key does not give the text back.
        assertNotEquals(text, BookChapter.DecodeDownloadChapter(app, Req.encrypt(text, key), "2"));
        String other = Md5Utility.md5_32_lower(Md5Utility.md5_32_lower("1") + Md5Utility.md5_32_lower("another-device"));
        assertNotEquals(text, BookChapter.DecodeDownloadChapter(app, Req.encrypt(text, other), "1"));
        assertEquals("", BookChapter.DecodeDownloadChapter(app, "", "1"));
    }

    @Test
    public void bookPageCatalogueTapOpensTheReaderAtThatChapter() throws Exception {
        home = host.home();
        // The catalogue as the book page opens it, with the list the server gives for the book.
        String key = SignUtility.GetRequestParams(app, false, "getbookchapterlist", "bookid=1001");
        BookChapterList chapters = RetrofitClient.getInstance(app, false).getApi().getbookchapterlist(key, "1001").blockingFirst().getData();
        Intent intent = new Intent(home, ChapterListStyle2Activity.class).putExtra("bookid", "1001").putExtra("booktype", "1")
                .putExtra("bookname", book.title).putExtra("bookimg", book.cover).putExtra("info", chapters);
        ChapterListStyle2Activity list = host.launch(intent);
        AppHost.screenshot(list, "reader-bookpage-catalogue");
        tapRow(list.findViewById(R.id.listview), 1);
        assertTrue(list.isFinishing());
        ReadActivity read = host.follow();
        assertTrue(shows(read, 2));
    }

    @Test
    public void chapterTurnScreenCountsDownThenGoesOnOrRemovesAds() throws Exception {
        ReadActivity read = openReaderWithAds("1");
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        ChapterTurnActivity turn = host.follow();
        View goread = turn.findViewById(R.id.chapterturn_goread);
        assertFalse(goread.isEnabled());
        AppHost.screenshot(turn, "reader-chapterturn");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(goread.isEnabled());
        host.click(goread);
        assertTrue(turn.isFinishing());
        assertTrue(shows(read, 2));

        // The next turn: the video removes the ads for the next chapters, and reading goes on.
        host.click(read.findViewById(R.id.read_nextchapter));
        assertTrue(host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        turn = host.follow();
        host.click(turn.findViewById(R.id.chapterturn_removead));
        coveredAndUncovered(turn);
        assertTrue(turn.isFinishing());
        assertEquals(0, app.getFreechapters());
        coveredAndUncovered(read);
        assertTrue(shows(read, 3));
    }

    @Test
    public void moreMenuOpensTheBookPageAndTheComplaint() throws Exception {
        ReadActivity read = openReader("");
        host.click(read.findViewById(R.id.tv_right));
        host.click(ReadMorePopUp.instance.getContentView().findViewById(R.id.popup_intro));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("bookid"));

        host.click(read.findViewById(R.id.tv_right));
        host.click(ReadMorePopUp.instance.getContentView().findViewById(R.id.popup_tousu));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("bookid"));
    }

    @Test
    public void readSettingsFromTheMoreMenuAreKeptAndTheReaderRedraws() throws Exception {
        ReadActivity read = openReader("");
        host.click(read.findViewById(R.id.tv_right));
        host.click(ReadMorePopUp.instance.getContentView().findViewById(R.id.popup_setting));
        ReadSettingsActivity settings = host.follow();
        Config config = Config.getInstance();
        float size = config.getFontSize();
        host.click(settings.findViewById(R.id.readsettings_font_large));
        host.click(settings.findViewById(R.id.readsettings_theme_style4));
        ((SeekBar) settings.findViewById(R.id.readsettings_brightbar)).setProgress(60);
        AppHost.screenshot(settings, "reader-settings");
        assertEquals(size + 1, config.getFontSize(), 0);
        assertEquals(4, config.getBookBgType());
        assertEquals(0.6f, config.getLight(), 0.001);
        assertEquals(0.6f, settings.getWindow().getAttributes().screenBrightness, 0.001);

        // The reader redrew the chapter: larger type, night colours.
        LinearLayout container = read.findViewById(R.id.read_container);
        TextView first = (TextView) container.getChildAt(0);
        assertEquals(size + 1, first.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(app.getResources().getColor(R.color.color_959595), first.getCurrentTextColor());
        assertTrue(shows(read, 1));
        AppHost.screenshot(read, "reader-night");
    }
}
