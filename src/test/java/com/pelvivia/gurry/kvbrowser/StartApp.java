package com.pelvivia.gurry.kvbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.NewsManager.NewsManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as Android would, under Robolectric: `mvn -q test -Dtest=StartApp`. It does the
 * host's part (the content providers Android starts with the app, a SIM in India, the news servers
 * answered from stubs/news-sample.json by the local server), launches the manifest's launcher
 * activity, follows it to the screen it opens, prints that screen's texts and saves a screenshot;
 * on this fresh install that is the language choice, then, with the language chosen, the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        TestServer.start();
        String news = new String(Files.readAllBytes(Paths.get("stubs/news-sample.json")), StandardCharsets.UTF_8);
        TestServer.answer("english.newstracklive.com/webservice/newsapi/?pageNumber=1&", 200, news);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // MainActivity keeps its window from drawing (the system splash stays up) until it has
        // finished, so it is not made visible here.
        ActivityController<? extends Activity> main = Robolectric.buildActivity(launcher, launch).create().start().resume();
        ((MainActivity) main.get()).setupThread.join(5000);
        Intent next = shadowOf(app).getNextStartedActivity();
        close(main);
        ActivityController<? extends Activity> language = follow(next);
        show(language.get(), "target/start-language.png");

        language.get().findViewById(R.id.lang_submit).performClick();
        next = shadowOf(app).getNextStartedActivity();
        close(language);
        Activity home = follow(next).get();
        for (int i = 0; i < 250 && NewsManager.mPostItems.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        show(home, "target/start-home.png");
    }

    static ActivityController<? extends Activity> follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A screen that finished goes away, as Android removes it. */
    static void close(ActivityController<? extends Activity> screen) {
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
    }

    static void show(Activity activity, String png) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
