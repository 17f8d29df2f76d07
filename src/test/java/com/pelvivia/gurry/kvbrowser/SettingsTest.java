/*
 * Checks the settings screen opened from the home menu: its switches, the engine popup, the delete
 * rows and the default-browser and secret-code rows. Each test reaches the screen through open,
 * acts on its views, and reads the result from the "IndiBrowser" preferences, PerManager, the
 * history stores, started intents or shown dialogs. Reopening the screen checks that the choices
 * are read back from what was stored.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.scritCod.SctitCodeBox;
import com.pelvivia.gurry.kvbrowser.search.SearchOption;
import com.pelvivia.gurry.kvbrowser.setings.SetingsOption;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.HistoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The settings screen, opened from the home menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static SetingsOption open() {
        ScreensTest.homeMenu(R.id.setings);
        return ScreensTest.next(SetingsOption.class);
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode SearchTest writes the engine to.
        return ScreensTest.app().getSharedPreferences("IndiBrowser", 0);
    }

    static boolean checked(Activity screen, int id) {
        // The id must name a view that implements Checkable, such as the switches; any other view
        // throws ClassCastException.
        return ((Checkable) screen.findViewById(id)).isChecked();
    }

    /** Taps a row, then the confirm dialog's button. */
    static void confirm(SetingsOption screen, int row, int button) {
        screen.findViewById(row).performClick();
        // The dialog is found as the latest one shown, so this must run right after the row tap
        // that opened it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
    }

    @Test
    public void switchesSaveTheirSettings() {
        SetingsOption screen = open();
        screen.findViewById(R.id.adBlock_Button).performClick();
        screen.findViewById(R.id.privetmode_Button).performClick();
        assertTrue(PerManager.isAd());
        assertTrue(prefs().getBoolean(SetingsOption.PrivateMode, false));

        // A second screen proves the switch states come back from storage, not from the first
        // screen's views.
        SetingsOption again = open();
        assertTrue(checked(again, R.id.adBlock_Button));
        assertTrue(checked(again, R.id.privetmode_Button));
        // The third tap on the ad switch turns it back off, so isAd returns to false.
        again.findViewById(R.id.adBlock_Button).performClick();
        assertFalse(PerManager.isAd());
        // The screen then restarts in dark colours. The restart is left pending: the restarted
        // screen would set the app-wide night mode and restart the activities other tests left.
        again.findViewById(R.id.darkmode_Button).performClick();
        assertTrue(prefs().getBoolean(SetingsOption.DarkMode, false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, again.getDelegate().getLocalNightMode());
    }

    @Test
    public void tubeModeNeedsOverlayPermission() {
        SetingsOption screen = open();
        screen.findViewById(R.id.tube_Button).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // A cancelled permission page must leave the switch off and store false; the default of
        // true in the next read means a missing key would fail.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(checked(screen, R.id.tube_Button));
        assertFalse(prefs().getBoolean(SetingsOption.Tube, true));
        // Denied once: the permission page is not opened again.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.tube_Button).performClick();
        // With overlays allowed the tap turns tube mode on directly; the default of false means
        // the key must really be written true.
        assertTrue(prefs().getBoolean(SetingsOption.Tube, false));
        Intent shortcut = null;
        // Among all broadcasts the last install-shortcut one is kept; its inner intent must open
        // HomeScreen with "tube" set to "playTube".
        for (Intent sent : shadowOf(ScreensTest.app()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        assertEquals(HomeScreen.class.getName(), shortcut.getComponent().getClassName());
        assertEquals("playTube", shortcut.getStringExtra("tube"));
    }

    @Test
    public void searchEngineChoiceIsSavedAndShown() {
        SetingsOption screen = open();
        View icon = screen.findViewById(R.id.searchoption_img);
        // On a fresh install the icon's tag shows google before any choice is made.
        assertEquals("google", icon.getTag());
        screen.findViewById(R.id.search_option).performClick();
        SearchOption.mypopupWindow.getContentView().findViewById(R.id.engen_bing).performClick();
        assertEquals("bing", prefs().getString(SetingsOption.Search, null));
        assertEquals("bing", icon.getTag());
        // Picking an engine saves it, updates the icon's tag and closes the popup, so the next
        // pick has to open it again.
        assertFalse(SearchOption.mypopupWindow.isShowing());

        screen.findViewById(R.id.search_option).performClick();
        SearchOption.mypopupWindow.getContentView().findViewById(R.id.engen_petal).performClick();
        assertEquals("petal", prefs().getString(SetingsOption.Search, null));
        // A newly opened screen shows the saved petal choice, read back from the preferences.
        assertEquals("petal", open().findViewById(R.id.searchoption_img).getTag());
    }

    @Test
    public void deleteRowsClearTheirStores() {
        new AddHistory(ScreensTest.app());
        AddHistory.add("https://a.example/", "alpha");
        HistoryData searches = new HistoryData(ScreensTest.app());
        // One search-history row is stored so that cancel can be seen to keep it and delete to
        // remove it.
        searches.insertHistory("query", "1", "query");
        SetingsOption screen = open();

        confirm(screen, R.id.delete_history, R.id.delete);
        assertEquals(0, AddHistory.getAll().size());
        // The cancle button closes the dialog without deleting, leaving exactly the one row.
        confirm(screen, R.id.search_history, R.id.cancle);
        assertEquals(1, searches.getAllHistory().size());
        confirm(screen, R.id.search_history, R.id.delete);
        assertEquals(0, searches.getAllHistory().size());
    }

    @Test
    public void defaultBrowserAndSecretCodeRows() {
        SetingsOption screen = open();
        ArrayList<View> row = new ArrayList<>();
        // The row is found by its visible text, so changing that string breaks this lookup.
        screen.getWindow().getDecorView().findViewsWithText(row, "Set as default browser", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, ask.getAction());
        assertEquals(RoleManager.ROLE_BROWSER, ask.getStringExtra(Intent.EXTRA_ROLE_NAME));
        // Returning RESULT_OK from the role request shows the "Role is granted" toast.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("Role is granted", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.secretCode).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SctitCodeBox);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
