/*
 * Exercises the discover tab's book feed and the in-app web screen that it opens, against the
 * local server run by AppHost. discover() reaches the hidden tab by sending the changetab
 * broadcast with index 2, then returns the fragment's list; bookids() maps the adapter's items to
 * book ids, with null for the welfare picture entry. The web test follows that picture to
 * DiscoverWebActivity and calls its WebChromeClient, WebViewClient and DownloadListener by hand,
 * as the page would through Android. It checks that the bridge runs an op only when the timestamp
 * and token sent match the page's own address.
 */
package com.valtevex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.widget.ListView;
import android.widget.TextView;


import com.ralbezo.core.booklib.activity.BookPageActivity;
import com.ralbezo.core.booklib.activity.DiscoverWebActivity;
import com.ralbezo.core.booklib.activity.GuafenGoldActivity;
import com.ralbezo.core.booklib.bean.BookFeedsInfo;
import com.ralbezo.core.booklib.bean.WebUrlPara;
import com.ralbezo.core.booklib.fragment.DiscoverFragment;
import com.ralbezo.core.booklib.fragment.UserFragment;
import com.ralbezo.core.booklib.popup.ReadsexPopUp;
import com.ralbezo.core.booklib.widget.webview.ProgressBarWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The discover feed and the in-app web page with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void feedListsTheServersBooksOfTheReadSexAndOpensThem() throws Exception {
        HomeActivity home = host.home();
        ListView list = discover(home);
        // All books, most read first, with the welfare picture third.
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7, 5000));
        // Seven entries: six books ordered by reads, and the welfare picture, which has no book
        // id, at index 2.
        assertEquals(Arrays.asList("1002", "1004", null, "1006", "1001", "1003", "1005"), bookids(list));

        // The read-sex popup switches to girls' books and reloads.
        host.click(home.findViewById(R.id.discover_readsex));
        host.click(ReadsexPopUp.instance.getContentView().findViewById(R.id.popup_nvpin_rl));
        assertTrue(host.waitFor(() -> list.getAdapter().getCount() == 4, 5000));
        assertEquals(Arrays.asList("1004", "1006", null, "1003"), bookids(list));

        // A choice made on the user tab reloads the feed when it shows again.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab").putExtra("index", 4));
        host.idle();
        // Index 4 is the user tab; its rb_tab2 button changes the read sex there, and showing
        // discover again must reload the feed so that 1002 leads once more.
        host.click(AppHost.fragment(home, UserFragment.class).getView().findViewById(R.id.rb_tab2));
        discover(home);
        // The ids are polled because the reload finishes only after the tab is shown again.
        assertTrue(host.waitFor(() -> "1002".equals(bookids(list).get(0)), 5000));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(BookPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("bookid"));
    }

    @Test
    public void webPageBridgeRunsItsOpOnlyWithTheRightToken() throws Exception {
        HomeActivity home = host.home();
        ListView list = discover(home);
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7, 5000));
        // Child 2 is the welfare picture, which opens the web screen rather than a book page.
        host.click(list.getChildAt(2));
        DiscoverWebActivity web = host.follow();
        ProgressBarWebView view = web.findViewById(R.id.webview);
        // The shadow WebView records the loaded address; its query holds the timestamp and token
        // that the bridge checks later.
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url.startsWith(host.server.config.baseUrl + "page/welfare.html?"));

        // The page is served; Android reports its title, which the screen shows.
        String page;
        // The page is fetched over HTTP from the local server because the shadow WebView does not
        // load it; its title is then handed to onReceivedTitle as Android would hand it.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(page);
        assertTrue(title.find());
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        chrome.onReceivedTitle(view, title.group(1));
        host.idle();
        assertEquals("福利活动", ((TextView) web.findViewById(R.id.center_title)).getText().toString());

        // The page's buttons call alert or confirm with the timestamp and token of its address.
        Uri uri = Uri.parse(url);
        String timestamp = uri.getQueryParameter("timestamp");
        // bridge() builds the JSON message that the page passes to alert; with the address's own
        // token, the guafengold op starts GuafenGoldActivity.
        chrome.onJsAlert(view, url, bridge("guafengold", timestamp, uri.getQueryParameter("token")), result());
        host.idle();
        assertEquals(GuafenGoldActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        // The same op goes through confirm with a token that is not the page's, so no screen
        // starts and a toast reports the failure.
        chrome.onJsConfirm(view, url, bridge("guafengold", timestamp, "0123456789abcdef0123456789abcdef"), result());
        host.idle();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals("打开页面失败，请稍候重试", ShadowToast.getTextOfLatestToast());

        // A link opens in a new page; a download goes to the system's download manager.
        String link = host.server.config.baseUrl + "page/agreement.html";
        // A link the page follows goes through the WebViewClient, which opens it as a new web
        // screen carrying a WebUrlPara with that address.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(link, ((WebUrlPara) next.getSerializableExtra("para")).getUrl());
        // A download is handed to the DownloadManager, whose shadow then counts one enqueued
        // request.
        shadowOf(view).getDownloadListener().onDownloadStart(host.server.config.baseUrl + "img/banner.png", "", "", "image/png", 100);
        host.idle();
        DownloadManager dm = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    /**
     * Builds a bridge message with the op inside recom, with empty text and oppara, and the
     * timestamp and token to check, all under a wwy object.
     */
    private static String bridge(String op, String timestamp, String token) {
        return "{\"wwy\":{\"recom\":{\"text\":\"\",\"op\":\"" + op + "\",\"oppara\":\"\"},\"timestamp\":\"" + timestamp + "\",\"token\":\"" + token + "\"}}";
    }

    private static JsResult result() {
        // A JsResult whose confirm and cancel do nothing, passed because the alert and confirm
        // callbacks take one.
        return new JsResult(r -> { });
    }

    /** The hidden discover tab, opened by the changetab broadcast; its feed list. */
    private ListView discover(HomeActivity home) {
        // Idling lets the tab switch run before the fragment's view is looked up.
        home.sendBroadcast(new Intent("android.intent.action.index.changetab").putExtra("index", 2));
        host.idle();
        return AppHost.fragment(home, DiscoverFragment.class).getView().findViewById(R.id.listview);
    }

    private static List<String> bookids(ListView list) {
        List<String> ids = new ArrayList<>();
        // Each adapter item is a BookFeedsInfo, and an item without a book id adds null to the
        // list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((BookFeedsInfo) list.getAdapter().getItem(i)).getBookid());
        }
        return ids;
    }
}
