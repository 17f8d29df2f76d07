/*
 * Checks the search panel under Robolectric by typing into its box and reading the address it
 * starts webview with. Each test first writes the engine and private-mode choices to the
 * "IndiBrowser" preferences with set, then builds SearchHomeScreen and adds the panel with open.
 * Only after those two steps does search press the keyboard action and return the
 * "EXTRA_SESSION_ID" extra. Saved queries are read back through HistoryData. The static
 * webview.mySearch carries the picked engine between screens, so it is cleared before every test.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.activity.SearchHomeScreen;
import com.pelvivia.gurry.kvbrowser.search.SearchOption;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.HistoryData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The search panel, opened from the search screen's box as SearchHomeScreen.openSearch adds it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    final Context context = RuntimeEnvironment.getApplication();
    SearchHomeScreen home;
    View panel;

    @Before
    public void reset() {
        // mySearch is static, so without this an engine picked or forced in one test would still
        // be set when the next test opens its panel.
        webview.mySearch = null;
    }

    void set(String engine, boolean privateMode) {
        // commit writes at once rather than later, so the screen built right after this already
        // sees the engine and private mode.
        context.getSharedPreferences("IndiBrowser", Context.MODE_PRIVATE).edit()
                .putString("search", engine).putBoolean("privetmode", privateMode).commit();
    }

    void open() {
        // setup runs the activity through create, start, resume and visible, so the panel has a
        // window to attach to.
        home = Robolectric.buildActivity(SearchHomeScreen.class).setup().get();
        home.openSearch(null);
        // openSearch only queues the fragment transaction, so the main looper must run before the
        // "search" fragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        panel = home.getSupportFragmentManager().findFragmentByTag("search").getView();
    }

    /** Types text and presses the keyboard's search action; gives the address webview is started with. */
    String search(String text) {
        EditText box = panel.findViewById(R.id.et_searchResult);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity takes the intent off the queue, so each call sees only the start
        // caused by its own key press.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(webview.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("EXTRA_SESSION_ID");
    }

    String history() {
        return StoresTest.urls(new HistoryData(context).getAllHistory());
    }

    @Test
    public void storedEngineSearchesAndAddressOpensAsIs() {
        // "indi" expects the Google address here because the default network country is not "ru";
        // compare indiInRussiaSearchesYandex.
        String[][] engines = {{"google", "https://www.google.com/search?q=cats"},
                {"yx", "https://yandex.com/search/?text=cats"}, {"petal", "https://petalsearch.com/search?query=cats"},
                {"bing", "https://www.bing.com/search?q=cats"}, {"duck", "https://duckduckgo.com/?q=cats"},
                {"indi", "https://www.google.com/search?q=cats"}};
        for (String[] engine : engines) {
            set(engine[0], false);
            // The screen is rebuilt for each engine so that it starts with the engine just
            // written; engine[0] in each assert names the engine that failed.
            open();
            assertEquals(engine[0], engine[1], search("cats"));
            // The query is escaped before it is appended: a space becomes %20 and "&" becomes %26,
            // so "cats & dogs" ends in "cats%20%26%20dogs".
            assertEquals(engine[0], engine[1] + "%20%26%20dogs", search("cats & dogs"));
            // Text that is already an address is opened unchanged, not sent to the engine.
            assertEquals(engine[0], "https://example.org/a", search("https://example.org/a"));
        }
    }

    @Test
    public void recreatedPanelStillSearches() {
        set("indi", false);
        ActivityController<SearchHomeScreen> screen = Robolectric.buildActivity(SearchHomeScreen.class).setup();
        screen.get().openSearch(null);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the restored fragment is found again under
        // the same "search" tag on the new instance.
        home = screen.recreate().get();
        panel = home.getSupportFragmentManager().findFragmentByTag("search").getView();
        assertEquals("https://www.google.com/search?q=cats", search("cats"));
    }

    @Test
    public void pickedEngineSearches() {
        set("google", false);
        open();
        Object[][] engines = {{R.id.engen_yendex, "https://yandex.com/search/?text=cats"},
                {R.id.engen_petal, "https://petalsearch.com/search?query=cats"},
                {R.id.engen_bing, "https://www.bing.com/search?q=cats"}, {R.id.engen_duck, "https://duckduckgo.com/?q=cats"},
                {R.id.engen_indi, "https://www.google.com/search?q=cats"}, {R.id.engen_google, "https://www.google.com/search?q=cats"}};
        for (Object[] engine : engines) {
            // The logo reopens the engine popup on each pass, because picking an engine closes it.
            panel.findViewById(R.id.searchLogo).performClick();
            SearchOption.mypopupWindow.getContentView().findViewById((Integer) engine[0]).performClick();
            // The logo's tag and the static mySearch must agree after each pick; the list ends on
            // google, leaving that engine chosen.
            assertEquals(panel.findViewById(R.id.searchLogo).getTag(), webview.mySearch);
            assertEquals(engine[1], search("cats"));
        }
    }

    @Test
    public void indiInRussiaSearchesYandex() {
        // A network country of "ru" turns the "indi" choice into Yandex and stores "yx" as the
        // active engine.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("ru");
        set("indi", false);
        open();
        assertEquals("https://yandex.com/search/?text=cats", search("cats"));
        assertEquals("yx", webview.mySearch);
    }

    @Test
    public void queryKeptInPublicModeOnly() {
        new HistoryData(context).insertHistory("", "1", "cats");
        set("google", false);
        open();
        // " Cats " adds no second row beside the stored "cats", the address is not kept, and after
        // private_search "owls" is dropped, so only "cats dogs" remain.
        search(" Cats ");
        search("dogs");
        search("https://example.org/");
        panel.findViewById(R.id.private_search).performClick();
        search("owls");
        assertEquals("cats dogs", history());
    }

    @Test
    public void privatePanelTurnedPublicKeepsQuery() {
        set("google", true);
        open();
        search("owls");
        panel.findViewById(R.id.public_search).performClick();
        search("bats");
        assertEquals("bats", history());
    }

    @Test
    public void historySuggestionTapSearchesIt() {
        new HistoryData(context).insertHistory("", "1", "cats & dogs");
        set("bing", false);
        open();
        RecyclerView list = panel.findViewById(R.id.list_search);
        // A RecyclerView creates its view holders only once it has been measured and laid out;
        // without this, position 0 has no holder to tap.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the stored query searches it with Bing, escaped the same way as typed text.
        assertEquals("https://www.bing.com/search?q=cats%20%26%20dogs", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_SESSION_ID"));
    }
}
