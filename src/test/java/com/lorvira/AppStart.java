/*
 * Runs under Robolectric with native graphics so that the final screen can be drawn into a bitmap.
 * Each of the 60 steps sleeps 100 ms of real time so the stub server and background loaders can
 * answer, then advances the looper by the same 100 ms. It then builds any started activity from
 * its intent, and that activity becomes the screen captured; earlier screens are left as they are.
 */
package com.lorvira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvira.Activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (not a test; see README): launches Splash_Activity as a phone's launcher does,
 * runs the main looper for six seconds, starts each activity that the app asks for, and saves the
 * screen that it reaches as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash_Activity.class);
        Activity screen = Robolectric.buildActivity(Splash_Activity.class, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Pops at most one recorded start per step, taking starts made by any of the built
            // activities.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Building from the recorded intent passes its extras, such as productId, to the
                // new screen.
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, in full ARGB colour.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png);
    }
}
