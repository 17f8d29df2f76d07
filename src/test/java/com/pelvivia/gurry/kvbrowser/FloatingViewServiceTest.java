/*
 * Checks the floating player under Robolectric: the home screen's tube shortcut first asks for the
 * overlay permission, then starts FloatingViewService, and starts nothing while the service
 * already runs. The service itself adds an overlay whose WebView opens the mobile site and whose
 * close button ends it. host runs before each test; it registers Picasso's provider, starts
 * TestServer and empties FloatingData.tabtada, a static list that would otherwise carry over
 * between tests.
 */
package com.pelvivia.gurry.kvbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.pelvivia.gurry.kvbrowser.new_tabs.FloatingData;
import com.pelvivia.gurry.kvbrowser.services.FloatingViewService;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {
    Application app;

    @Before
    public void host() throws Exception {
        // Picasso takes its context from this provider, so it is set up before any screen loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        FloatingData.tabtada.clear();
    }

    /** The launcher shortcut SetingsOption installs for tube mode. */
    Intent shortcut() {
        return new Intent(app, HomeScreen.class).setAction(Intent.ACTION_MAIN).putExtra("tube", "playTube");
    }

    @Test
    public void shortcutStartsThePlayerOnce() {
        // Without the overlay permission the screen asks for it in settings and starts no service.
        ShadowSettings.setCanDrawOverlays(false);
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, shortcut()).setup().get();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // Once granted, a new screen built from the same shortcut starts the player.
        Robolectric.buildActivity(HomeScreen.class, shortcut()).setup();
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The system now lists the player among the running services.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FloatingViewService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Robolectric.buildActivity(HomeScreen.class, shortcut()).setup();
        // The third screen sees the player among the running services and starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void overlayShowsYouTubeAndClosesTheService() {
        // create alone is enough for the overlay to be added.
        ServiceController<FloatingViewService> controller = Robolectric.buildService(FloatingViewService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The first view the window manager holds is the overlay.
        View overlay = windows.getViews().get(0);
        // Idling runs the posted page load.
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = overlay.findViewById(R.id.flotingWeb);
        assertEquals("https://m.youtube.com/", shadowOf(page).getLastLoadedUrl());

        overlay.findViewById(R.id.floating_close).performClick();
        // Close stops the service itself; destroy then takes the overlay window away.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertTrue(windows.getViews().isEmpty());
    }
}
