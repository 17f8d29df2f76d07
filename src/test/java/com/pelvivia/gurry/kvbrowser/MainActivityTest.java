/*
 * Runs the splash activity under Robolectric and checks where it sends the user. A failed setup
 * closes it, a first start goes to language choice, and once a language is saved a later start
 * goes straight to the home screen. Each launch waits on the activity's setupThread, so the
 * background work has ended before the started activity is read from the application shadow.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivia.gurry.kvbrowser.language.SetLanguage;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void host() throws Exception {
        // Sets up the Picasso provider before each test, ahead of any activity being built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestServer.start();
    }

    /**
     * Takes the splash to resumed and waits up to five seconds for its setup thread. Returns the
     * activity it then started, or null if none was started.
     */
    static Intent launch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setupThread.join(5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void failedSetupClosesTheSplash() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // The setup thread started in create is interrupted before it can finish, which the test
        // treats as a failed setup; after the thread ends the splash must be finishing.
        main.setupThread.interrupt();
        main.setupThread.join(5000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstStartChoosesLanguageThenHome() throws Exception {
        Intent first = launch();
        assertEquals(SetLanguage.class.getName(), first.getComponent().getClassName());
        SetLanguage language = Robolectric.buildActivity(SetLanguage.class, first).setup().get();
        // language_change.json lists English, then Hindi.
        RecyclerView list = language.findViewById(R.id.language_list);
        // Position 1 is Hindi by that list order, so the saved language must be "hi".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        language.findViewById(R.id.lang_submit).performClick();
        assertEquals("hi", PerManager.getLanuage());
        Intent home = shadowOf(language).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeScreen.class, home).setup();
        // Setting up HomeScreen is what puts the saved language in place as the app-wide locale.
        assertEquals("hi", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // A second launch skips language choice now that a language is stored.
        assertEquals(HomeScreen.class.getName(), launch().getComponent().getClassName());
    }
}
