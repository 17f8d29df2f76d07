/*
 * Drives the home screen under Robolectric against TestServer: each test queues answers, builds
 * the screen through start, and checks the addresses it requested, which nextRequest gives without
 * scheme, and what the screen then shows or starts. News tests cover India's paged language and
 * type feeds, other countries' two sources and their fallback, failures and empty answers; further
 * tests cover the search panel and voice assistant, the menu, the downloader, shortcuts, the
 * recent page, weather after the location permission, and permission refusals. HomeScreen's paging
 * flags, NewsManager's items, webview.mySearch and the LocalBroadcastManager instance are static,
 * so host resets them before every test. until waits for work on other threads by running the main
 * looper in a loop.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelvivia.gurry.kvbrowser.DownloadDirectory.DownloadScreen;
import com.pelvivia.gurry.kvbrowser.NewsManager.NewsManager;
import com.pelvivia.gurry.kvbrowser.PermitionsManager.PermitionBox;
import com.pelvivia.gurry.kvbrowser.PermitionsManager.StoregePermition;
import com.pelvivia.gurry.kvbrowser.activity.VideoDownloadScreen;
import com.pelvivia.gurry.kvbrowser.assistent.Assistent;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.HindiTelgu;
import com.pelvivia.gurry.kvbrowser.homeOption.HomeOptions;
import com.pelvivia.gurry.kvbrowser.language.SetLanguage;
import com.pelvivia.gurry.kvbrowser.language.news.NewsLanguageBox4;
import com.pelvivia.gurry.kvbrowser.newsbottem.WhatsappBox;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.resentTab.ResentData;
import com.pelvivia.gurry.kvbrowser.resentTab.ResentImage;
import com.pelvivia.gurry.kvbrowser.setings.SetingsOption;
import com.pelvivia.gurry.kvbrowser.weatherupdate.ForegroundService;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Request prefixes of the Hindi and English feeds; the page number and its "&" follow, e.g.
     * HINDI + "1&".
     */
    static final String HINDI = "www.newstracklive.com/webservice/newsapi/?pageNumber=";
    static final String ENGLISH = "english.newstracklive.com/webservice/newsapi/?pageNumber=";
    Application app;

    @Before
    public void host() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Built with the application before the tests call PerManager's static setters.
        new PerManager(app);
        // These paging flags are static and would keep the last test's position; each start here
        // begins at page 1 of 10 with nothing loading.
        HomeScreen.currentPage = 1;
        HomeScreen.totalPage = 10;
        HomeScreen.isLastPage = false;
        HomeScreen.isLoading = false;
        // Static list of loaded stories, emptied so titles() sees only this test's.
        NewsManager.mPostItems.clear();
        // Static engine choice cleared so the stored setting and the country decide.
        webview.mySearch = null;
        // Screens of earlier tests are never destroyed and would hear this test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // With the field null, the next getInstance builds a fresh manager with no receivers.
        broadcasts.set(null, null);
        // Every news service has nothing more than what a test gives it.
        for (String host : new String[]{"www", "telugu", "english"}) {
            // Empty "data" answers, so any page a test does not answer brings no stories.
            TestServer.answer(host + ".newstracklive.com/webservice/newsapi/", 200, news());
        }
    }

    /** A news service answer with one item a title. */
    static String news(String... titles) {
        // news("A", "B") gives {"data":[{"title":"A"},{"title":"B"}]} and news() gives
        // {"data":[]}.
        return "{\"data\":[" + (titles.length == 0 ? "" : "{\"title\":\"" + String.join("\"},{\"title\":\"", titles) + "\"}") + "]}";
    }

    /**
     * The condition is checked only after a round: each round fails past the 60-second limit, runs
     * the main looper's pending tasks and sleeps 20 ms so network threads can answer.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!done.getAsBoolean());
    }

    /**
     * Kept so tests can recreate or destroy the screen start built last.
     */
    static ActivityController<HomeScreen> controller;

    /** Starts the home screen as MainActivity does and waits until the news has stopped loading. */
    static HomeScreen start() throws InterruptedException {
        // Cleared so nextRequest returns this screen's requests first.
        TestServer.requests.clear();
        controller = Robolectric.buildActivity(HomeScreen.class, new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class)).setup();
        // isLoading is static, so the wait works for recreated screens too.
        until(() -> !HomeScreen.isLoading);
        return controller.get();
    }

    static List<String> titles() {
        List<String> titles = new ArrayList<>();
        NewsManager.mPostItems.forEach(item -> titles.add(item.title));
        return titles;
    }

    @Test
    public void indiaNewsFollowsLanguageAndTypeAndPages() throws Exception {
        // Hindi in India: page 1 has a story with its own description and an empty more_news list,
        // page 2 adds "B", and both pages land in one list.
        PerManager.setCountry("in", app);
        PerManager.saveNewsLanguage("hi", app);
        TestServer.answer(HINDI + "1&", 200, "{\"data\":[{\"title\":\"A\",\"description\":\"a\",\"more_news\":[]}]}");
        TestServer.answer(HINDI + "2&", 200, news("B"));
        HomeScreen home = start();
        assertEquals(Arrays.asList("A", "B"), titles());
        // Both pages ask for 20 items with partner=indian.
        for (int page = 1; page <= 2; page++) {
            assertEquals(HINDI + page + "&pageSize=20&partner=indian", TestServer.nextRequest());
        }
        RecyclerView list = home.findViewById(R.id.news_list);
        // Tapping the first story puts the "morenews" fragment into the activity's content view.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.content, ((View) home.getSupportFragmentManager().findFragmentByTag("morenews").requireView().getParent()).getId());
        // Rebuilt by the system, e.g. on rotation, the story is shown again.
        home = controller.recreate().get();
        // After recreation the news loads again; once it has, the restored story still shows its
        // description "a".
        until(() -> !titles().isEmpty());
        assertEquals("a", ((TextView) home.getSupportFragmentManager().findFragmentByTag("morenews").requireView().findViewById(R.id.des_news)).getText().toString());
        // Back removes the story fragment.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("morenews"));

        // Each row is news language, news type and the expected first request: Telugu and English
        // news ask for 25 items, Hindi jobs use category_name=jobs, and Telugu jobs go to the
        // English feed's job-search-news.
        String[][] cases = {
                {"te", "news", "telugu.newstracklive.com/webservice/newsapi/?pageNumber=1&pageSize=25&partner=indian"},
                {"en", "news", ENGLISH + "1&pageSize=25&partner=indian"},
                {"hi", "jobs", HINDI + "1&pageSize=20&partner=indian&category_name=jobs"},
                {"te", "jobs", ENGLISH + "1&pageSize=20&partner=indian&category_name=job-search-news"}};
        for (String[] c : cases) {
            PerManager.saveNewsLanguage(c[0], app);
            PerManager.setNewsType(c[1], app);
            start();
            assertEquals(c[2], TestServer.nextRequest());
        }

        // Closed, the screen is let go by the news requests.
        controller.destroy();
        // The static context falls back to the application and the static listener is cleared.
        assertSame(app, HindiTelgu.context);
        assertNull(HindiTelgu.showHindiTelgu);
    }

    @Test
    public void otherCountriesReadBingNewsAndItsFallback() throws Exception {
        // France: newsdata.io answers with no results, so the second source is asked with an empty
        // locale and language fr.
        PerManager.setCountry("fr", app);
        PerManager.saveNewsLanguage("fr", app);
        TestServer.answer("newsdata.io/api/1/news", 200, "{\"results\":[]}");
        TestServer.answer("api.thenewsapi.com/v1/news/top", 200, "{\"data\":[{\"title\":\"T\",\"url\":\"https://t.example/\"}]}");
        HomeScreen home = start();
        assertEquals("newsdata.io/api/1/news?apikey=YOUR_NEWSDATA_API_KEY&language=fr", TestServer.nextRequest());
        assertEquals("api.thenewsapi.com/v1/news/top?api_token=YOUR_THENEWSAPI_KEY&locale=&language=fr", TestServer.nextRequest());
        RecyclerView list = home.findViewById(R.id.news_list);
        // The story's dialog has a read button that starts webview with the story URL as
        // EXTRA_SESSION_ID.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.news_buttom_read).performClick();
        assertEquals("https://t.example/", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));

        // A country without a second source ends in the Indian world news, page after page.
        PerManager.setCountry("us", app);
        // Only page 1 of the English world feed is answered; page 2 gets the empty default.
        TestServer.answer(ENGLISH + "1&", 200, news("W"));
        start();
        assertEquals(Arrays.asList("W"), titles());
        // The newsdata.io request still says language=fr because the saved news language is
        // unchanged.
        assertEquals("newsdata.io/api/1/news?apikey=YOUR_NEWSDATA_API_KEY&language=fr", TestServer.nextRequest());
        // The fallback uses category=57 with 25 items a page.
        assertEquals(ENGLISH + "1&pageSize=25&partner=indian&category=57", TestServer.nextRequest());
        assertEquals(ENGLISH + "2&pageSize=25&partner=indian&category=57", TestServer.nextRequest());
    }

    @Test
    public void failedOrEmptyAnswersKeepTheScreenUsable() throws Exception {
        // A failure leaves the kept list (India's, or the fallback's elsewhere) and says so.
        PerManager.saveNewsLanguage("hi", app);
        for (String country : new String[]{"in", "us"}) {
            PerManager.setCountry(country, app);
            // A kept list with one story "S", shown when the answer cannot be read.
            PerManager.setNews("[{\"title\":\"S\"}]");
            // Both feeds answer text that is not JSON, covering India's Hindi feed and the English
            // fallback used for "us".
            TestServer.answer("www.newstracklive.com/webservice/newsapi/", 200, "no json");
            TestServer.answer("english.newstracklive.com/webservice/newsapi/", 200, "no json");
            HomeScreen home = start();
            RecyclerView list = home.findViewById(R.id.news_list);
            // "S" is still the first row and the status line is visible.
            assertEquals("S", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
            assertEquals(View.VISIBLE, home.findViewById(R.id.news_status).getVisibility());
        }

        // An answer without news empties the list and says so.
        PerManager.setCountry("in", app);
        // "{}" has no "data" field.
        TestServer.answer(HINDI + "1&", 200, "{}");
        HomeScreen home = start();
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.news_list)).getAdapter().getItemCount());
        assertEquals(home.getString(R.string.no_news), ((TextView) home.findViewById(R.id.news_status)).getText().toString());
    }

    @Test
    public void choosingNewsLanguageOrTypeReloads() throws Exception {
        PerManager.setCountry("in", app);
        PerManager.saveNewsLanguage("en", app);
        HomeScreen home = start();
        // English in India asks for 25 items.
        assertEquals(ENGLISH + "1&pageSize=25&partner=indian", TestServer.nextRequest());

        home.findViewById(R.id.news_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView languages = ((NewsLanguageBox4) ShadowDialog.getLatestDialog()).findViewById(R.id.language_list);
        // The third language in the dialog is Telugu, as the next request shows.
        languages.findViewHolderForAdapterPosition(2).itemView.performClick();
        until(() -> !HomeScreen.isLoading);
        assertEquals("telugu.newstracklive.com/webservice/newsapi/?pageNumber=1&pageSize=25&partner=indian", TestServer.nextRequest());

        home.findViewById(R.id.news_type).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        // With Telugu kept, choosing this option and confirming gives the jobs request on the
        // English feed, as in the table above.
        type.findViewById(R.id.hindi).performClick();
        type.findViewById(R.id.confirm).performClick();
        until(() -> !HomeScreen.isLoading);
        assertEquals(ENGLISH + "1&pageSize=20&partner=indian&category_name=job-search-news", TestServer.nextRequest());

        // The language screen in news mode tells the home screen by broadcast.
        SetLanguage language = Robolectric.buildActivity(SetLanguage.class, new Intent(home, SetLanguage.class).putExtra("type", "ns")).setup().get();
        // Hindi is picked, then submitted; the type stays jobs, so the Hindi jobs request follows.
        language.getLanguage("hi");
        language.findViewById(R.id.lang_submit).performClick();
        until(() -> !HomeScreen.isLoading);
        assertEquals(HINDI + "1&pageSize=20&partner=indian&category_name=jobs", TestServer.nextRequest());
    }

    @Test
    public void searchBoxOpensSearchOverTheScreen() throws Exception {
        PerManager.setCountry("ru", app);
        // The stored engine says "indi", yet the search below goes to the country's engine.
        app.getSharedPreferences("IndiBrowser", 0).edit().putString("search", "indi").commit();
        // Granted beforehand, so the microphone opens the assistant without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeScreen home = start();
        FragmentManager fragments = home.getSupportFragmentManager();
        home.findViewById(R.id.surchBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment search = fragments.findFragmentByTag("search");
        // The search panel sits in the activity's content view.
        assertEquals(R.id.content, ((View) search.requireView().getParent()).getId());
        // The stored country picks the search for "ru".
        EditText box = search.requireView().findViewById(R.id.et_searchResult);
        box.setText("cats");
        // The search action on the box starts webview with the search URL.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://yandex.com/search/?text=cats", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));

        search.requireView().findViewById(R.id.microfhone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment assistent = fragments.findFragmentById(R.id.content);
        assertTrue(assistent instanceof Assistent);
        // Two backs remove the assistant and then the search panel.
        home.onBackPressed();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragments.getFragments().size());
    }

    /** Opens the voice assistant from the search panel; its engine is ready and greets. */
    static TextToSpeech assistant(HomeScreen home) {
        home.getSupportFragmentManager().findFragmentByTag("search").requireView().findViewById(R.id.microfhone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The engine the assistant made is the last one created; reporting SUCCESS lets it greet.
        TextToSpeech greeting = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(greeting).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return greeting;
    }

    /** The greeting ends, so the assistant listens; a phrase is heard. */
    static void hear(TextToSpeech greeting, String phrase) {
        // The greeting's utterance ID is "greeting"; its end starts the recognizer, which then
        // gets the phrase as its only result.
        shadowOf(greeting).getUtteranceProgressListener().onDone("greeting");
        shadowOf(Looper.getMainLooper()).idle();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    @Test
    public void voiceAssistantSearchesWhatIsHeardUntilClosed() throws Exception {
        PerManager.setCountry("ru", app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeScreen home = start();
        home.findViewById(R.id.surchBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Closed while greeting: the greeting's end starts nothing, and the engine and recognizer go.
        TextToSpeech greeting = assistant(home);
        // Cancel is pressed before the greeting ends.
        home.findViewById(R.id.bt_assCancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(greeting).getUtteranceProgressListener().onDone("greeting");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(greeting).isShutdown());
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());

        // Nothing heard: it listens again; a lasting error (no microphone) stops it. "search to"
        // alone searches for nothing.
        greeting = assistant(home);
        shadowOf(greeting).getUtteranceProgressListener().onDone("greeting");
        shadowOf(Looper.getMainLooper()).idle();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // No match leaves a retry posted on the main looper.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS);
        // Missing permission posts nothing, so listening stops.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        hear(greeting, "search to");
        // The search opens after a delay; four seconds of looper time let it run, and the empty
        // query ends up after "q=".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("https://www.google.com/search?q=", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));

        // Closed during the wait after a phrase: nothing opens.
        hear(assistant(home), "weather");
        home.findViewById(R.id.bt_assCancle).performClick();
        // The same four seconds pass after cancel without any screen starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Rebuilt by the system, it still searches with the country's engine.
        assistant(home);
        // Recreated while the assistant is open; the new screen makes a new engine, which is given
        // SUCCESS again.
        home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        greeting = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(greeting).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        hear(greeting, "weather");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("https://yandex.com/search/?text=weather", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));
    }

    @Test
    public void menuEntriesLeadSomewhere() throws Exception {
        HomeScreen home = start();
        home.findViewById(R.id.home_menu).performClick();
        // The popup is a static field of HomeOptions, so its content can be reached after the
        // click.
        View menu = HomeOptions.mypopupWindow.getContentView();
        // Each row pairs a menu entry with the screen it starts.
        Object[][] screens = {
                {R.id.slide_download, DownloadScreen.class}, {R.id.slide_history, Histrory_list.class},
                {R.id.slide_bookmark, Tag.class}, {R.id.setings, SetingsOption.class}, {R.id.lang_setings, SetLanguage.class}};
        for (Object[] screen : screens) {
            menu.findViewById((Integer) screen[0]).performClick();
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.slide_share).performClick();
        // Share and help start choosers; EXTRA_INTENT holds the send and mail intents they wrap.
        assertEquals(Intent.ACTION_SEND, ((Intent) shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        menu.findViewById(R.id.help).performClick();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        menu.findViewById(R.id.slide_rating).performClick();
        // Rating opens the store page of this app's package.
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.slide_whatsapp).performClick();
        // No such app is installed under Robolectric, so a toast says so.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.slide_about).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Version"));
        menu.findViewById(R.id.defalt).performClick();
        ShadowActivity.IntentForResult role = shadowOf(home).getNextStartedActivityForResult();
        // The default-browser entry asks for a role through the platform's role request, for a
        // result.
        assertEquals("android.app.role.action.REQUEST_ROLE", role.intent.getAction());
        assertTrue(role.requestCode >= 0);
    }

    @Test
    public void downloaderLeadsToWhatsAppStatuses() throws Exception {
        // The phone's shared storage, where the statuses are.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        HomeScreen home = start();
        ArrayList<View> control = new ArrayList<>();
        // The downloader control is found by its visible text.
        home.getWindow().getDecorView().findViewsWithText(control, "Downloader", View.FIND_VIEWS_WITH_TEXT);
        control.get(0).performClick();
        VideoDownloadScreen downloader = ScreensTest.next(VideoDownloadScreen.class);
        // A video answer is saved in Movies/Indi Browser, made on first use, and the downloads open.
        TestServer.answers.put("api.example/download_post", new MockResponse().setHeader("Content-Type", "video/mp4").setBody("clip"));
        // The post is fetched through api.example, answered above as a video.
        downloader.runInsta("https://www.instagram.com/p/abc/");
        // Waits for either the downloads screen or the failure toast, so a failure ends the wait
        // and the next assertion reports it.
        until(() -> shadowOf(downloader).peekNextStartedActivity() != null || ShadowToast.showedToast("Download failed"));
        assertEquals(DownloadScreen.class.getName(), shadowOf(downloader).getNextStartedActivity().getComponent().getClassName());
        // The one file found shows the folder was made and written.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Movies/Indi Browser").list().length);
        control.clear();
        downloader.getWindow().getDecorView().findViewsWithText(control, "WhatsApp status", View.FIND_VIEWS_WITH_TEXT);
        control.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment statuses = downloader.getSupportFragmentManager().findFragmentByTag("whatsappWindow");
        // The status list is visible once the "whatsappWindow" fragment is added.
        assertTrue(statuses.requireView().findViewById(R.id.whatsappList).isShown());
        // Android 11 and later reach the status folder through the folder the user picks.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(downloader).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void statusImageIsSavedAndItsFileClosed() throws Exception {
        // A plain activity hosts the dialog.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File status = new File(Environment.getExternalStorageDirectory(), "status.png");
        // An 8×8 PNG written to shared storage is the status to save.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", status);
        HashMap<String, String> file = new HashMap<>();
        file.put("file_path", Uri.fromFile(status).toString());
        boolean[] closed = {false};
        // The stream a media insert writes to flips closed[0] when closed.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        // The box gets the file path both directly and in the map.
        new WhatsappBox(host, host.getSupportFragmentManager(), file.get("file_path"), "image/png", file);
        Dialog box = ShadowDialog.getLatestDialog();
        box.findViewById(R.id.wh_download).performClick();
        // The saved image's stream was closed and the screen reported story_saved.
        assertTrue(closed[0]);
        assertEquals("story_saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutAddedFromTheMenuShowsAndOpens() throws Exception {
        HomeScreen home = start();
        home.findViewById(R.id.home_menu).performClick();
        // The shortcut entry opens the form in the content view.
        HomeOptions.mypopupWindow.getContentView().findViewById(R.id.addShortcutMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = home.getSupportFragmentManager().findFragmentByTag("shortcutWindow").requireView();
        assertEquals(R.id.content, ((View) form.getParent()).getId());
        ((EditText) form.findViewById(R.id.addshortTitle)).setText("Wiki");
        ((EditText) form.findViewById(R.id.addshortUrl)).setText("https://wiki.example/");
        form.findViewById(R.id.submitshortcut).performClick();
        // The new shortcut is the first child of the speed dial row, labelled with its title.
        TextView site = (TextView) ((LinearLayout) home.findViewById(R.id.speed_dial)).getChildAt(0);
        assertEquals("Wiki", site.getText().toString());
        site.performClick();
        // Tapping it starts webview with the shortcut URL.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(webview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://wiki.example/", page.getStringExtra("EXTRA_SESSION_ID"));
        home.onBackPressed();
        // Back removes the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("shortcutWindow"));
    }

    @Test
    public void recentPageIsOffered() throws Exception {
        ResentData recent = new ResentData();
        recent.name = "Wiki";
        recent.url = "https://wiki.example/";
        // A 4×4 bitmap stored as a string, so the width checked below shows the stored image is
        // used.
        recent.image = ResentImage.BitMapToString(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Saved as JSON before start so the home screen finds it.
        PerManager.saveResent(new Gson().toJson(recent), app);
        HomeScreen home = start();
        ImageView page = home.getWindow().getDecorView().findViewById(R.id.imageView);
        assertEquals(4, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        // The open button starts webview with the recent URL.
        home.getWindow().getDecorView().findViewById(R.id.open).performClick();
        assertEquals("https://wiki.example/", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));
    }

    /** Answers the screen's permission request as the system does, with the same result for each. */
    static String[] reply(HomeScreen home, int result) {
        // The request the screen started for a result carries the permission names.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow as well keeps later permission checks in line with the reply.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Delivered with the extras the platform returns for permission requests.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return names;
    }

    @Test
    public void weatherOfTheFixShownOnceLocationIsAllowed() throws Exception {
        HomeScreen home = start();
        // The location prompt is accepted; only fine location is then asked for.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(reply(home, PackageManager.PERMISSION_GRANTED)));
        Intent weather = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), weather.getComponent().getClassName());
        // The service intent carries the notification text as inputExtra.
        assertEquals(home.getString(R.string.notification), weather.getStringExtra("inputExtra"));
        // Weather answer for Paris at 12.5 degrees with icon 10d, whose image is a small PNG.
        TestServer.answer("api.openweathermap.org/data/2.5/weather?", 200, "{\"name\":\"Paris\",\"main\":{\"temp\":\"12.5\"},"
                + "\"wind\":{\"speed\":\"4.1\"},\"weather\":[{\"description\":\"light rain\",\"icon\":\"10d\"}]}");
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", icon);
        TestServer.answers.put("openweathermap.org/img/w/10d.png", new MockResponse().setBody(new Buffer().write(icon.toByteArray())));
        // Cleared so the first request seen is the weather one.
        TestServer.requests.clear();
        // The service is built from the intent the screen sent and started once.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, weather).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The weather waits for a fix, then asks for the place of that fix.
        assertNull(TestServer.requests.poll());
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        // The simulated fix triggers the weather request.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
        shadowOf(Looper.getMainLooper()).idle();
        // The fix's coordinates go into lat and lon, with metric units and English.
        assertEquals("api.openweathermap.org/data/2.5/weather?&lat=48.8566&lon=2.3522&units=metric&lang=en", TestServer.nextRequest());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 ends up showing " 12.5°c (light rain)": the temperature, then the
        // description in brackets.
        until(() -> " 12.5°c (light rain)".equals(shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(home.getString(R.string.notification), shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // Restarted by the system without an intent, then stopped: the fixes stop coming.
        service.get().onStartCommand(null, 0, 2);
        service.destroy();
        assertTrue(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());

        // Allowed already: the service starts with the screen.
        start();
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void storageRefusalExplainsStorage() throws Exception {
        HomeScreen home = start();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PermitionBox) {
                // Only the storage box is answered; its allow button leads to the permission
                // request.
                dialog.findViewById(R.id.alow).performClick();
            }
        }
        // Denying shows the explanation dialog, titled with the storage text.
        reply(home, PackageManager.PERMISSION_DENIED);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.storegepermition), ((TextView) explain.findViewById(R.id.title)).getText().toString());

        // The search panel's microphone asks with the same code; its refusal is not about storage.
        home.findViewById(R.id.surchBox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().findFragmentByTag("search").requireView().findViewById(R.id.microfhone).performClick();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(reply(home, PackageManager.PERMISSION_DENIED)));
        // The explanation dialog is still the latest, so this refusal opened no new one.
        assertSame(explain, ShadowDialog.getLatestDialog());
        // Granted what it asks for, the next start finds nothing missing.
        shadowOf(app).grantPermissions(StoregePermition.permissions());
        assertTrue(StoregePermition.checkPermission(start()));
    }
}
