/*
 * Tests the history, bookmarks, shortcuts, blocked-sites and downloads screens, plus the news
 * article list. Each test seeds its store directly, then reaches the screen through the home popup
 * or the settings screen. Shared helpers open that popup on a bare activity, start whatever
 * activity the app last requested, and drive a row's popup menu. The main looper is idled after
 * these steps so posted list updates and dialogs are in place. Assertions read both the shown rows
 * and the backing store, so each check covers the screen and its data together.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvivia.gurry.kvbrowser.DownloadDirectory.DownloadScreen;
import com.pelvivia.gurry.kvbrowser.adapter.CustomAdapter;
import com.pelvivia.gurry.kvbrowser.block_site.BlockSite;
import com.pelvivia.gurry.kvbrowser.block_site.BlockSiteScreen;
import com.pelvivia.gurry.kvbrowser.historydata.AddHistory;
import com.pelvivia.gurry.kvbrowser.newsclint.modle.Articles;
import com.pelvivia.gurry.kvbrowser.homeOption.HomeOptions;
import com.pelvivia.gurry.kvbrowser.setings.EditShorcut;
import com.pelvivia.gurry.kvbrowser.setings.SetingsOption;
import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.BookMarkeData;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The history, bookmarks, shortcuts, blocked sites and downloads screens, opened as the home menu
 * and the settings screen open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The per-test Robolectric application, used as context for the stores and to read started
     * activities.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps an item of the home menu, as the home screen shows it. */
    static void homeMenu(int item) {
        // A bare AppCompatActivity hosts the popup, and its decor view is the anchor; an empty
        // string and null fill the other arguments.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeOptions.OptionMenu(home, home.getWindow().getDecorView(), "", home.getSupportFragmentManager(), null);
        // The popup is read back through the static mypopupWindow that OptionMenu sets, so this
        // must follow that call.
        HomeOptions.mypopupWindow.getContentView().findViewById(item).performClick();
    }

    /** Starts the screen the app just asked for. */
    static <T extends Activity> T next(Class<T> screen) {
        // Expects an activity to have been requested; if none was, the intent is null and this
        // throws.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The real intent is passed so its extras reach the screen. Idling lets lists filled by
        // posted work show their rows before the caller reads them.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens row i's menu and taps one of its items. */
    static void rowMenu(RecyclerView list, int i, int item) {
        // Index i is the i-th attached child, not an adapter position, so the row must already be
        // laid out.
        list.getChildAt(i).findViewById(R.id.edit_shortmenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the menu's registered item listener directly, with the item found by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(RecyclerView list, int i) {
        // Reads the title text of an attached row.
        return ((TextView) list.getChildAt(i).findViewById(R.id.et_shotcutTitle)).getText().toString();
    }

    @Test
    public void historyListsVisitedPagesAndDeletesThem() {
        // AddHistory is constructed with the application before its static add and getAll are
        // used.
        new AddHistory(app());
        AddHistory.add("https://a.example/", "alpha");
        AddHistory.add("https://b.example/", "beta");
        homeMenu(R.id.slide_history);
        Histrory_list screen = next(Histrory_list.class);
        RecyclerView list = screen.findViewById(R.id.histList);
        assertEquals(2, list.getAdapter().getItemCount());
        // Beta in row 1 shows that rows keep insertion order.
        assertEquals("beta", title(list, 1));

        // Tapping a row asks for its address to be opened, passed as EXTRA_SESSION_ID.
        list.getChildAt(1).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://b.example/", page.getStringExtra("EXTRA_SESSION_ID"));
        rowMenu(list, 1, R.id.edit_short);
        // The edit item starts a chooser; the intent wrapped in EXTRA_INTENT carries the address
        // as shared text.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://b.example/", share.getStringExtra(Intent.EXTRA_TEXT));

        // Deleting row 0 removes alpha from the store and leaves beta as the first row.
        rowMenu(list, 0, R.id.delete_short);
        assertEquals(1, AddHistory.getAll().size());
        assertEquals("beta", title(list, 0));

        // The clear button asks for confirmation in an alert dialog. Confirming empties the store
        // and finishes the screen.
        screen.findViewById(R.id.delet).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete).performClick();
        assertEquals(0, AddHistory.getAll().size());
        assertTrue(screen.isFinishing());
        // The screen is requested again, and with no history its list gets no adapter.
        Histrory_list again = next(Histrory_list.class);
        assertNull(((RecyclerView) again.findViewById(R.id.histList)).getAdapter());
    }

    @Test
    public void bookmarksListStoredPagesAndRemoveThem() {
        BookMarkeData store = new BookMarkeData(app());
        store.insertHistory("alpha", "1", "https://a.example/");
        store.insertHistory("beta", "2", "https://b.example/");
        homeMenu(R.id.slide_bookmark);
        Tag screen = next(Tag.class);
        RecyclerView list = screen.findViewById(R.id.histList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The empty-list message stays hidden while bookmarks exist.
        assertEquals(View.GONE, screen.findViewById(R.id.noitoms).getVisibility());

        // Deleting row 0 removes alpha, leaving beta as the only stored bookmark.
        rowMenu(list, 0, R.id.delete_short);
        ArrayList<ShortModle> left = store.getAllHistory();
        assertEquals(1, left.size());
        assertEquals("beta", left.get(0).getName());

        screen.findViewById(R.id.removehist).performClick();
        // Confirming the clear dialog empties the store and the adapter, and brings back the empty
        // message.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals(0, store.getAllHistory().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noitoms).getVisibility());
    }

    @Test
    public void shortcutsAreEditedAndDeleted() {
        MyDBHandler store = new MyDBHandler(app());
        store.insertShortcut("alpha", "1", "https://a.example/");
        store.insertShortcut("beta", "2", "https://b.example/");
        homeMenu(R.id.setings);
        next(SetingsOption.class).findViewById(R.id.edit_ShortcutMenu).performClick();
        // The settings screen's request is started by hand rather than through next, so the
        // controller is kept and can recreate the activity.
        ActivityController<EditShorcut> shortcuts = Robolectric.buildActivity(EditShorcut.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView list = shortcuts.get().findViewById(R.id.editshortcut_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // The edit item opens the edit window for row 1, filled with beta's address.
        rowMenu(list, 1, R.id.edit_short);
        // The edit window keeps its shortcut when the screen is recreated, e.g. on rotation.
        EditShorcut screen = shortcuts.recreate().get();
        // Idling lets the recreated screen put back its edit window before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.findViewById(R.id.editshort_frame);
        EditText url = window.findViewById(R.id.addshortUrl);
        assertEquals("https://b.example/", url.getText().toString());
        // An address with no scheme is refused, and submit shows the shorterror message.
        url.setText("b.example");
        window.findViewById(R.id.submitshortcut).performClick();
        assertEquals(screen.getString(R.string.shorterror),
                ((TextView) window.findViewById(R.id.shortutlError)).getText().toString());
        ((EditText) window.findViewById(R.id.addshortTitle)).setText("bee");
        url.setText("https://bee.example/");
        // A valid title and address save over row 1, empty the edit frame and refresh the list.
        window.findViewById(R.id.submitshortcut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading index 1 shows the edit kept the shortcut's position.
        ShortModle edited = store.getAllData().get(1);
        assertEquals("bee", edited.getName());
        assertEquals("https://bee.example/", edited.getUrl());
        assertEquals(0, ((ViewGroup) window).getChildCount());
        assertEquals("bee", title(screen.findViewById(R.id.editshortcut_list), 1));

        // Deletion goes through the recreated screen's list, since the first list belonged to the
        // destroyed activity.
        rowMenu(screen.findViewById(R.id.editshortcut_list), 0, R.id.delete_short);
        assertEquals(1, store.getAllData().size());
        assertEquals("bee", store.getAllData().get(0).getName());
    }

    @Test
    public void blockedSitesAreUnblocked() {
        // BlockSite is constructed with the application before its static methods are used.
        new BlockSite(app());
        BlockSite.add("https://a.example/", "alpha", "a.example");
        BlockSite.add("https://b.example/", "beta", "b.example");
        homeMenu(R.id.setings);
        SetingsOption settings = next(SetingsOption.class);
        settings.findViewById(R.id.block_site).performClick();
        BlockSiteScreen screen = next(BlockSiteScreen.class);
        RecyclerView list = screen.findViewById(R.id.editshortcut_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The help text stays hidden while sites are blocked.
        assertEquals(View.GONE, screen.findViewById(R.id.help_shortcut).getVisibility());

        // On this list the delete item is shortDelet, not delete_short as on the other lists.
        rowMenu(list, 0, R.id.shortDelet);
        assertEquals(1, BlockSite.getAll().size());
        assertEquals("beta", BlockSite.getAll().get(0).getName());
        // A site blocked after an unblock is kept too.
        BlockSite.add("https://c.example/", "gamma", "c.example");
        assertEquals(2, BlockSite.getAll().size());

        // Emptying the store and reopening the screen shows the help text in place of the list.
        BlockSite.deleteAll();
        settings.findViewById(R.id.block_site).performClick();
        BlockSiteScreen empty = next(BlockSiteScreen.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.help_shortcut).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.editshortcut_list).getVisibility());
    }

    @Test
    public void downloadsListEachKindAndOpenATappedFile() throws Exception {
        // Files go under Robolectric's external storage. Each folder is made before its files,
        // because createNewFile does not create parent folders; the mkdirs for old also creates
        // the video folder used next.
        File root = Environment.getExternalStorageDirectory();
        File video = new File(root, "Movies/Indi Browser/clip.mp4");
        new File(root, "Movies/Indi Browser/old").mkdirs();
        new File(root, "Movies/Indi Browser/old/older.3gp").createNewFile();
        video.createNewFile();
        // A text file sits beside the videos in the same folder.
        new File(root, "Movies/Indi Browser/notes.txt").createNewFile();
        new File(root, "Pictures/Indi Browser").mkdirs();
        new File(root, "Pictures/Indi Browser/photo.jpg").createNewFile();
        new File(root, "Music/Indi Browser").mkdirs();
        new File(root, "Music/Indi Browser/song.mp3").createNewFile();
        homeMenu(R.id.slide_download);
        DownloadScreen screen = next(DownloadScreen.class);
        ViewPager pager = screen.findViewById(R.id.download_pager);

        ListView videos = screen.findViewById(R.id.videoList);
        // The video tab lists two entries in no assumed order, so the loop below finds clip.mp4 by
        // its shown name.
        assertEquals(2, videos.getAdapter().getCount());
        int clip = 0;
        while (!"clip.mp4".equals(((TextView) videos.getAdapter().getView(clip, null, videos)
                .findViewById(R.id.mp3Name)).getText().toString())) {
            clip++;
        }
        // Tapping the row opens an action sheet named after the file. Its delete removes the file,
        // and the refreshed list drops to one entry.
        videos.performItemClick(null, clip, clip);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((TextView) sheet.findViewById(R.id.file_action_name)).getText().toString());
        sheet.findViewById(R.id.file_action_delete).performClick();
        assertFalse(video.exists());
        assertEquals(1, ((ListView) screen.findViewById(R.id.videoList)).getAdapter().getCount());

        // The looper is idled after each page switch so the selected tab's list is in place before
        // it is read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) screen.findViewById(R.id.imageList)).getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) screen.findViewById(R.id.audioList)).getAdapter().getCount());
    }

    @Test
    public void articleListShowsItsArticlesAndOpensThem() {
        // The adapter is tested on its own, in a RecyclerView with a linear layout manager on a
        // bare activity.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        Articles article = new Articles();
        // Only the title and description are set.
        article.title = "A";
        article.description = "a";
        list.setAdapter(new CustomAdapter(screen, Arrays.asList(article)));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs layout so the single row is attached.
        assertEquals(1, list.getChildCount());
        // No image address: the row shows the error picture.
        ImageView image = list.getChildAt(0).findViewById(R.id.galleryImage);
        assertEquals(R.drawable.serverimage_error, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Tapping the row opens a dialog showing the article's description.
        list.getChildAt(0).performClick();
        assertEquals("a", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.news_buttom_description)).getText().toString());
    }
}
