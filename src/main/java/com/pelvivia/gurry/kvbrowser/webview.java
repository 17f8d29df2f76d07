/*
 * Runs the in-app browser: a WebView whose client refuses navigation to hosts stored in BlockSite,
 * answers requests to hosts read from ad_hosts.txt with an empty body while PerManager.isAd() is
 * on, and hands each finished page to pageFinished, which records history, the recent page and the
 * shared TagData tab list. The address bar goes through openTyped, which turns text into an
 * address or a search URL and then calls open, so typed and passed-in addresses get the block
 * check before loading. Menus and loaders built elsewhere call back through the FindInPage,
 * DeleteListioner and InstagramData methods at the end. The clipboard listener is added in
 * onCreate and removed in onDestroy, and the ad list is filled in onCreate before the first page
 * loads.
 */
package com.pelvivia.gurry.kvbrowser;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvivia.gurry.kvbrowser.adBlock.UrlUtils;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.block_site.BlockSite;
import com.pelvivia.gurry.kvbrowser.errorpage.DeleteListioner;
import com.pelvivia.gurry.kvbrowser.findInPage.FindInPage;
import com.pelvivia.gurry.kvbrowser.fullscreenvideo.VideoEnabledWebChromeClient;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.instagram.FindData;
import com.pelvivia.gurry.kvbrowser.instagram.InstagramData;
import com.pelvivia.gurry.kvbrowser.instawindow.InstaWindow;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.resentTab.ResentData;
import com.pelvivia.gurry.kvbrowser.resentTab.ResentImage;
import com.pelvivia.gurry.kvbrowser.services.FloatingViewService;
import com.pelvivia.gurry.kvbrowser.short_sites.SiteBlockModle;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagAdaptor;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagData;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagModle;
import com.pelvivia.gurry.kvbrowser.trancelator.TranslatorBox;
import com.pelvivia.gurry.kvbrowser.web_menu.WbOption;
import com.pelvivia.gurry.kvbrowser.web_menu.WebLogMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The browser screen. It opens the URL in the "EXTRA_SESSION_ID" extra, or the data of a VIEW
 * intent, and keeps history, the recent page and the open pages as each page finishes.
 */
