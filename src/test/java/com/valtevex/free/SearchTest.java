package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.RankActivity;
import com.ralbezo.core.booklib.activity.SearchActivity;
import com.ralbezo.core.booklib.activity.SearchResultActivity;
import com.ralbezo.core.booklib.activity.TagActivity;
import com.ralbezo.core.booklib.bean.BookInfo;
import com.ralbezo.core.booklib.fragment.BookStoreFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import appserver.Reply;
import appserver.Store;

/**
 * Search, search results, rank, class browser and tag page, opened from the start as the store
 * tab's server modules open them (picture nav entries, a book's page and its tags).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void searchRefusesAnEmptyKeywordAndSearchesATappedHotWord() throws Exception {
        SearchActivity search = open(store(), R.id.picnav_container_4);
        host.click(search.findViewById(R.id.header_right));
        assertEquals(search.getString(R.string.text_keyword_input), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.app).peekNextStartedActivity());

        // The hot words are the titles of the most read books; a tap searches for one.
        AdapterView<?> hotwords = search.findViewById(R.id.gridview_hotword);
        assertEquals(host.tw("星海远航"), host.tw((String) hotwords.getItemAtPosition(0)));
        clickItem(hotwords, 0);
        assertEquals(Arrays.asList(host.tw("星海远航")), names(page(next())));
    }

    @Test
    public void searchResultsShowTheMatchingBooksOrTheNoContentView() throws Exception {
        SearchResultActivity result = search(store(), "林海");
        assertEquals(Arrays.asList(host.tw("青山剑客"), host.tw("春日茶馆")), names(page(result)));
        RecyclerView list = page(result).findViewById(R.id.recyclerview_booklist);
        host.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent bookpage = shadowOf(host.app).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), bookpage.getComponent().getClassName());
        assertEquals("1003", bookpage.getStringExtra("bookid"));

        // A new keyword that matches nothing: the no-content view, which leads to the rank.
        EditText edit = result.findViewById(R.id.searchedit);
        edit.setText("没有这本书");
        tap(result.findViewById(R.id.header_right));
        View nodata = page(result).findViewById(R.id.searchresult_nodata);
        assertEquals(View.VISIBLE, nodata.getVisibility());
        host.click(nodata.findViewById(R.id.tv_torank));
        assertEquals(RankActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        // Then one that matches again: the books, without the last search's no-content header.
        edit.setText("苏晴");
        tap(result.findViewById(R.id.header_right));
        assertEquals(Arrays.asList(host.tw("雾城谜案"), host.tw("月下花园")), names(page(result)));
        assertEquals(View.GONE, nodata.getVisibility());
        assertFalse(AppHost.visibleTexts(result).contains("暂无内容"));
    }

    @Test
    public void searchResultsWithoutRankTabsTakeANewKeyword() throws Exception {
        // The search page gets no rank types from the server, so the results open without tabs.
        host.server.op("v5.getbooksearch", r -> Reply.fail(1, "稍后再试"));
        SearchResultActivity result = search(store(), "林海");
        EditText edit = result.findViewById(R.id.searchedit);
        edit.setText("苏晴");
        host.click(result.findViewById(R.id.header_right));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle();
        assertFalse(result.isFinishing());
    }

    @Test
    public void aLoadMoreThatFailsOrFindsNoNetworkEndsAndTheNextPullAsksForTheSamePage() throws Exception {
        View page = page(search(store(), "林海"));
        List<String> asked = new CopyOnWriteArrayList<>();
        host.server.op("v5.getbooksearchresult", r -> {
            asked.add(r.get("pageindex"));
            throw new IllegalStateException("down");
        });
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pullUp(page);
        shadowOf(cm).setActiveNetworkInfo(online);
        pullUp(page);
        pullUp(page);
        // A refresh that fails ends too.
        host.pullDown(page);
        pullUp(page);
        assertEquals(Arrays.asList("2", "2", "1", "2"), asked);
    }

    @Test
    public void rankShowsTheCategorysBooksInTheRanksOrderAndReadsTheCacheOffline() throws Exception {
        RankActivity rank = open(store(), R.id.picnav_container_1);
        assertEquals(Arrays.asList(host.tw("星海远航"), host.tw("青山剑客"), host.tw("山海小记")), names(page(rank)));
        clickItem(page(rank).findViewById(R.id.listview_rank), 1);
        assertEquals(host.tw("字数最多的书"), host.tw(((TextView) page(rank).findViewById(R.id.rank_intro)).getText().toString()));
        assertEquals(Arrays.asList(host.tw("青山剑客"), host.tw("星海远航"), host.tw("山海小记")), names(page(rank)));
        // The girls' tab: its own books.
        tap(((ViewGroup) ((ViewGroup) rank.findViewById(R.id.tabstrip)).getChildAt(0)).getChildAt(1));
        assertEquals(Arrays.asList(host.tw("雾城谜案"), host.tw("月下花园"), host.tw("春日茶馆")), names(page(rank)));

        host.click(rank.findViewById(R.id.header_right));
        assertEquals(SearchActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        // Offline the same screen is built from what the last visit cached.
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        RankActivity offline = host.launch(rank.getIntent());
        host.idle();
        assertEquals(Arrays.asList(host.tw("星海远航"), host.tw("青山剑客"), host.tw("山海小记")), names(page(offline)));
    }

    @Test
    public void classFiltersNarrowTheBooksAndTheRankOrdersThem() throws Exception {
        View page = page(open(store(), R.id.picnav_container_2));
        assertEquals(Arrays.asList(host.tw("星海远航"), host.tw("青山剑客"), host.tw("山海小记")), classBooks(page));
        tap(((RecyclerView) page.findViewById(R.id.recyclerview_ranklist)).findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Arrays.asList(host.tw("青山剑客"), host.tw("星海远航"), host.tw("山海小记")), classBooks(page));

        clickItem(page.findViewById(R.id.gridview_class), 0);
        assertEquals(Arrays.asList(host.tw("青山剑客"), host.tw("山海小记")), classBooks(page));
        clickItem(page.findViewById(R.id.gridview_word), 0);
        assertEquals(Arrays.asList(host.tw("山海小记")), classBooks(page));
        // No book of these is still being written: the server's message and an empty list.
        clickItem(page.findViewById(R.id.gridview_state), 0);
        assertEquals(host.tw("没有找到相关书籍"), host.tw(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(), classBooks(page));
        // "All" drops only its own filter.
        tap(page.findViewById(R.id.state_all));
        assertEquals(Arrays.asList(host.tw("山海小记")), classBooks(page));
    }

    @Test
    public void classBrowserOpenedOfflineShowsWhatItCachedAndARefusedRefreshEnds() throws Exception {
        Activity classes = open(store(), R.id.picnav_container_2);
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        View offline = page(host.launch(classes.getIntent()));
        host.waitFor(() -> false, 1000);
        assertEquals(Arrays.asList(host.tw("星海远航"), host.tw("青山剑客"), host.tw("山海小记")), classBooks(offline));

        // Online again, the server refuses the filters on a refresh: the refresh ends, so another can start.
        shadowOf(cm).setActiveNetworkInfo(online);
        AtomicInteger asked = new AtomicInteger();
        host.server.op("v5.getbookclass", r -> {
            asked.incrementAndGet();
            return Reply.fail(1, "稍后再试");
        });
        host.pullDown(offline);
        host.pullDown(offline);
        assertEquals(2, asked.get());
    }

    @Test
    public void tagPageListsTheTagsBooksPerRank() throws Exception {
        // From a store book's page (青山剑客, fourth of the most read): its tag 成长.
        host.click(store().findViewById(R.id.item_book4));
        BookPageActivity book = next();
        host.click(((GridView) book.findViewById(R.id.bookpage_tags)).getChildAt(1).findViewById(R.id.item_tagname));
        TagActivity tag = next();
        assertEquals(host.tw("成长"), host.tw(((TextView) tag.findViewById(R.id.center_title)).getText().toString()));
        assertEquals(Arrays.asList(host.tw("雾城谜案"), host.tw("青山剑客")), names(page(tag)));
        // The second tab: the same books by word count.
        tap(((ViewGroup) ((ViewGroup) tag.findViewById(R.id.tabstrip)).getChildAt(0)).getChildAt(1));
        assertEquals(Arrays.asList(host.tw("青山剑客"), host.tw("雾城谜案")), names(page(tag)));
    }

    /** The server's pages (10 books each) add up as the user pulls up, until past the last one. */
    @Test
    public void pagesAddUpUntilTheServerAnswersThatThereAreNoMore() throws Exception {
        for (int i = 1; i <= 12; i++) {
            Store.Book book = new Store.Book();
            book.id = String.valueOf(2000 + i);
            book.title = "林海随笔" + i;
            book.author = "林海";
            book.readsex = "1";
            book.classid = "5";
            book.classname = "散文";
            book.intro = "";
            book.readcount = i;
            host.server.store.books.add(book);
        }
        View store = store();
        SearchResultActivity result = search(store, "林海");
        View page = page(result);
        assertEquals(10, names(page).size());
        pullUp(page);
        assertEquals(14, names(page).size());
        assertEquals(host.tw("林海随笔1"), names(page).get(13));
        pullUp(page);
        assertEquals(14, names(page).size());
        RecyclerView list = page.findViewById(R.id.recyclerview_booklist);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.idle();
        assertTrue(AppHost.visibleTexts(result).contains("没有更多了"));

        // The class browser keeps its first three books in its header and the rest in its list.
        View classpage = page(open(store, R.id.picnav_container_2));
        assertEquals(3 + 7, classBooks(classpage).size());
        pullUp(classpage);
        assertEquals(3 + 12, classBooks(classpage).size());
        assertEquals(host.tw("林海随笔1"), classBooks(classpage).get(14));

        // The rank's pages add up too, and end with its end view and the server's message.
        View rankpage = page(open(store, R.id.picnav_container_1));
        assertEquals(10, names(rankpage).size());
        pullUp(rankpage);
        assertEquals(15, names(rankpage).size());
        pullUp(rankpage);
        assertEquals(host.tw("没有更多了"), host.tw(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rankpage.findViewById(R.id.part_foot_nocontent).getVisibility());
        assertEquals(15, names(rankpage).size());
    }

    /** The store tab from the start, once the server's modules are shown. */
    private View store() throws Exception {
        HomeActivity home = host.home();
        host.click(home.findViewById(R.id.Tab_BookStore));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookStoreFragment) {
                assertTrue(host.waitFor(() -> f.getView().findViewById(R.id.item_book4) != null, 5000));
                return f.getView();
            }
        }
        throw new AssertionError("no store tab");
    }

    /** The screen that a store entry's server op opens (picture nav: 1 rank, 2 boys' classes, 3 girls', 4 search). */
    private <T extends Activity> T open(View store, int entry) throws Exception {
        host.click(store.findViewById(entry));
        return next();
    }

    /** The results of a keyword typed into the store's search. */
    private SearchResultActivity search(View store, String keyword) throws Exception {
        SearchActivity search = open(store, R.id.picnav_container_4);
        ((EditText) search.findViewById(R.id.searchedit)).setText(keyword);
        host.click(search.findViewById(R.id.header_right));
        return next();
    }

    /** The next screen the app starts, once it has had its server answers. */
    private <T extends Activity> T next() throws Exception {
        assertTrue(host.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null, 3000));
        T screen = host.follow();
        host.waitFor(() -> false, 1000);
        return screen;
    }

    /** The page on screen: the pager's current page, or the one fragment of a screen without a pager (not Glide's). */
    private static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        if (pager != null) {
            // The slide to the current page moves as the screen is drawn; here it is moved once, to its end.
            pager.computeScroll();
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            View view = f.getView();
            if (view != null && (pager == null || view.getParent() == pager && view.getLeft() == pager.getScrollX())) {
                return view;
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The names of the books a page's list holds (in traditional characters, see t). */
    @SuppressWarnings("unchecked")
    private List<String> names(View page) {
        View list = page.findViewById(R.id.recyclerview_booklist);
        if (list == null) {
            list = page.findViewById(R.id.recyclerview_book);
        }
        List<String> names = new ArrayList<>();
        for (BookInfo book : ((BaseQuickAdapter<BookInfo, ?>) ((RecyclerView) list).getAdapter()).getData()) {
            names.add(host.tw(book.getBookname()));
        }
        return names;
    }

    /** The class browser's books: the three in its header, then its list's. */
    private List<String> classBooks(View page) {
        List<String> names = new ArrayList<>();
        int[][] slots = {{R.id.ranks_top1, R.id.bookname_top1}, {R.id.ranks_top2, R.id.bookname_top2}, {R.id.ranks_top3, R.id.bookname_top3}};
        for (int[] slot : slots) {
            View frame = page.findViewById(slot[0]);
            if (frame != null && frame.isShown()) {
                names.add(host.tw(((TextView) page.findViewById(slot[1])).getText().toString()));
            }
        }
        names.addAll(names(page));
        return names;
    }

    /** A tap, and the time the server's answer takes. */
    private void tap(View view) throws Exception {
        host.click(view);
        host.waitFor(() -> false, 1000);
    }

    private void clickItem(AdapterView<?> list, int position) throws Exception {
        host.clickItem(list, position);
        host.waitFor(() -> false, 1000);
    }

    /** A finger pulls the page's list up from its end, as far as a load-more needs, and lets go. */
    private void pullUp(View page) throws Exception {
        View scroll = page.findViewById(page.findViewById(R.id.scrollview) != null ? R.id.scrollview : R.id.scrollView);
        RecyclerView list = page.findViewById(R.id.recyclerview_booklist);
        if (scroll != null) {
            scroll.scrollTo(0, Integer.MAX_VALUE / 2);
        } else if (list != null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        host.drag(page.findViewById(R.id.refreshLayout), (int) (-300 * page.getResources().getDisplayMetrics().density));
        host.waitFor(() -> false, 1000);
    }

    /**
     * Text in traditional characters, as the app shows server texts here (the host's locale is
     * en-US); both sides of a comparison go through it, since the app's network client keeps the
     * locale of the screen it was first made for.
     */}
