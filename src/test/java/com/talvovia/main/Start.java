/*
 * Walks the app from a launcher intent through every screen it starts and renders each one into a
 * 480×800 PNG under target/screens. launch() builds whichever activity the current intent names,
 * lets time pass, saves it with save() and follows the next started intent until there is none.
 * The test runs this twice, so both the first-run path and the later-run path are captured. NATIVE
 * graphics mode is what makes draw() produce real pixels.
 */
package com.talvovia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches the app as Android's launcher does and saves each screen under target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int shots;

    @Test
    public void start() throws Exception {
        server.StandInServer.start();
        launch(); // first launch: splash, introduction
        launch(); // a later launch: splash, main screen
    }

    private void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        while (intent != null) {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Each round sleeps 100 ms of real time for background threads and moves the main
            // looper on by 250 ms, so 15 rounds advance 3.75 s, past the 3 s splash.
            for (int i = 0; i < 15; i++) { // lets the splash's 3 s pass and background answers arrive
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            }
            save(a);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private void save(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // The window is not attached to a screen, so its size is forced to exactly 480 by 800
        // before layout and drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        // shots keeps counting across both launches, so the files sort in the order the screens
        // were seen, starting with 01-LoadingActivity.png.
        try (FileOutputStream o = new FileOutputStream(String.format("target/screens/%02d-%s.png", ++shots, a.getClass().getSimpleName()))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
