/*
 * Builds and shows the browser's page menu as a popup under an anchor view, plus a second popup
 * that adds the page as a speed-dial entry or a pinned home-screen shortcut. OptionMenu inflates
 * the layout and reads the WebView's URL and title. It wires one click handler per item, then
 * creates the popup and displays it through show(). Handlers read the WebView when clicked, not
 * when the menu opened. The hosting Activity is cast to both FindInPage and DeleteListioner. The
 * popup, the chosen translation code and the Activity live in static fields, so each new menu
 * replaces the previous one's references.
 */
package com.pelvivia.gurry.kvbrowser.web_menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.pelvivia.gurry.kvbrowser.HomeScreen;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.bar_code.IndiBarCode;
import com.pelvivia.gurry.kvbrowser.block_site.BlockSite;
import com.pelvivia.gurry.kvbrowser.errorpage.DeleteListioner;
import com.pelvivia.gurry.kvbrowser.findInPage.FindInPage;
import com.pelvivia.gurry.kvbrowser.frangments.clickOnSlide;
import com.pelvivia.gurry.kvbrowser.new_tabs.FloatingData;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;
import com.pelvivia.gurry.kvbrowser.standerd_tag.TagModle;
import com.pelvivia.gurry.kvbrowser.trancelator.TrModle.SiteTranslaterAdaptor;
import com.pelvivia.gurry.kvbrowser.webview;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WbOption {
    public Intent intent;
    /**
     * Android release string, refreshed on each opening and put into the mobile user agent when
     * leaving desktop mode.
     */
    static String version;
    private boolean bound;
    /**
     * The page menu popup currently open; handlers dismiss it through this field, and only the
     * newest menu is tracked.
     */
    public static PopupWindow mypopupWindow;
    /**
     * Language code picked in the spinner; the placeholder row at position 0 sets it to empty,
     * which blocks translation.
     */
    public static String myCod = "";
    public static Activity activity;
    /**
     * Set from the Activity on each opening; blockUrl is called on it after a site has been
     * blocked.
     */
    public static DeleteListioner deleteListioner;
    Boolean isBookMark = false;

    /**
     * context must implement FindInPage and DeleteListioner, or the casts throw
     * ClassCastException. webView.getUrl() is dereferenced straight away, so the page must have a
     * URL. TR_URL is the page sent for translation, and isDesktop is the mode when the menu
     * opened.
     */
    public static void OptionMenu(Activity context, View anchorView, WebView webView, String TR_URL, Boolean isDesktop) {

        version = String.valueOf(Build.VERSION.RELEASE);
        activity = context;
        FindInPage findInPage = (FindInPage) context;
        // Loaded before the spinner adapter needs it; row 0 is a placeholder with an empty code.
        ArrayList<HashMap<String, String>> finalDataList = getArry(context);

        BlockSite blockSite = new BlockSite(context);

        deleteListioner = (DeleteListioner) context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.wb_option, null);

        TextView help_feedback = (TextView) popupView.findViewById(R.id.help);
        TextView findinPage = (TextView) popupView.findViewById(R.id.findInPage);
        ImageButton web_refresh = (ImageButton) popupView.findViewById(R.id.web_refresh);
        TextView slide_blocksite = (TextView) popupView.findViewById(R.id.slide_blocksite);
        ImageButton addBookmark = (ImageButton) popupView.findViewById(R.id.addBookmark);
        ImageButton isBookmark_bt = (ImageButton) popupView.findViewById(R.id.isBookmark);
        TextView slide_translate = (TextView) popupView.findViewById(R.id.slide_translate);
        TextView slide_download = (TextView) popupView.findViewById(R.id.slide_download);
        TextView slide_history = (TextView) popupView.findViewById(R.id.slide_history);
        TextView slide_bookmark = (TextView) popupView.findViewById(R.id.slide_bookmark);
        TextView desk = (TextView) popupView.findViewById(R.id.desk);
        ImageButton tube_play = (ImageButton) popupView.findViewById(R.id.tube_play);
        Spinner spCompany = (Spinner) popupView.findViewById(R.id.spCompany);
        ImageButton check_desk = (ImageButton) popupView.findViewById(R.id.check_desk);
        LinearLayout icon_layout = (LinearLayout) popupView.findViewById(R.id.icon_layout);
        LinearLayout open_app = (LinearLayout) popupView.findViewById(R.id.open_app);
        ImageButton app_icon = (ImageButton) popupView.findViewById(R.id.app_icon);
        TextView slide_about = (TextView) popupView.findViewById(R.id.slide_about);
        TextView slide_share = (TextView) popupView.findViewById(R.id.slide_share);
        TextView web_url = (TextView) popupView.findViewById(R.id.web_url);
        TextView slide_rating = (TextView) popupView.findViewById(R.id.slide_rating);
        TextView slide_whatsapp = (TextView) popupView.findViewById(R.id.slide_whatsapp);
        TextView addShortcutMenu = (TextView) popupView.findViewById(R.id.addShortcutMenu);
        ImageButton copyUrl = (ImageButton) popupView.findViewById(R.id.copyUrl);
        TextView qr_code = (TextView) popupView.findViewById(R.id.qr_code);


        web_url.setText(webView.getUrl());
        // Shows the open-in-app row only for the three recognised domains whose app package is
        // installed.
        setAppIcon(app_icon, icon_layout, webView.getUrl().toString(), context);
        if (isDesktop) {
            check_desk.setImageDrawable(context.getDrawable(R.drawable.box_check_icon));
        } else {
            check_desk.setImageDrawable(context.getDrawable(R.drawable.desk_box_icon));
        }

        // Pages whose URL starts with this mobile video address get the floating-play button
        // instead of add-bookmark; other pages check whether their URL is already bookmarked.
        if (!webView.getUrl().startsWith("https://m.youtube.com")) {
            addBookmark.setVisibility(View.VISIBLE);
            tube_play.setVisibility(View.GONE);

            BookMarkeData db = new BookMarkeData(context);
            ArrayList<ShortModle> allHistory = new ArrayList<ShortModle>();
            allHistory = db.getAllHistory();
            // A stored entry counts as a match when its URL equals the current URL. The loop stops
            // at the first match. With no stored entries the loop never runs, and isBookmark_bt
            // keeps its visibility from the layout.
            for (int i = 0; i < allHistory.size(); i++) {
                if (allHistory.get(i).getUrl().equals(webView.getUrl())) {
                    addBookmark.setVisibility(View.GONE);
                    isBookmark_bt.setVisibility(View.VISIBLE);
                    break;
                } else {
                    addBookmark.setVisibility(View.VISIBLE);
                    isBookmark_bt.setVisibility(View.GONE);
                }
            }


        } else {
            addBookmark.setVisibility(View.GONE);
            tube_play.setVisibility(View.VISIBLE);

        }


        open_app.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tries the matching app first, and falls back to any viewer for the same URL.
                openApp(webView.getUrl().toString(), context);
                mypopupWindow.dismiss();
            }
        });
        tube_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page plays first in the floating player.
                TagModle page = new TagModle();
                page.title = webView.getTitle();
                page.url = webView.getUrl();
                FloatingData.tabtada.add(0, page);
                HomeScreen.playTube(context);
                mypopupWindow.dismiss();
            }
        });
        qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndiBarCode indiBarCode = new IndiBarCode(context);
                // Unlike most items, this one leaves the popup open.
                indiBarCode.qrCode(webView.getUrl(), webView);
            }
        });
        desk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // isDesktop is fixed when the menu opened, so the item switches to the opposite
                // mode. Desktop switches to a mobile user agent built from version, and mobile
                // switches to a desktop one. findInPage.isDesk records the new mode on the
                // Activity, and reload fetches the page again with the new agent.
                if (isDesktop) {
                    findInPage.isDesk(false);
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android " + version + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Mobile Safari/537.36");
                    webView.reload();
                    mypopupWindow.dismiss();
                } else {
                    findInPage.isDesk(true);
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36");
                    webView.reload();
                    mypopupWindow.dismiss();
                }

            }
        });
        // Removes only the first stored entry whose URL equals the current URL. Its id goes
        // through Integer.valueOf, so a non-numeric id throws NumberFormatException.
        isBookmark_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookMarkeData db = new BookMarkeData(context);
                ArrayList<ShortModle> allHistory = new ArrayList<ShortModle>();
                allHistory = db.getAllHistory();
                for (int i = 0; i < allHistory.size(); i++) {
                    if (allHistory.get(i).getUrl().equals(webView.getUrl())) {
                        db.deleteHistory(Integer.valueOf(allHistory.get(i).getId()));
                        // Swapping the buttons back lets the page be bookmarked again without
                        // reopening the menu, which stays open.
                        addBookmark.setVisibility(View.VISIBLE);
                        isBookmark_bt.setVisibility(View.GONE);
                        break;
                    }
                }


            }
        });
        // Same mode toggle as the desk text item, reached from the checkbox icon.
        check_desk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isDesktop) {
                    findInPage.isDesk(false);
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android " + version + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Mobile Safari/537.36");
                    webView.reload();
                    mypopupWindow.dismiss();
                } else {
                    findInPage.isDesk(true);
                    webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/111.0.0.0 Safari/537.36");
                    webView.reload();
                    mypopupWindow.dismiss();


                }
            }
        });
        findinPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                findInPage.findTextInPage();
                mypopupWindow.dismiss();
            }
        });
        slide_translate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // An empty code means the placeholder row is selected, so a toast asks for a
                // language instead of loading anything.
                if (myCod.equals("") || TextUtils.isEmpty(myCod)) {
                    Toast.makeText(context, "" + context.getResources().getString(R.string.select) + " " + context.getResources().getString(R.string.translate) + " " + context.getResources().getString(R.string.language), Toast.LENGTH_SHORT).show();
                } else {
                    // myCod becomes the target language. The page sent is TR_URL from the caller,
                    // not the WebView's current URL.
                    String url = "https://translate.googleusercontent.com/translate_c?sl=ORIGINALLANGUAGE&tl=" + myCod + "&u=" + TR_URL;
                    webView.loadUrl(url);
                    mypopupWindow.dismiss();
                }

            }
        });
        slide_blocksite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                URL url;
                try {
                    // The host of the current URL is stored together with the full URL and the
                    // title. A URL that java.net.URL cannot parse, such as about: or data:, has no
                    // host to block, so nothing is stored, blockUrl is not reached and the menu
                    // only closes.
                    url = new URL(webView.getUrl());
                    blockSite.add(webView.getUrl(), webView.getTitle(), url.getHost());
                } catch (MalformedURLException e) {
                    mypopupWindow.dismiss();
                    return;
                }
                // Reached only after blockSite.add succeeded, so the Activity is told only about
                // URLs that were stored.
                deleteListioner.blockUrl(webView.getUrl());
                mypopupWindow.dismiss();

            }
        });
        help_feedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens a chooser of apps that handle mailto, with a fixed subject and empty body;
                // the menu stays open.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "feedback@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help and Feedback");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
        copyUrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the app name, and the text is the URL at click time.
                ClipData clip = ClipData.newPlainText("Indi Browser", webView.getUrl());
                clipboard.setPrimaryClip(clip);
                mypopupWindow.dismiss();
                Toast.makeText(context, "URL Copy" + "  ", Toast.LENGTH_SHORT).show();
            }
        });
        addBookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                BookMarkeData db = new BookMarkeData(context);
                ArrayList<ShortModle> bookmarks = new ArrayList<>();
                bookmarks = db.getAllHistory();
                // The new id is the count plus one, for example 4 stored bookmarks give id "5".
                String newId = String.valueOf(bookmarks.size() + 1);
                Log.w("shortcutAdd", "=title" + webView.getTitle() + " id===" + newId + " link==" + webView.getUrl() + "=============");
                // TextUtils.isEmpty is true for null, so a page with no title or an empty title is
                // not saved; the popup closes either way.
                if (!TextUtils.isEmpty(webView.getTitle()) && webView.getTitle().toString() != null) {
                    db.insertHistory(webView.getTitle(), newId, webView.getUrl());
                }
                mypopupWindow.dismiss();
            }
        });
        web_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                webView.reload();
                mypopupWindow.dismiss();
            }
        });

        addShortcutMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Opens the add menu at the same anchor; the page menu is dismissed after the
                // second popup is shown.
                addonMenu(activity, anchorView, webView, TR_URL, isDesktop);

                mypopupWindow.dismiss();
            }
        });
        slide_rating.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickOnSlide.openRating(context);
                mypopupWindow.dismiss();
            }
        });
        slide_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl().toString());
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Indi Browser");
                context.startActivity(Intent.createChooser(sendIntent, "Share Indi Browser"));

                mypopupWindow.dismiss();
            }
        });

        slide_about.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hands off to the Activity's snapshoot.
                findInPage.snapshoot();
                mypopupWindow.dismiss();
            }
        });
        slide_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnSlide.openBookmark(context);
                mypopupWindow.dismiss();

            }
        });

        slide_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickOnSlide.openDownloaddirectry(context);
                mypopupWindow.dismiss();

            }
        });
        slide_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOnSlide.openHistory(context);
                mypopupWindow.dismiss();

            }
        });

        // The adapter gets the same list that the selection listener indexes, so positions line up
        // row for row.
        spCompany.setAdapter(new SiteTranslaterAdaptor(context, finalDataList, "menu"));
        spCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // position indexes finalDataList directly, so position 0 sets myCod to the
                // placeholder's empty code.
                myCod = (finalDataList.get(position).get("code").toString());

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Created after the handlers are wired. Handlers read mypopupWindow only when clicked, and
        // by then it holds this window. The true argument makes the window focusable, as
        // setFocusable also does.
        mypopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mypopupWindow.setOutsideTouchable(true);
        mypopupWindow.setFocusable(true);
        mypopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mypopupWindow.setElevation(20f);
        show(anchorView);


    }

    /**
     * The popup here is a local variable, so only its own two handlers dismiss it. It also
     * refreshes the static version, activity and deleteListioner fields.
     */
    public static void addonMenu(Activity activity, View anchorView, WebView webView, String trUrl, Boolean isDesktop) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.web_add_menu, null);
        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        FindInPage findInPage = (FindInPage) activity;
        TextView speed_dail = (TextView) popupView.findViewById(R.id.speed_dail);
        TextView homeScreen = (TextView) popupView.findViewById(R.id.homeScreen);

        version = String.valueOf(Build.VERSION.RELEASE);
        WbOption.activity = activity;

        deleteListioner = (DeleteListioner) activity;


        speed_dail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ArrayList<ShortModle> shortcuts = new ArrayList<>();

                MyDBHandler db = new MyDBHandler(activity);
                shortcuts = db.getAllData();
                // The id follows the bookmark rule, count plus one: 7 shortcuts give "8". Pages
                // with a null or empty title are skipped.
                String newId = String.valueOf(shortcuts.size() + 1);
                Log.w("shortcutAdd", "=title" + webView.getTitle() + " id===" + newId + " link==" + webView.getUrl() + "=============");
                if (!TextUtils.isEmpty(webView.getTitle()) && webView.getTitle().toString() != null) {
                    db.insertShortcut(webView.getTitle(), newId, webView.getUrl());
                }
                popupWindow.dismiss();
            }
        });

        homeScreen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // On launchers that cannot pin shortcuts, the click only closes the popup.
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                    // The shortcut launches the webview activity with the page URL in
                    // EXTRA_SESSION_ID. This is the same extra the link menu uses to open a URL.
                    Intent shortCutIntent = new Intent(activity, webview.class).setAction(Intent.ACTION_MAIN).putExtra("EXTRA_SESSION_ID", webView.getUrl());

                    // The shortcut id is "#" plus the title, so two pages with the same title
                    // share one id. A page with no favicon gets the app's logo.
                    ShortcutInfoCompat pinShortcutInfo =
                            new ShortcutInfoCompat.Builder(activity, "#" + webView.getTitle()).setIntent(shortCutIntent).setShortLabel(webView.getTitle() + "").setIcon(webView.getFavicon() != null ? IconCompat.createWithBitmap(webView.getFavicon()) : IconCompat.createWithResource(activity, R.drawable.applogo)).build();
                    // No callback is passed, so the app is not told whether the user confirmed the
                    // pin.
                    ShortcutManagerCompat.requestPinShortcut(activity, pinShortcutInfo, null);

                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setElevation(20f);

        // Shown below anchorView and shifted 153 pixels to the left, the same placement the page
        // menu uses.
        popupWindow.showAsDropDown(anchorView, -153, 0);
    }

    /**
     * Tests substrings of the whole URL in a fixed order, so a URL containing several of the
     * domains takes the first match. The row shows only if that package is installed, and any
     * other URL hides it.
     */
    public static void setAppIcon(ImageButton app_icon, LinearLayout layout, String url, Context context) {
        if (url.contains("facebook.com")) {
            if (isAppInstalled(context, "com.facebook.katana")) {
                layout.setVisibility(View.VISIBLE);
                app_icon.setImageResource(R.drawable.facebook);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else if (url.contains("instagram.com")) {
            if (isAppInstalled(context, "com.instagram.android")) {
                layout.setVisibility(View.VISIBLE);
                app_icon.setImageResource(R.drawable.instag);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else if (url.contains("youtube.com")) {
            if (isAppInstalled(context, "com.google.android.youtube")) {
                layout.setVisibility(View.VISIBLE);
                app_icon.setImageResource(R.drawable.youtube);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the URL to the site's app package first. If no activity in that package handles it,
     * the same URL goes to any app that views it. URLs matching none of the three domains do
     * nothing. If the fallback also finds no handler, its ActivityNotFoundException propagates to
     * the caller.
     */
    public static void openApp(String url, Context context) {
        if (url.contains("facebook.com")) {
            Uri uri = Uri.parse(url);
            Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);

            Uri uris = Uri.parse(url);
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, uris);

            appIntent.setPackage("com.facebook.katana");
            try {
                context.startActivity(appIntent);

            } catch (ActivityNotFoundException e) {
                context.startActivity(fallbackIntent);
            }
        } else if (url.contains("instagram.com")) {
            Uri uri = Uri.parse(url);
            Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);

            Uri uris = Uri.parse(url);
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, uris);

            appIntent.setPackage("com.instagram.android");
            try {
                context.startActivity(appIntent);

            } catch (ActivityNotFoundException e) {
                context.startActivity(fallbackIntent);
            }
        } else if (url.contains("youtube.com")) {
            Uri uri = Uri.parse(url);
            Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);

            Uri uris = Uri.parse(url);
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, uris);

            appIntent.setPackage("com.google.android.youtube");
            try {
                context.startActivity(appIntent);

            } catch (ActivityNotFoundException e) {
                context.startActivity(fallbackIntent);
            }

        }
    }

    /**
     * packageName is looked up among installed apps. On Android 11 and later only packages
     * visible to this app are found, so others report false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for an absent or hidden package, which is turned into
            // false; flag 0 requests no extra data.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            Log.e("App install", "App install ==  " + "True");
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("App install", "App install== " + e.getMessage());
            return false;
        }
    }

    /**
     * Uses the static popup, so OptionMenu must have created it first.
     */
    public static void show(View anchorView) {
        mypopupWindow.showAsDropDown(anchorView, -153, 0);
    }

    /**
     * Reads the language.json asset and parses it as a JSON array of objects with code, name and
     * nativeName. Row 0 is a placeholder with an empty code and the localized select label for
     * both names. On an error the stack trace is printed and the rows built so far are returned. A
     * missing or unparsable asset gives an empty list, and a bad entry keeps the rows before it.
     */
    public static ArrayList<HashMap<String, String>> getArry(Context context) {

        ArrayList<HashMap<String, String>> finalDataList = new ArrayList<>();

        String json = null;
        try {
            InputStream is = context.getAssets().open("language.json");

            // The buffer is sized from available(), and one read is expected to fill it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


            JSONArray jsonArray = new JSONArray(json);
            HashMap<String, String> map;
            map = new HashMap<>();
            map.put("code", "");
            map.put("name", "" + context.getResources().getString(R.string.select));
            map.put("nativeName", "" + context.getResources().getString(R.string.select));
            finalDataList.add(map);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject language = jsonArray.getJSONObject(i);

                map = new HashMap<String, String>();
                map.put("code", language.getString("code"));
                map.put("name", language.getString("name"));
                map.put("nativeName", language.getString("nativeName"));
                finalDataList.add(map);

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalDataList;
    }

    public static void checkBookMark(String url, Context context, ImageButton imageButton) {
        BookMarkeData bookMarkeData = new BookMarkeData(context);
        bookMarkeData.getAllHistory();
        if (bookMarkeData.getAllHistory().contains(url)) {
            imageButton.setImageResource(R.drawable.active_bookmark);
        } else {
            imageButton.setImageResource(R.drawable.active_bookmark);
        }

    }


}
