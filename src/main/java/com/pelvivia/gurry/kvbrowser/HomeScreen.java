/*
 * Runs the browser's home page and its paged news feed. onCreate wires the views, the scroll
 * paging and the click handlers, shows the cached feed, then calls reloadNews. loadNews chooses a
 * source from the stored country, language and news type. Results come back through the
 * ShowHindiTelgu and BingNewsData callbacks, and errors through newsError and bingError. The
 * static flags currentPage, isLoading and isLastPage are set by reloadNews and the scroll listener
 * and cleared or ended by those callbacks.
 */
package com.pelvivia.gurry.kvbrowser;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivia.gurry.kvbrowser.AlartBox.AlartBox;
import com.pelvivia.gurry.kvbrowser.BingNews.BingNews;
import com.pelvivia.gurry.kvbrowser.BingNews.BingNewsData;
import com.pelvivia.gurry.kvbrowser.BingNews.BingNewsValue;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsClick;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsLanguageCantroler;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsManager;
import com.pelvivia.gurry.kvbrowser.PermitionsManager.PermitionBox;
import com.pelvivia.gurry.kvbrowser.PermitionsManager.StoregePermition;
import com.pelvivia.gurry.kvbrowser.adapter.BingNewsAdaptor;
import com.pelvivia.gurry.kvbrowser.backtube.ServiceTools;
import com.pelvivia.gurry.kvbrowser.activity.VideoDownloadScreen;
import com.pelvivia.gurry.kvbrowser.baceActivity.BaseActivity;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.HindiTelgu;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.ShowHindiTelgu;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.IndianNewsData;
import com.pelvivia.gurry.kvbrowser.homeOption.DefaultBrowser;
import com.pelvivia.gurry.kvbrowser.homeOption.HomeOptions;
import com.pelvivia.gurry.kvbrowser.language.news.NewsLanguageBox4;
import com.pelvivia.gurry.kvbrowser.language.news.SlectNewsLanguage;
import com.pelvivia.gurry.kvbrowser.newsbottem.NewsTypeBox;
import com.pelvivia.gurry.kvbrowser.newsbottem.PermitionAllowBox;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.resentTab.ResentTabMassage;
import com.pelvivia.gurry.kvbrowser.search.SearchRsult;
import com.pelvivia.gurry.kvbrowser.services.FloatingViewService;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;
import com.pelvivia.gurry.kvbrowser.short_sites.frangments.AddShortCut;
import com.pelvivia.gurry.kvbrowser.weatherupdate.ForegroundService;

import java.util.Arrays;
import java.util.List;

/**
 * Home screen: search box, menu, speed dial and the news feed. Fragments (search, news detail,
 * add shortcut, assistant) are added over R.id.content on the back stack.
 */
