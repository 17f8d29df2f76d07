package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvivia.gurry.kvbrowser.NewsManager.NewsManager;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void host() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestServer.start();
        new PerManager(RuntimeEnvironment.getApplication());
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void hindiNews() throws Exception {
        PerManager.setCountry("in", RuntimeEnvironment.getApplication());
        PerManager.saveNewsLanguage("hi", RuntimeEnvironment.getApplication());
        TestServer.answer("www.newstracklive.com/webservice/newsapi/", 200, "{\"data\":[{\"title\":\"A\",\"post_url\":\"https://x/a\"},{\"title\":\"B\"}]}");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        until(() -> NewsManager.mPostItems.size() == 2);
        System.out.println("THREAD " + TestServer.nextRequest());
        assertEquals(2, NewsManager.mPostItems.size());
    }
}
