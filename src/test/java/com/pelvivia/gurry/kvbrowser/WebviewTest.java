/*
 * Drives the browser's page screen (the webview activity) under Robolectric through whole user
 * flows, from loading an address and searching to history, blocking, ad filtering, the page and
 * link menus, full-screen video, the floating player, downloads, Instagram posts and translation,
 * and checks the stored data, loaded URLs and started intents each flow leaves. host() runs before
 * every test to clear TestServer's answers and recorded requests and to reset static fields the
 * activity keeps across instances. The helpers reach the activity's WebView through its
 * Robolectric shadow: open builds the activity, finish reports a page as done, loaded reads the
 * last URL, request fakes a WebResourceRequest and menu opens the page menu. Tests that wait on a
 * network answer poll with HomeScreenTest.until and read what the server got with
 * TestServer.nextRequest.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelvivia.gurry.kvbrowser.block_site.BlockSite;
import com.pelvivia.gurry.kvbrowser.fullscreenvideo.VideoEnabledWebChromeClient;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.instawindow.InstaWindow;
import com.pelvivia.gurry.kvbrowser.new_tabs.FloatingData;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.resentTab.ResentData;
import com.pelvivia.gurry.kvbrowser.services.FloatingViewService;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagData;
import com.pelvivia.gurry.kvbrowser.trancelator.TranslatorBox;
import com.pelvivia.gurry.kvbrowser.web_menu.WbOption;
import com.pelvivia.gurry.kvbrowser.web_menu.WebLogMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    /**
     * Fetched again in host() before each test, so every test works on Robolectric's fresh
     * application.
     */
    Application app;

    @Before
    public void host() throws Exception {
        // Must come first: it empties the answer table and request queue on every call, while the
        // servers and trust store are set up only once per JVM and reused by later tests.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Built only for its effect; later steps use PerManager's static methods such as setAd and
        // getResent without passing a context.
        new PerManager(app);
        // These static fields outlive an activity and a test, so a search engine, WbOption.myCod,
        // a page list or an Instagram popup left by one test would otherwise carry into the next.
        webview.mySearch = null;
        WbOption.myCod = "";
        TagData.data.clear();
        InstaWindow.mypopupWindow = null;
    }

    /** webview as the app starts it, with the URL in EXTRA_SESSION_ID. */
    webview open(String url) {
        // setup() takes the activity through create, start, post-create, resume and visible, so by
        // the time it returns the WebView has already been told to load the URL.
        return Robolectric.buildActivity(webview.class, new Intent(app, webview.class).putExtra("EXTRA_SESSION_ID", url)).setup().get();
    }

    /** The page the WebView was last told to load finishes, as the WebView would report it. */
    static void finish(webview w) {
        // The shadow WebView loads nothing, so onPageFinished never fires on its own; tests call
        // this to set off what the app does when a page completes, such as saving history, the
        // recent page and the page list.
        shadowOf(w.webView).getWebViewClient().onPageFinished(w.webView, w.webView.getUrl());
    }

    static String loaded(webview w) {
        // Null when the WebView was never told to load anything, as blockedHostRefused expects.
        return shadowOf(w.webView).getLastLoadedUrl();
    }

    static WebResourceRequest request(String url) {
        // Every method of the proxy returns the parsed Uri, so only getUrl gives a usable answer;
        // calling a method with another return type, such as isForMainFrame, would throw
        // ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(WebviewTest.class.getClassLoader(), new Class[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
    }

    /** Opens the page menu and returns its entries. */
    static View menu(webview w) {
        w.findViewById(R.id.web_menu).performClick();
        // Tests call menu again after each action to get the menu as it is shown anew rather than
        // reuse the earlier view.
        return WbOption.mypopupWindow.getContentView();
    }

    @Test
    public void opensUrlAndSearchesInEachEngine() {
        webview w = open("https://example.org/a");
        assertEquals("https://example.org/a", loaded(w));
        assertEquals("https://example.org/a", w.web_address.getText().toString());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/v"));
        // A URL also reaches the screen as the data of an ACTION_VIEW intent, not only through
        // EXTRA_SESSION_ID.
        assertEquals("https://example.org/v", loaded(Robolectric.buildActivity(webview.class, view).setup().get()));

        w.web_address.setText("example.com");
        w.web_address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com", loaded(w));
        // The stored choice is bing, so the null row checks that with no mySearch set the
        // preference decides; the space in "red cats" is sent as %20 for every engine.
        app.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE).edit().putString("search", "bing").commit();
        String[][] engines = {{null, "https://www.bing.com/search?q=red%20cats"}, {"google", "https://www.google.com/search?q=red%20cats"},
                {"yx", "https://yandex.com/search/?text=red%20cats"}, {"petal", "https://petalsearch.com/search?query=red%20cats"},
                {"duck", "https://duckduckgo.com/?q=red%20cats"}, {"bing", "https://www.bing.com/search?q=red%20cats"}};
        for (String[] engine : engines) {
            webview.mySearch = engine[0];
            w.web_address.setText("red cats");
            w.web_address.onEditorAction(EditorInfo.IME_ACTION_GO);
            assertEquals(engine[1], loaded(w));
        }
    }

    @Test
    public void historyKeptExceptInPrivateMode() {
        webview w = open("https://example.org/a");
        finish(w);
        assertEquals(1, AddHistory.getAll().size());
        assertEquals("https://example.org/a", AddHistory.getAll().get(0).getUrl());
        app.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE).edit().putBoolean("privetmode", true).commit();
        w.open("https://example.org/b");
        finish(w);
        // In private mode the second page finishes but the count stays at 1.
        assertEquals(1, AddHistory.getAll().size());
    }

    @Test
    public void recentPageSaved() {
        webview w = open("https://example.org/a");
        // A favicon is set before the page finishes so the saved recent entry has an image to
        // store.
        shadowOf(w.webView).setFavicon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        finish(w);
        ResentData recent = new Gson().fromJson(PerManager.getResent(app), ResentData.class);
        assertEquals("https://example.org/a", recent.url);
        assertEquals(w.webView.getTitle(), recent.name);
        assertFalse(recent.image.isEmpty());
    }

    @Test
    public void blockedHostRefused() {
        new BlockSite(app);
        BlockSite.add("https://blocked.example/x", "B", "blocked.example");
        webview w = open("https://blocked.example/page");
        // Opening a blocked host loads nothing at all.
        assertNull(loaded(w));
        // Returning true refuses the navigation; another path on the same host is refused too,
        // while a different host goes through with false.
        assertTrue(shadowOf(w.webView).getWebViewClient().shouldOverrideUrlLoading(w.webView, request("https://blocked.example/y")));
        assertFalse(shadowOf(w.webView).getWebViewClient().shouldOverrideUrlLoading(w.webView, request("https://example.org/y")));
    }

    @Test
    public void adHostRefusedOnlyWithAdBlocking() {
        webview w = open("https://example.org/a");
        WebView v = w.webView;
        // A null from shouldInterceptRequest lets the WebView fetch the resource itself; with ad
        // blocking off even an ad host passes.
        assertNull(shadowOf(v).getWebViewClient().shouldInterceptRequest(v, request("https://ads.doubleclick.net/ad.js")));
        PerManager.setAd(true);
        // Once ad blocking is on, the ad host gets a replacement answer while an ordinary host
        // still returns null.
        assertNotNull(shadowOf(v).getWebViewClient().shouldInterceptRequest(v, request("https://ads.doubleclick.net/ad.js")));
        assertNull(shadowOf(v).getWebViewClient().shouldInterceptRequest(v, request("https://example.org/app.js")));
    }

    @Test
    public void pageMenuStores() {
        webview w = open("https://example.org/a");
        View menu = menu(w);
        menu.findViewById(R.id.addBookmark).performClick();
        assertEquals("https://example.org/a", new BookMarkeData(app).getAllHistory().get(0).getUrl());
        menu = menu(w);
        // After the page is bookmarked the menu shows the isBookmark entry, and clicking it
        // removes the bookmark.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.isBookmark).getVisibility());
        menu.findViewById(R.id.isBookmark).performClick();
        assertEquals(0, new BookMarkeData(app).getAllHistory().size());

        menu(w).findViewById(R.id.addShortcutMenu).performClick();
        // The shortcut entry opens a second popup; its speed_dail choice stores the page in
        // MyDBHandler.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.speed_dail).performClick();
        assertEquals("https://example.org/a", new MyDBHandler(app).getAllData().get(0).getUrl());

        menu(w).findViewById(R.id.slide_blocksite).performClick();
        assertEquals("https://example.org/a", BlockSite.getAll().get(0).getUrl());
        // Blocking the current site stores it and also closes the screen.
        assertTrue(w.isFinishing());
    }

    @Test
    public void unbookmarkRemovesThisPageOnly() {
        BookMarkeData marks = new BookMarkeData(app);
        marks.insertHistory("Deeper", "1", "https://example.org/a/b");
        // One stored URL extends the page's own URL, so unbookmarking must match the page exactly
        // and leave the deeper entry.
        marks.insertHistory("Page", "2", "https://example.org/a");
        webview w = open("https://example.org/a");
        menu(w).findViewById(R.id.isBookmark).performClick();
        assertEquals("https://example.org/a/b", StoresTest.urls(marks.getAllHistory()));
    }

    @Test
    public void pageWithoutIconOrHostPinnedButNotBlocked() {
        // about:blank has neither a favicon nor a host, the edge case for pinning and blocking.
        webview w = open("about:blank");
        menu(w).findViewById(R.id.addShortcutMenu).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.homeScreen).performClick();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The pinned shortcut carries the URL in EXTRA_SESSION_ID, the same extra open() uses to
        // start the screen.
        assertEquals("about:blank", shortcuts.getPinnedShortcuts().get(0).getIntent().getStringExtra("EXTRA_SESSION_ID"));

        menu(w).findViewById(R.id.slide_blocksite).performClick();
        assertEquals(0, BlockSite.getAll().size());
        // With no host there is nothing to block: no entry is stored and the screen stays open.
        assertFalse(w.isFinishing());
    }

    @Test
    public void pageMenuActsOnPage() {
        // The public folders lie in the shared storage, as on the phone.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        webview w = open("https://example.org/a");
        menu(w).findViewById(R.id.desk).performClick();
        assertTrue(w.isDesktop);
        // Desktop mode uses a user agent containing X11 and reloads the page exactly once;
        // check_desk switches it back.
        assertTrue(w.webView.getSettings().getUserAgentString().contains("X11"));
        assertEquals(1, shadowOf(w.webView).getReloadInvocations());
        menu(w).findViewById(R.id.check_desk).performClick();
        assertFalse(w.isDesktop);

        menu(w).findViewById(R.id.findInPage).performClick();
        assertEquals(View.VISIBLE, w.find_bar.getVisibility());
        w.findViewById(R.id.find_close).performClick();
        assertEquals(View.GONE, w.find_bar.getVisibility());

        menu(w).findViewById(R.id.copyUrl).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the page's own URL shows no dialog, unlike copiedTextTranslated, where text
        // placed on the clipboard opens the translator box.
        assertNull(ShadowDialog.getLatestDialog());

        menu(w).findViewById(R.id.slide_about).performClick();
        File[] snaps = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Indi Browser").listFiles();
        // The screenshot is written as exactly one file under Pictures/Indi Browser in the public
        // folder set at the top of this test.
        assertEquals(1, snaps.length);

        menu(w).findViewById(R.id.qr_code).performClick();
        View qr = shadowOf(app).getLatestPopupWindow().getContentView();
        assertNotNull(((ImageView) qr.findViewById(R.id.is_image)).getDrawable());
        // The shared code is a content URI that the receiving app may read.
        qr.findViewById(R.id.is_share).performClick();
        // The started activity carries the real share intent in EXTRA_INTENT, the way a chooser
        // wraps it.
        Intent shared = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        View menu = menu(w);
        ((Spinner) menu.findViewById(R.id.spCompany)).setSelection(2);
        // setSelection delivers its item-selected callback through the main looper, so idling it
        // is needed before translate reads the choice; position 2 gives tl=hi in the expected URL.
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.slide_translate).performClick();
        assertEquals("https://translate.googleusercontent.com/translate_c?sl=ORIGINALLANGUAGE&tl=hi&u=https://example.org/a", loaded(w));
    }

    @Test
    public void fullScreenVideoLeftWithBarsBack() {
        webview w = open("https://example.org/a");
        View decor = w.getWindow().getDecorView();
        int bars = decor.getSystemUiVisibility();
        // Showing a custom view hides the page layout; back then leaves full screen and restores
        // the system UI flags saved beforehand.
        w.chromeClient.onShowCustomView(new FrameLayout(w), () -> { });
        assertEquals(View.INVISIBLE, w.findViewById(R.id.web_main).getVisibility());
        w.onBackPressed();
        assertEquals(bars, decor.getSystemUiVisibility());

        // A client built without the activity shows the video in its layout too.
        VideoEnabledWebChromeClient client = new VideoEnabledWebChromeClient(w.findViewById(R.id.web_main), (ViewGroup) w.findViewById(R.id.video_layout));
        client.onShowCustomView(new FrameLayout(w), () -> { });
        assertEquals(View.VISIBLE, w.findViewById(R.id.video_layout).getVisibility());
        // onBackPressed returns true because there was a custom view to leave, and the page layout
        // is visible again.
        assertTrue(client.onBackPressed());
        assertEquals(View.VISIBLE, w.findViewById(R.id.web_main).getVisibility());
    }

    @Test
    public void longPressOnLinkOpensLinkMenuThatBookmarks() {
        webview w = open("https://example.org/a");
        // An anchor hit result makes the long press open the link menu for that URL; returning
        // true means the press was consumed.
        shadowOf(w.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/link"));
        assertTrue(shadowOf(w.webView).getOnLongClickListener().onLongClick(w.webView));
        View menu = WebLogMenu.mypopupWindow.getContentView();
        assertEquals("https://example.org/link", ((TextView) menu.findViewById(R.id.web_url)).getText().toString());
        menu.findViewById(R.id.slide_whatsapp).performClick();
        // slide_whatsapp starts the page screen with the link in EXTRA_SESSION_ID.
        assertEquals("https://example.org/link", shadowOf(w).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));

        // Its bookmark shows on the Bookmarks screen until Settings deletes the bookmarks.
        menu.findViewById(R.id.slide_bookmark).performClick();
        // The bookmark made from the link menu must reach the Bookmarks screen; after Settings
        // deletes all bookmarks, that screen shows its noitoms view instead.
        ScreensTest.homeMenu(R.id.slide_bookmark);
        RecyclerView marks = ScreensTest.next(Tag.class).findViewById(R.id.histList);
        assertEquals("https://example.org/link", ScreensTest.title(marks, 0));
        SettingsTest.confirm(SettingsTest.open(), R.id.delete_bookmark, R.id.delete);
        ScreensTest.homeMenu(R.id.slide_bookmark);
        assertEquals(View.VISIBLE, ScreensTest.next(Tag.class).findViewById(R.id.noitoms).getVisibility());
    }

    @Test
    public void tubeButtonPlaysThePageInTheFloatingPlayer() {
        // Cleared because it is static and would otherwise keep what earlier tests put there.
        FloatingData.tabtada.clear();
        webview w = open("https://m.youtube.com/watch?v=1");
        menu(w).findViewById(R.id.tube_play).performClick();
        // Without overlay permission the button asks for it first, through startActivityForResult.
        Intent ask = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(w).receiveResult(ask, Activity.RESULT_OK, null);
        // Returning RESULT_OK with permission granted makes the activity start
        // FloatingViewService; Robolectric does not run a started service, so the test builds and
        // creates it from that intent.
        Robolectric.buildService(FloatingViewService.class, shadowOf(app).getNextStartedService()).create();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        shadowOf(Looper.getMainLooper()).idle();
        // The service's window is the last view added to the window manager; the idle above lets
        // the queued load into its WebView run first.
        WebView player = windows.get(windows.size() - 1).findViewById(R.id.flotingWeb);
        assertEquals("https://m.youtube.com/watch?v=1", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void downloadEnqueued() {
        webview w = open("https://example.org/a");
        // The arguments are URL, user agent, content disposition, MIME type and length; the file
        // name comes from the disposition and a video goes to Movies/Indi Browser.
        shadowOf(w.webView).getDownloadListener().onDownloadStart("https://example.org/clip.mp4", "", "attachment; filename=clip.mp4", "video/mp4", 10);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath().endsWith("/Movies/Indi Browser/clip.mp4"));
    }

    @Test
    public void instagramPostFound() throws Exception {
        // TestServer matches by "host/path" prefix, so this answer also serves the request with
        // the query the app adds.
        TestServer.answer("www.instagram.com/p/abc/", 200, "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,\"display_url\":\"https://www.instagram.com/img.jpg?stp=1\"}}}");
        webview w = open("https://www.instagram.com/p/abc/?igsh=1");
        finish(w);
        w.insta_download.performClick();
        assertTrue(InstaWindow.loaderDialog.isShowing());
        HomeScreenTest.until(() -> InstaWindow.mypopupWindow != null);
        // The app drops the page's own query (igsh=1) and asks for the post with ?__a=1&__d=dis,
        // while the loader dialog shows until the popup replaces it.
        assertEquals("www.instagram.com/p/abc/?__a=1&__d=dis", TestServer.nextRequest());
        assertTrue(InstaWindow.mypopupWindow.isShowing());
        assertFalse(InstaWindow.loaderDialog.isShowing());
        // The picture is saved under its own name, without the query.
        InstaWindow.mypopupWindow.getContentView().findViewById(R.id.is_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // display_url carries a query, yet the saved file is named img.jpg.
        assertEquals("img.jpg", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
    }

    @Test
    public void instagramFailureShown() throws Exception {
        TestServer.answer("www.instagram.com/p/abc/", 500, "");
        webview w = open("https://www.instagram.com/p/abc/");
        finish(w);
        w.insta_download.performClick();
        // A 500 answer closes the loader, shows a toast and opens no popup.
        HomeScreenTest.until(() -> !InstaWindow.loaderDialog.isShowing());
        assertEquals("www.instagram.com/p/abc/?__a=1&__d=dis", TestServer.nextRequest());
        assertEquals("Some thing went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(InstaWindow.mypopupWindow);
    }

    @Test
    public void copiedTextTranslated() throws Exception {
        TestServer.answer("translation.googleapis.com/language/translate/v2", 200, "{\"data\":{\"translations\":[{\"translatedText\":\"Hallo\"}]}}");
        webview w = open("https://example.org/a");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("page", "Hello"));
        // Putting text on the clipboard opens the translator box at once with that text as the
        // source.
        TranslatorBox box = (TranslatorBox) ShadowDialog.getLatestDialog();
        assertEquals("Hello", box.tr_detect.getText().toString());
        // The translated text arrives from the local server on a later main-thread turn, so the
        // test waits for it and then checks the request carried q=Hello.
        HomeScreenTest.until(() -> "Hallo".equals(box.tr_translateText.getText().toString()));
        assertEquals("Hallo", box.tr_translateText.getText().toString());
        assertTrue(TestServer.nextRequest().contains("q=Hello"));
    }

    @Test
    public void openPagesListed() {
        webview w = open("https://example.org/a");
        finish(w);
        w.open("https://example.org/b");
        finish(w);
        // Finishing the same page twice still leaves two entries, so a repeat does not add a
        // duplicate.
        finish(w);
        assertEquals(2, TagData.data.size());
        w.findViewById(R.id.open_tabs).performClick();
        AlertDialog tabs = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, tabs.getListView().getAdapter().getCount());
        View row = tabs.getListView().getAdapter().getView(1, null, tabs.getListView());
        // Rows follow the order pages were opened, so row 1 is the second page.
        assertEquals("https://example.org/b", ((TextView) row.findViewById(R.id.tag_url)).getText().toString());
        shadowOf(tabs.getListView()).performItemClick(0);
        // Choosing row 0 loads that earlier page again in the same WebView.
        assertEquals("https://example.org/a", loaded(w));
    }
}