public class webview extends BaseActivity implements FindInPage, DeleteListioner, InstagramData {
    /**
     * Search engine tag ("google", "yx", "petal", "bing", "duck", "indi"); null means the stored
     * "search" setting.
     */
    public static String mySearch;
    WebView webView;
    EditText web_address;
    View find_bar;
    View insta_download;
    /**
     * Last mode reported through isDesk; it is read only when the page menu is opened again.
     */
    boolean isDesktop = false;
    /**
     * Asked first in onBackPressed, so a back press it handles does not also go back in page
     * history.
     */
    VideoEnabledWebChromeClient chromeClient;
    /**
     * Hosts from the shipped ad_hosts.txt, refused while ad blocking is on.
     */
    List<String> adHosts = new ArrayList<>();
    /**
     * Fetched in onCreate; the same instance removes the listener in onDestroy.
     */
    ClipboardManager clipboard;
    /**
     * Fires on each change of the system clipboard while registered, copies made in other apps
     * included.
     */
    ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            // getPrimaryClip can return null, so it is checked before any item is read.
            ClipData clip = clipboard.getPrimaryClip();
            // The app's own URL copies carry the "Indi Browser" label; TranslatorBox empties the
            // clipboard when it opens.
            if (clip != null && clip.getItemCount() > 0 && !"Indi Browser".contentEquals(clip.getDescription().getLabel() + "")) {
                // Only the first item is used; an item without text, such as a bare URI, gives
                // null, and whitespace-only text like "  " opens nothing.
                CharSequence text = clip.getItemAt(0).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    // The box is a dialog over this screen, so it gets the activity rather than
                    // the application context.
                    new TranslatorBox(webview.this, text.toString()).show();
                }
            }
        }
    };

    /**
     * The helper objects and the ad list are set up before any page can load, the views are found
     * before the clients that use them are attached, and the start URL is opened last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Built with this activity here; the WebView client and pageFinished later reach them only
        // through static calls.
        new PerManager(this);
        new BlockSite(this);
        new AddHistory(this);
        // Read synchronously on the main thread, so the list is complete before the first request
        // reaches shouldInterceptRequest.
        readAdHosts();
        webView = findViewById(R.id.webView);
        web_address = findViewById(R.id.web_address);
        find_bar = findViewById(R.id.find_bar);
        insta_download = findViewById(R.id.insta_download);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // True cancels the navigation and keeps the current page; false lets the WebView
                // load the link itself.
                return refuseBlocked(request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Called for the page and for every resource it asks for, on a thread other than
                // the main one; it only reads adHosts, which onCreate filled.
                if (PerManager.isAd() && isAdHost(request.getUrl().toString())) {
                    // An empty text answer ends the request with no content, so nothing from that
                    // host is fetched.
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                // Null lets the WebView fetch the resource normally.
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown as soon as loading starts, before the page is ready.
                web_address.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Title and favicon are read when loading ends; a page without an icon gives a
                // null favicon.
                pageFinished(url, view.getTitle(), view.getFavicon());
            }
        });
        chromeClient = new VideoEnabledWebChromeClient(findViewById(R.id.web_main), (ViewGroup) findViewById(R.id.video_layout), null, webView, this);
        webView.setWebChromeClient(chromeClient);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only links, plain or around an image, get the link menu.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result != null && (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    // For a plain link getExtra is the link's URL; for an image link it is the
                    // image's source.
                    WebLogMenu.OptionMenu(webview.this, v, result.getExtra());
                    return true;
                }
                // False leaves the long press to the WebView's own handling, such as text
                // selection.
                return false;
            }
        });
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The user agent and content length are not used.
                download(url, contentDisposition, mimetype);
            }
        });
        web_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the Go key, opens the current text.
                openTyped(v.getText().toString());
                return true;
            }
        });
        findViewById(R.id.web_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WbOption.OptionMenu(webview.this, v, webView, webView.getUrl(), isDesktop);
            }
        });
        findViewById(R.id.open_tabs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTabs();
            }
        });
        insta_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FindData gets this activity as context and as the InstagramData listener;
                // instaMedia and error both dismiss the loader shown here.
                InstaWindow.showLoader(webview.this);
                new FindData(webview.this, webview.this).data(webView.getUrl());
            }
        });
        EditText find_text = findViewById(R.id.find_text);
        find_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new asynchronous search for the whole current text.
                webView.findAllAsync(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.find_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True searches forward from the current match.
                webView.findNext(true);
            }
        });
        findViewById(R.id.find_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights are cleared first so none stay on the page once the bar hides.
                webView.clearMatches();
                find_bar.setVisibility(View.GONE);
            }
        });
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(clipListener);
        // The extra takes precedence; VIEW intent data is used only without it, and with neither
        // the page stays blank.
        String url = getIntent().getStringExtra("EXTRA_SESSION_ID");
        if (url == null && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        if (url != null) {
            open(url);
        }
    }

    /**
     * The overlay permission that the page menu's tube button asked for, as on the home screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used; the permission is checked directly on return from the settings
        // screen.
        if (requestCode == 2084 && Settings.canDrawOverlays(this)) {
            startService(new Intent(this, FloatingViewService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before the screen goes away, so later copies no longer open a box on it.
        clipboard.removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }

    public void open(String url) {
        // The address bar shows the URL even when it is refused.
        web_address.setText(url);
        // refuseBlocked shows its own toast; on true the current page stays.
        if (!refuseBlocked(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * An address opens as it is (https:// is added when missing); other text is searched with the
     * engine in mySearch, or the stored "search" setting, in the URL forms SearchRsult uses.
     */
    public void openTyped(String text) {
        // Trimmed first, so " cats " searches for "cats".
        text = text.trim();
        if (text.startsWith("http")) {
            open(text);
        } else if (!text.contains(" ") && Patterns.WEB_URL.matcher(text).matches()) {
            open("https://" + text);
        } else {
            // The static mySearch wins over the "search" key of the "IndiBrowser" preferences,
            // which defaults to "google".
            String engine = mySearch != null ? mySearch : getSharedPreferences("IndiBrowser", MODE_PRIVATE).getString("search", "google");
            // Spaces and reserved characters are escaped, e.g. "cats & dogs" becomes
            // "cats%20%26%20dogs".
            String query = Uri.encode(text);
            if (engine.equals("yx")) {
                open("https://yandex.com/search/?text=" + query);
            } else if (engine.equals("petal")) {
                open("https://petalsearch.com/search?query=" + query);
            } else if (engine.equals("bing")) {
                open("https://www.bing.com/search?q=" + query);
            } else if (engine.equals("duck")) {
                open("https://duckduckgo.com/?q=" + query);
            } else {
                // "google", "indi" and any unknown tag all end here.
                open("https://www.google.com/search?q=" + query);
            }
        }
    }

    /**
     * A page whose host is stored in BlockSite is not loaded.
     */
    public boolean refuseBlocked(String url) {
        try {
            String host = UrlUtils.getHost(url);
            for (SiteBlockModle site : BlockSite.getAll()) {
                if (host.equals(UrlUtils.getHost(site.getUrl()))) {
                    Toast.makeText(this, host + " is blocked", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL ends the check with false, so the page loads.
            return false;
        }
        return false;
    }

    public void readAdHosts() {
        try {
            // The asset is read whole into one buffer sized by available().
            InputStream is = getAssets().open("ad_hosts.txt");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // Hosts may be separated by any spaces or line breaks; leading whitespace yields an
            // empty first entry, which isAdHost skips.
            adHosts.addAll(Arrays.asList(new String(buffer, "UTF-8").split("\\s+")));
        } catch (IOException e) {
            // On a read failure the list stays empty and no request counts as an ad.
            e.printStackTrace();
        }
    }

    /**
     * True for a listed host and its subdomains, e.g. "ads.doubleclick.net" for "doubleclick.net".
     */
    public boolean isAdHost(String url) {
        try {
            String host = UrlUtils.getHost(url);
            for (String adHost : adHosts) {
                // The dot prefix keeps "notdoubleclick.net" from matching "doubleclick.net".
                if (!adHost.isEmpty() && (host.equals(adHost) || host.endsWith("." + adHost))) {
                    return true;
                }
            }
        } catch (MalformedURLException e) {
            // An unparsable URL is let through.
            return false;
        }
        return false;
    }

    /**
     * Records the page in history (not in private mode), as the recent page, and among the open
     * pages.
     */
    public void pageFinished(String url, String title, Bitmap favicon) {
        // Set again because redirects can end on a different URL than the one onPageStarted
        // showed.
        web_address.setText(url);
        // FindData reads posts under https://www.instagram.com/ only.
        insta_download.setVisibility(url.matches("https://www.instagram.com/(p|reel)/.*") ? View.VISIBLE : View.GONE);
        // "privetmode" in the same preferences, default false, keeps the page out of history only.
        if (!getSharedPreferences("IndiBrowser", MODE_PRIVATE).getBoolean("privetmode", false)) {
            AddHistory.add(url, title);
        }
        // The recent page is saved on every finish, private mode included, with the favicon turned
        // into a string.
        ResentData resentData = new ResentData();
        resentData.name = title;
        resentData.url = url;
        resentData.image = ResentImage.BitMapToString(favicon);
        PerManager.saveResent(new Gson().toJson(resentData), this);
        for (TagModle tag : TagData.data) {
            if (tag.getUrl().equals(url)) {
                return;
            }
        }
        TagModle tag = new TagModle();
        tag.bitmap = favicon;
        tag.title = title;
        tag.url = url;
        // TagData.data is static, so its entries stay after this screen closes.
        TagData.data.add(tag);
    }

    public void showTabs() {
        // The adapter shows the same list, so a tapped row index is an index into TagData.data.
        TagAdaptor adaptor = new TagAdaptor(this, R.layout.tag_itoms, TagData.data);
        new AlertDialog.Builder(this).setAdapter(adaptor, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reopened through open, so the block check runs again.
                open(TagData.data.get(which).getUrl());
            }
        }).show();
    }

    /**
     * Saves the file in the "Indi Browser" folder the downloads screen lists for its type.
     */
    public void download(String url, String contentDisposition, String mimetype) {
        // The name comes from the Content-Disposition header when present, otherwise from the URL
        // and MIME type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String folder = Environment.DIRECTORY_DOWNLOADS;
        // E.g. "video/mp4" goes to Movies/Indi Browser, "image/png" to Pictures, "audio/mpeg" to
        // Music, and a null type or one like "application/pdf" to Downloads.
        if (mimetype != null && mimetype.startsWith("video")) {
            folder = Environment.DIRECTORY_MOVIES;
        } else if (mimetype != null && mimetype.startsWith("image")) {
            folder = Environment.DIRECTORY_PICTURES;
        } else if (mimetype != null && mimetype.startsWith("audio")) {
            folder = Environment.DIRECTORY_MUSIC;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(fileName);
        // The system notification is shown during the transfer and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(folder, "Indi Browser/" + fileName);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // The toast only reports queueing; DownloadManager carries out the transfer.
        Toast.makeText(this, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isDesk(boolean desk) {
        // Only stored; it is passed to the page menu the next time it opens.
        isDesktop = desk;
    }

    @Override
    public void findTextInPage() {
        find_bar.setVisibility(View.VISIBLE);
        // Focus goes to the find box so typing starts the search at once.
        findViewById(R.id.find_text).requestFocus();
    }

    /**
     * Draws the page into a picture under Pictures/Indi Browser.
     */
    @Override
    public void snapshoot() {
        // At least 1 pixel each way because createBitmap rejects zero sizes, so a screen not laid
        // out yet gives a 1×1 picture; only the visible part of the page is drawn.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(webView.getWidth(), 1), Math.max(webView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Indi Browser");
        folder.mkdirs();
        // The millisecond timestamp gives each shot its own name.
        File file = new File(folder, "Snap_" + System.currentTimeMillis() + ".jpg");
        // The mkdirs result is not checked; if the folder is missing, opening the stream fails and
        // the failure toast shows, and the stream is closed either way.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG at quality 100, so transparency is dropped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Toast.makeText(this, "Image saved to: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Failed to save image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page was just blocked: leave it.
     */
    @Override
    public void blockUrl(String url) {
        // Goes back one step, or closes the screen when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void instaMedia(String instaData, String image, String formet) {
        // Closes the loader the post button opened before showing the found media.
        InstaWindow.loaderDialog.dismiss();
        InstaWindow.window(this, webView, instaData, image, formet);
    }

    @Override
    public void error(String msg) {
        InstaWindow.loaderDialog.dismiss();
        // The loader is closed before the message, as in instaMedia.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // A true answer from the video client consumes the press.
        if (chromeClient.onBackPressed()) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no page history the screen closes as usual.
            super.onBackPressed();
        }
    }
}