public class HomeScreen extends BaseActivity implements AddShortCut.TextClicked, DefaultBrowser, ShowHindiTelgu,
        NewsClick, NewsLanguageCantroler, SlectNewsLanguage, BingNewsData {
    /**
     * News paging state, shared with NewsManager and HindiTelgu.
     */
    public static int currentPage = 1;
    public static int totalPage = 10;
    /**
     * Set when a page comes back empty, after newsError, and after a Bing feed, and reset only by
     * reloadNews. Together with isLoading it blocks the scroll listener from asking for another
     * page.
     */
    public static boolean isLastPage = false;
    public static boolean isLoading = false;

    RecyclerView newsList;
    LinearLayout speedDial;
    TextView newsStatus;

    /**
     * The browser role request reports back here, as in SetingsOption.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // RESULT_OK comes back when the user accepted this app for the browser
                        // role in the system dialog.
                        if (result.getResultCode() == RESULT_OK) {
                            Toast.makeText(this, "Role is granted" , Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Role is not granted" , Toast.LENGTH_LONG).show();
                        }
                    }
            );

    /**
     * SetLanguage sends this after a news language is chosen with type "ns".
     */
    BroadcastReceiver newsLanguageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts again from page 1, so the newly saved language replaces the whole list
            // instead of being appended.
            reloadNews();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        new PerManager(this);
        // The ShowHindiTelgu callbacks below receive this loader's results; onDestroy drops the
        // activity from HindiTelgu.showHindiTelgu.
        new HindiTelgu(this);
        speedDial = findViewById(R.id.speed_dial);
        newsStatus = findViewById(R.id.news_status);
        newsList = findViewById(R.id.news_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        newsList.setLayoutManager(layoutManager);
        // mPostItems is static and outlives an earlier HomeScreen, so it is emptied before being
        // handed to the new NewsManager.
        NewsManager.mPostItems.clear();
        new NewsManager(newsList, this, getSupportFragmentManager(), NewsManager.mPostItems);
        // The next page loads once the last row is on screen.
        newsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The adapter check keeps a Bing feed, shown with BingNewsAdaptor, from paging.
                // Example: with 20 rows, paging starts once position 19 is the last visible one.
                if (!isLoading && !isLastPage && recyclerView.getAdapter() == NewsManager.adapter
                        && layoutManager.findLastVisibleItemPosition() >= NewsManager.mPostItems.size() - 1) {
                    // Set before posting, so further scroll events in the same fling do not queue
                    // a second page.
                    isLoading = true;
                    currentPage++;
                    // Scroll callbacks can run inside a layout pass, where the adapter must not
                    // change, so the next page starts on the next frame.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // A row without a title shows as a progress row in IndianNewsAdaptor.
                            NewsManager.mPostItems.add(new IndianNewsData());
                            NewsManager.adapter.notifyItemInserted(NewsManager.mPostItems.size() - 1);
                            // The page's result removes this progress row in showIndianNews, and
                            // an error removes it in newsError.
                            loadNews(currentPage);
                        }
                    });
                }
            }
        });
        findViewById(R.id.surchBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Added on the back stack, so Back removes the search panel and returns to this
                // screen. The panel gets the stored country.
                getSupportFragmentManager().beginTransaction().add(R.id.content, SearchRsult.newInstance(PerManager.getCountry(HomeScreen.this), ""), "search").addToBackStack("search").commit();
            }
        });
        findViewById(R.id.home_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeOptions.OptionMenu(HomeScreen.this, v, "", getSupportFragmentManager(), HomeScreen.this);
            }
        });
        findViewById(R.id.news_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewsLanguageBox4(HomeScreen.this, "").show();
            }
        });
        findViewById(R.id.news_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NewsTypeBox(HomeScreen.this, HomeScreen.this);
            }
        });
        // Unregistered in onDestroy, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(newsLanguageReceiver, new IntentFilter("custom-action-newslanguage-broadcast"));
        updateShotcut();
        // The cached feed shows at once; the first page from reloadNews later replaces it, because
        // showIndianNews clears the list when currentPage is 1.
        showSavedNews();
        reloadNews();
        if (!TextUtils.isEmpty(PerManager.getResent(this))) {
            ResentTabMassage.openResentTab(this, newsList);
        }
        if (!StoregePermition.checkPermission(this)) {
            new PermitionBox(this).show();
        }
        // Weather starts only with fine location granted; otherwise the box asks, and
        // onRequestPermissionsResult starts it when the answer is yes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startWeather();
        } else {
            AlartBox.showLocationbox(this);
        }
        // The tube-mode launcher shortcut from SetingsOption carries "tube" = "playTube".
        if ("playTube".equals(getIntent().getStringExtra("tube")) && !ServiceTools.isServiceRunning(this)) {
            // The running-service check keeps a second tap on the shortcut from starting the
            // player twice.
            playTube(this);
        }
    }

    /**
     * The home screen's Downloader button: the media link box and the WhatsApp status saver.
     */
    public void openDownloader(View view) {
        startActivity(new Intent(this, VideoDownloadScreen.class));
    }

    /**
     * Starts the floating player, or asks for the overlay permission as SetingsOption does; the
     * activity starts the player when the permission comes back under 2084.
     */
    public static void playTube(Activity activity) {
        if (Settings.canDrawOverlays(activity)) {
            activity.startService(new Intent(activity, FloatingViewService.class));
        } else {
            // Opens the overlay setting for this package only; the return lands in
            // onActivityResult under code 2084.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 2084);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen does not report the choice in its result code, so the permission is
        // checked again here.
        if (requestCode == 2084 && Settings.canDrawOverlays(this)) {
            startService(new Intent(this, FloatingViewService.class));
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newsLanguageReceiver);
        // Cleared only while it still points at this activity, so a newer HomeScreen that took its
        // place keeps receiving results.
        if (HindiTelgu.showHindiTelgu == this) {
            HindiTelgu.showHindiTelgu = null;
        }
        super.onDestroy();
    }

    public void startWeather() {
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        serviceIntent.putExtra("inputExtra", getResources().getString(R.string.notification));
        ContextCompat.startForegroundService(this, serviceIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from a cancelled request, counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == AlartBox.REQUEST_LOCATION_PERMISSION && granted) {
            startWeather();
        }
        // The search panel's microphone asks with the same code; only a storage refusal is explained.
        if (requestCode == 200 && !granted && !Arrays.asList(permissions).contains(Manifest.permission.RECORD_AUDIO)) {
            new PermitionAllowBox().Show(this, PermitionAllowBox.StoregePermition);
        }
    }

    /**
     * Shows the last feed PerManager.setNews kept while a new one loads. HindiTelgu (India, and
     * BingNews's fallback elsewhere) stores IndianNewsData, with titles; BingNews stores
     * BingNewsValue, which has none.
     */
    public void showSavedNews() {
        String saved = PerManager.getNEws();
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        // Gson fills only matching keys, so a saved Bing list also parses here, but with null
        // titles; the title check on the first row tells the two apart.
        List<IndianNewsData> list = new Gson().fromJson(saved, new TypeToken<List<IndianNewsData>>() {}.getType());
        // An empty saved list falls to the Bing branch and shows an empty BingNewsAdaptor.
        if (!list.isEmpty() && list.get(0).title != null) {
            NewsManager.mPostItems.addAll(list);
            NewsManager.adapter.notifyDataSetChanged();
        } else {
            List<BingNewsValue> bing = new Gson().fromJson(saved, new TypeToken<List<BingNewsValue>>() {}.getType());
            newsList.setAdapter(new BingNewsAdaptor(bing, this, getSupportFragmentManager()));
        }
    }

    /**
     * Starts the feed again from its first page.
     */
    public void reloadNews() {
        currentPage = 1;
        isLastPage = false;
        // Marked as loading at once, so the scroll listener cannot start page 2 while page 1 is on
        // its way.
        isLoading = true;
        loadNews(currentPage);
    }

    /**
     * India reads the news service in the news language (hi, te, else English), or its job
     * category; other countries go through BingNews, whose fallback ends in HindiTelgu.indianWorld,
     * and page on in indianWorld.
     */
    public void loadNews(int page) {
        String country = PerManager.getCountry(this);
        String language = PerManager.getNewsLanuage(this);
        // Any other stored type reads as articles.
        boolean jobs = PerManager.getNewsType(this).equals("jobs");
        // Example: country "us" on page 2 calls indianWorld(2), while page 1 calls BingNews.
        if (!country.equals("in") && page > 1) {
            // Only BingNews's own fallback, the Indian world news, has further pages.
            HindiTelgu.indianWorld(page);
        } else if (!country.equals("in")) {
            BingNews.getNews(language, country, this);
        } else if (language.equals("hi")) {
            if (jobs) {
                HindiTelgu.hindiJob(page);
            } else {
                HindiTelgu.hindi(page);
            }
        } else if (language.equals("te") && !jobs) {
            HindiTelgu.telgu(page);
        } else if (jobs) {
            HindiTelgu.englishJob(page);
        } else {
            HindiTelgu.english(page);
        }
    }

    /**
     * A first page replaces the list; a later one replaces the progress row at its end.
     */
    public void showIndianNews(List<IndianNewsData> data) {
        List<IndianNewsData> items = NewsManager.mPostItems;
        // Page 1 means a reload, so the cached or previous feed is dropped.
        if (currentPage == 1) {
            items.clear();
        } else if (!items.isEmpty() && items.get(items.size() - 1).title == null) {
            items.remove(items.size() - 1);
        }
        // Switches back from a Bing adapter, so the list and the scroll paging use NewsManager's
        // adapter again.
        if (newsList.getAdapter() != NewsManager.adapter) {
            newsList.setAdapter(NewsManager.adapter);
        }
        // An empty or null page ends the feed, and the status text shows only when nothing at all
        // is listed.
        if (data == null || data.isEmpty()) {
            isLastPage = true;
            isLoading = false;
            NewsManager.adapter.notifyDataSetChanged();
            if (items.isEmpty()) {
                showStatus(getResources().getString(R.string.no_news));
            }
            return;
        }
        newsStatus.setVisibility(View.GONE);
        items.addAll(data);
        // The rows are already in mPostItems when NewsManager.showIndian receives the same page.
        NewsManager.showIndian(data, getSupportFragmentManager());
    }

    public void showStatus(String message) {
        newsStatus.setText(message);
        newsStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHindiNews(List<IndianNewsData> data) {
        showIndianNews(data);
    }

    @Override
    public void showTelgoNews(List<IndianNewsData> data) {
        showIndianNews(data);
    }

    @Override
    public void showEnglishNews(List<IndianNewsData> data) {
        showIndianNews(data);
    }

    @Override
    public void newsError(String message) {
        List<IndianNewsData> items = NewsManager.mPostItems;
        // Only a trailing progress row is removed; the rows already loaded stay on screen.
        if (!items.isEmpty() && items.get(items.size() - 1).title == null) {
            NewsManager.adapter.removeAt(items.size() - 1);
        }
        // Paging stops until the feed is loaded again, so a failing server is not asked in a loop.
        isLastPage = true;
        isLoading = false;
        showStatus(message);
    }

    @Override
    public void wordNews() {
        // Called as a fallback with the same stored language and country that loadNews uses.
        BingNews.getNews(PerManager.getNewsLanuage(this), PerManager.getCountry(this), this);
    }

    @Override
    public void bingData(List<BingNewsValue> data) {
        isLoading = false;
        // A Bing feed is a single page; the next line also replaces the adapter, so the scroll
        // listener's adapter check fails from then on.
        isLastPage = true;
        if (data.isEmpty()) {
            showStatus(getResources().getString(R.string.no_news));
        } else {
            newsStatus.setVisibility(View.GONE);
        }
        newsList.setAdapter(new BingNewsAdaptor(data, this, getSupportFragmentManager()));
    }

    @Override
    public void bingError(String error) {
        // isLastPage is left as it is, so only a reload or an allowed scroll tries again.
        isLoading = false;
        showStatus(error);
    }

    /**
     * IndianNewsAdaptor opens the story itself, so a tap needs nothing more here.
     */
    @Override
    public void onNewsClick() {
    }

    @Override
    public void EnglishNewsLanguage() {
        newsLanguage("en");
    }

    @Override
    public void TelguNewsLanguage() {
        newsLanguage("te");
    }

    @Override
    public void hindiNewsLanguage() {
        newsLanguage("hi");
    }

    @Override
    public void typeArtical() {
        // loadNews reads the news type from PerManager, so a reload picks up the stored type.
        reloadNews();
    }

    @Override
    public void typeJobs() {
        reloadNews();
    }

    @Override
    public void newsLanguage(String languiage_code) {
        // Saved before the reload because loadNews reads the language back from PerManager.
        PerManager.saveNewsLanguage(languiage_code, this);
        reloadNews();
    }

    /**
     * Rebuilds the speed dial from MyDBHandler; each shortcut opens its page in webview.
     */
    @Override
    public void updateShotcut() {
        // Cleared first, so calling this again after a shortcut is added does not duplicate rows.
        speedDial.removeAllViews();
        for (ShortModle shortModle : new MyDBHandler(this).getAllData()) {
            TextView site = new TextView(this);
            site.setText(shortModle.getName());
            // Padding is in pixels, not dp.
            site.setPadding(24, 24, 24, 24);
            site.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener keeps its own row's shortModle, so each tap opens that row's
                    // URL.
                    startActivity(new Intent(HomeScreen.this, webview.class).putExtra("EXTRA_SESSION_ID", shortModle.getUrl()));
                }
            });
            speedDial.addView(site);
        }
    }

    /**
     * Asks for the browser role, as SetingsOption.setDifalt does.
     */
    @Override
    public void setDefalt() {
        // The browser role exists only from Android 10 (Q); on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            resultLauncher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER));
        }
    }
}
