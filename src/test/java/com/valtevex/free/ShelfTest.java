/*
 * Robolectric tests that drive the app's shelf and store screens through the AppHost rule. Each
 * test starts from host.home(), takes answers from the host's fake server (host.server.op replaces
 * an op's reply, host.server.store holds its books) and follows each started activity with
 * host.follow(). The shelf's local store is read and written directly through TagBooksInfo's
 * static methods, both to set up state the reader would save and to check what a screen stored.
 * Screen texts go through host.tw on both sides of a comparison. The helpers at the end build
 * module and item maps shaped like the server's, build shelf rows, and read book ids back from a
 * grid's adapter.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralbezo.core.R;
import com.ralbezo.core.base.CommandHelper;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.RankActivity;
import com.ralbezo.core.booklib.activity.ShareActivity;
import com.ralbezo.core.booklib.activity.read.ReadActivity;
import com.ralbezo.core.booklib.bean.TagBooksInfo;
import com.ralbezo.core.booklib.bean.UserInfo;
import com.ralbezo.core.booklib.fragment.BookShelfFragment;
import com.ralbezo.core.booklib.fragment.BookStoreFragment;
import com.ralbezo.core.booklib.popup.BookShelfManagePopUp;
import com.ralbezo.core.booklib.utility.db.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The shelf tab, manage and delete, the recommended-book popup, the store tab, the book page and share. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * JUnit makes a new instance for each test, so this is the running test's host app; it is cast
     * to App for the shelf accessors the tests use (getToopenbookinfo, setBookshelfneedrefresh,
     * SetUserInfo).
     */
    private final App app = (App) host.app;

    @Test
    public void shelfStoresTheServerShelfAndPutsABookReadFirst() throws Exception {
        HomeActivity home = host.home();
        GridView grid = AppHost.fragment(home, BookShelfFragment.class).getView().findViewById(R.id.gridview);
        // Three entries: the two books of the server shelf plus the recommendation slot, waited
        // for up to 5000 ms because the shelf loads from the server.
        assertTrue(host.waitFor(() -> grid.getCount() == 3, 5000));
        // A new user's server shelf (the two most-read books) is stored; a recommendation slot follows.
        assertEquals(List.of("1004", "1002"), ids(TagBooksInfo.GetBookInfoList(0)));
        // The grid shows the stored books in their stored order and appends the recommended book
        // 1006 as the last slot.
        assertEquals(List.of("1004", "1002", "1006"), ids(shown(grid)));
        assertTrue(AppHost.visibleTexts(home).containsAll(List.of(host.tw("雾城谜案"), host.tw("星海远航"), host.tw("月下花园"), host.tw("推荐"))));

        // The slot opens the reader, which stores the book when it stops (ReadActivity.onStop, its
        // own issue); back on the shelf the book comes first.
        host.clickItem(grid, 2);
        // getNextStartedActivity removes the intent it returns, so later checks see only
        // activities started afterwards.
        assertEquals(ReadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The book chosen by the slot is held on the App as the book to open; the test reads it
        // there.
        TagBooksInfo read = app.getToopenbookinfo();
        assertEquals("1006", read.getBookID());
        // These three steps save the progress a reader's stop would save: a chapter and the
        // current date, written by Update.
        read.setLastReadChapterID("001");
        read.setLastReadDate(new Date());
        TagBooksInfo.Update(read);
        // On return the shelf reloads from the store; 1006 now has the newest read date and sorts
        // ahead of the two books that have none.
        host.returnTo(home);
        assertEquals("1006", ((TagBooksInfo) grid.getAdapter().getItem(0)).getBookID());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void recommendationSlotShowsTheFinishedIconOnlyForAFinishedBook() throws Exception {
        // The most-read book off the shelf is recommended: first a finished one, then a serial one.
        host.server.store.book("1006").readcount = 100;
        HomeActivity home = host.home();
        GridView grid = AppHost.fragment(home, BookShelfFragment.class).getView().findViewById(R.id.gridview);
        assertTrue(host.waitFor(() -> grid.getCount() == 3, 5000));
        assertEquals("1001", ((TagBooksInfo) grid.getAdapter().getItem(2)).getBookID());
        // With 1006 at a read count of 100, the most-read book off the shelf is 1001, a finished
        // book, so its slot has a state icon.
        assertNotNull(state(grid, 2));
        // At 190 reads 1006 overtakes 1001; the refresh flag makes the return to home fetch the
        // recommendation again.
        host.server.store.book("1006").readcount = 190;
        app.setBookshelfneedrefresh(true);
        host.returnTo(home);
        assertTrue(host.waitFor(() -> "1006".equals(((TagBooksInfo) grid.getAdapter().getItem(2)).getBookID()), 5000));
        // 1006 is still being written, so the slot's state image has no drawable.
        assertNull(state(grid, 2));
    }

    @Test
    public void manageScreenOfAnEmptyShelfSelectsNothing() throws Exception {
        // A new account whose server shelf is empty and holds no recommendation either.
        host.server.op("getbookshelfdata", r -> List.of());
        HomeActivity home = host.home();
        host.click(home.findViewById(R.id.bookshelf_manage));
        // The manage popup is reached through its static instance, since it is not an activity
        // that follow() could return.
        host.click(BookShelfManagePopUp.instance.getContentView().findViewById(R.id.popup_manage));
        Activity manage = host.follow();
        host.click(manage.findViewById(R.id.manage_all));
        assertEquals(0, ((GridView) manage.findViewById(R.id.gridview)).getCount());
        // On a grid of zero entries, select-all still switches its label to the all-selected text.
        assertEquals(manage.getString(R.string.all_selected_text), AppHost.text(manage, R.id.manage_all));
    }

    @Test
    public void deletedBookIsGoneFromTheStoreAndTheShelfUntilTheNextLogin() throws Exception {
        HomeActivity home = host.home();
        GridView grid = AppHost.fragment(home, BookShelfFragment.class).getView().findViewById(R.id.gridview);
        assertTrue(host.waitFor(() -> grid.getCount() == 3, 5000));
        host.click(home.findViewById(R.id.bookshelf_manage));
        host.click(BookShelfManagePopUp.instance.getContentView().findViewById(R.id.popup_manage));
        Activity manage = host.follow();
        GridView picks = manage.findViewById(R.id.gridview);
        // The manage screen lists only the two stored books; the recommendation slot is not
        // offered for deletion.
        assertEquals(2, picks.getCount());
        host.clickItem(picks, 0);
        host.click(manage.findViewById(R.id.manage_delete_ll));
        Activity confirm = host.follow();
        // The confirmation text counts the selected books, here one.
        assertTrue(AppHost.visibleTexts(confirm).contains("确定从书架删除这 1 本书吗？"));
        host.click(confirm.findViewById(R.id.delete_confirm));

        assertTrue(confirm.isFinishing());
        // The deletion reaches the local store, not just the screens.
        assertNull(TagBooksInfo.GetBookInfo("1004"));
        assertEquals(1, picks.getCount());
        assertEquals(List.of("1002", "1006"), ids(shown(grid)));
        // A refresh from the server does not bring it back; a login stores the account's server shelf again.
        app.setBookshelfneedrefresh(true);
        host.returnTo(home);
        // Returning to home consumes the refresh flag.
        assertFalse(app.getBookshelfneedrefresh());
        // After a 1000 ms wait for the server's answer, the refresh has still not brought 1004
        // back.
        host.waitFor(() -> false, 1000);
        assertEquals(List.of("1002", "1006"), ids(shown(grid)));
        // The login broadcast makes the shelf store the account's server shelf again, so 1004
        // returns in first place.
        home.sendBroadcast(new Intent("android.intent.action.userloginsuccess"));
        assertTrue(host.waitFor(() -> grid.getCount() == 3, 5000));
        assertEquals(List.of("1004", "1002", "1006"), ids(shown(grid)));
    }

    @Test
    public void recommendedBookPopupShowsServerBooksOffTheShelfAndReadsTheOneShown() throws Exception {
        HomeActivity home = host.home();
        // The recommendation entry on the shelf becomes visible only once the server has answered.
        assertTrue(host.waitFor(() -> home.findViewById(R.id.bookshelf_toprecom).isShown(), 5000));
        host.click(home.findViewById(R.id.bookshelf_toprecom));
        Activity recom = host.follow();
        assertTrue(host.waitFor(() -> AppHost.visibleTexts(recom).contains(host.tw("月下花园")), 5000));
        // The refresh button replaces the shown book with the next server book off the shelf.
        host.click(recom.findViewById(R.id.recom_shuaxin));
        assertTrue(host.waitFor(() -> AppHost.visibleTexts(recom).contains(host.tw("青山剑客")), 5000));
        host.click(recom.findViewById(R.id.recom_bookread));
        assertEquals(ReadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", app.getToopenbookinfo().getBookID());
        assertEquals(host.tw("青山剑客"), app.getToopenbookinfo().getBookTitle());
    }

    @Test
    public void storeModuleBookOpensItsBookPageWhichReadsAndShares() throws Exception {
        HomeActivity home = host.home();
        host.click(home.findViewById(R.id.Tab_BookStore));
        Fragment store = AppHost.fragment(home, BookStoreFragment.class);
        assertTrue(host.waitFor(() -> AppHost.visibleTexts(home).contains(host.tw("热门推荐")), 5000));
        // A store book row shows author, class and word count joined with a middle dot.
        assertTrue(AppHost.visibleTexts(home).containsAll(List.of(host.tw("热门推荐"), host.tw("星海远航"), host.tw("周远") + "·" + host.tw("科幻") + "·0.19万字", host.tw("春日茶馆"))));
        host.click(store.getView().findViewById(R.id.liststyle1_more));
        assertEquals(RankActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Store entry item_book4 is book 1001, as the reader check at the end of this test
        // confirms.
        host.click(store.getView().findViewById(R.id.item_book4));
        BookPageActivity page = host.follow();
        assertTrue(host.waitFor(() -> AppHost.visibleTexts(page).contains(host.tw("第一章 旧剑")), 5000));
        assertTrue(AppHost.visibleTexts(page).containsAll(List.of(host.tw("青山剑客"), host.tw("林海"), host.tw("武侠") + "·" + host.tw("完结"),
                host.tw("江湖"), host.tw("成长"), host.tw("山海小记"), host.tw("雾城谜案"))));
        host.click(page.findViewById(R.id.tv_share));
        ShareActivity share = host.follow();
        // With activity checking on, Robolectric throws when a started intent resolves to no
        // activity, so the share screen sees that no such app is installed and shows its toast
        // instead.
        shadowOf(app).checkActivities(true);
        host.click(share.findViewById(R.id.popup_weixin));
        assertEquals(share.getString(R.string.text_cantweixin_share), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        // Registering an activity of that package with a plain-text SEND filter lets the share
        // intent resolve.
        ComponentName weixin = new ComponentName(CommandHelper.PKG_WEIXIN, "ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weixin);
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weixin, send);
        host.click(share.findViewById(R.id.popup_weixin));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommandHelper.PKG_WEIXIN, sent.getPackage());
        // The shared text ends with the book's path, 1001 here.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/book/1001"));
        assertTrue(share.isFinishing());
        host.click(page.findViewById(R.id.bookpage_read));
        assertEquals(ReadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", app.getToopenbookinfo().getBookID());
    }

    /** A pull-down brings the store's modules again; the holders shown are bound to the new ones. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void storeModulesRefreshedWithFewerItemsKeepTheirShownEntriesWorking() throws Exception {
        HomeActivity home = host.home();
        host.click(home.findViewById(R.id.Tab_BookStore));
        View store = AppHost.fragment(home, BookStoreFragment.class).getView();
        RecyclerView modules = store.findViewById(R.id.recyclerview);
        assertTrue(host.waitFor(() -> modules.findViewHolderForAdapterPosition(4) != null, 5000));
        // The op reads the reply from this reference on each call, so the test can change what
        // later pull-downs receive.
        AtomicReference<Object> answer = new AtomicReference<>(List.of(module("topimage", List.of()), module("picnav", List.of()),
                module("bookliststyle1", List.of(item("1001"), item("1002"))), module("bookliststyle3", List.of())));
        host.server.op("v5.getbookstore", r -> answer.get());
        // The refresh returns fewer items than the bound holders show: an empty banner and picture
        // nav, two books in the first list.
        host.pullDown(store);

        // The entries still shown open what they show.
        ViewPager pages = (ViewPager) ((ViewGroup) store.findViewById(R.id.banner)).getChildAt(0);
        pages.setCurrentItem(0, false);
        host.idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                host.click(pages.getChildAt(i));
            }
        }
        // Although the banner module is now empty, the page still on screen opens a book page.
        assertEquals(BookPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        host.click(store.findViewById(R.id.picnav_container_1));
        assertEquals(RankActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        host.click(store.findViewById(R.id.item_book5));
        assertEquals(BookPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Holder 3 is a module with its own nested list of books.
        RecyclerView rows = modules.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recyclerview);
        host.click(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(BookPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Picture entries hidden for a shorter list show again for a longer one.
        answer.set(List.of(module("picnav", List.of(item("1"), item("2")))));
        host.pullDown(store);
        // A two-entry picture nav hides the fifth container.
        assertEquals(View.GONE, store.findViewById(R.id.picnav_container_5).getVisibility());
        answer.set(List.of(module("picnav", List.of(item("1"), item("2"), item("3"), item("4"), item("5")))));
        host.pullDown(store);
        // Five entries make it visible again, so hiding is undone on rebinding.
        assertEquals(View.VISIBLE, store.findViewById(R.id.picnav_container_5).getVisibility());
    }

    @Test
    public void shelfStoreKeepsOneRowPerBookWithItsProgressAndSurvivesReopening() {
        TagBooksInfo.Update(book("2001", "3", null));
        TagBooksInfo.Update(book("2002", "1", new Date()));
        // A book with a read date sorts before one without.
        assertEquals(List.of("2002", "2001"), ids(TagBooksInfo.GetBookInfoList(0)));
        // A second save replaces the row; adding again neither duplicates nor resets the progress.
        TagBooksInfo.Update(book("2001", "7", new Date(System.currentTimeMillis() + 1000)));
        TagBooksInfo.Add(book("2001", null, null));
        // The later read date now puts 2001 first, and Add did not create a second row for it.
        assertEquals(List.of("2001", "2002"), ids(TagBooksInfo.GetBookInfoList(0)));
        assertEquals("7", TagBooksInfo.GetBookInfo("2001").getLastReadChapterID());
        // A copy without the row id (as the manage screen gets it) deletes the book.
        TagBooksInfo.Delete(book("2002", null, null));
        assertEquals(List.of("2001"), ids(TagBooksInfo.GetBookInfoList(0)));

        UserInfo user = new UserInfo();
        user.setUserID("12345");
        app.SetUserInfo(user);
        // Setting a user and opening the database again keeps the shelf rows and the user's id.
        DatabaseManager.initDB(app);
        assertEquals(List.of("2001"), ids(TagBooksInfo.GetBookInfoList(0)));
        assertEquals("12345", app.GetUserInfo(app).getUserID());
    }

    /** A store module as the server sends it, and one of its items (a book, or a picture entry that does nothing). */
    private static Map<String, Object> module(String style, List<?> items) {
        // Keys as the store op's reply uses them; the style doubles as the module's name.
        return Map.of("displaymodule", style, "modulename", style, "moduledata", items);
    }

    private static Map<String, String> item(String id) {
        // The op "none" makes a picture entry do nothing when tapped.
        return Map.of("bookid", id, "bookname", "书" + id, "text", id, "op", "none", "oppara", "");
    }

    /**
     * A null chapter or date stands for a book not yet read.
     */
    private static TagBooksInfo book(String id, String chapter, Date read) {
        TagBooksInfo info = new TagBooksInfo();
        info.setBookID(id);
        info.setBookTitle("书" + id);
        info.setLastReadChapterID(chapter);
        info.setLastReadDate(read);
        return info;
    }

    private static List<String> ids(List<TagBooksInfo> list) {
        List<String> ids = new ArrayList<>();
        for (TagBooksInfo info : list) {
            ids.add(info.getBookID());
        }
        return ids;
    }

    /**
     * Child views are indexed by position, which holds only while the grid is not scrolled; a null
     * result means no state icon.
     */
    private static android.graphics.drawable.Drawable state(GridView grid, int position) {
        return ((ImageView) grid.getChildAt(position).findViewById(R.id.item_bookstate)).getDrawable();
    }

    /**
     * Reads the adapter rather than the views, so entries not laid out are included too.
     */
    private static List<TagBooksInfo> shown(GridView grid) {
        List<TagBooksInfo> list = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            list.add((TagBooksInfo) grid.getAdapter().getItem(i));
        }
        return list;
    }
}
