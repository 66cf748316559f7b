/*
 * Starts each package's splash with a launcher intent and polls in real time until the splash asks
 * for its next activity. Robolectric only records that start, so this code builds the activity
 * itself from the recorded intent. After five more seconds on the main looper, it draws the
 * window's decor view into a bitmap and writes it. It then draws each dialog still showing,
 * centred, onto the same bitmap and writes that second file only if there was one. Native graphics
 * mode makes the draw calls produce real pixels.
 */
package com.test.internetbooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. It starts each of the three apps as its launcher entry does,
 * with Robolectric as the host, lets the splash hand over to the main screen and the graph tick, and
 * writes what the screen shows to target/PACKAGE.png, and with the dialogs over it to target/PACKAGE-dialogos.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        for (String pkg : Host.PACKAGES) {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.test.internetbooster", pkg + ".SplashActivity");
            Activity splash = Robolectric.buildActivity(Host.activity(pkg, "SplashActivity"), launch).setup().get();
            // A one-element array lets the polling lambda keep the intent it reads.
            // getNextStartedActivity removes the intent from the queue, so it can be read only
            // once.
            Intent[] next = new Intent[1];
            // The run fails if no start is recorded within 10 seconds.
            Host.waitFor("the splash to hand over", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 10000);
            ActivityController<? extends Activity> main = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup();
            // run polls a condition that is never true, so it always spends the full 5 seconds,
            // letting the graph gather points.
            Host.run(5000);

            View screen = main.get().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            // The plain screen is written before any dialog is drawn onto the same bitmap, so the
            // second file shows the screen with the dialogs on top.
            write(bitmap, "target/" + pkg + ".png");
            boolean dialogs = false;
            // getShownDialogs also keeps dialogs that have since closed, so only those still
            // showing are drawn.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    View window = dialog.getWindow().getDecorView();
                    canvas.save();
                    // Centres the dialog: on a 480 by 800 screen, a 400 by 300 dialog moves by
                    // (40, 250). save and restore undo the move before the next dialog.
                    canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                    canvas.restore();
                    dialogs = true;
                }
            }
            if (dialogs) {
                write(bitmap, "target/" + pkg + "-dialogos.png");
            }
            main.pause().stop().destroy();
            System.out.println(pkg + ": target/" + pkg + ".png");
        }
    }

    private static void write(Bitmap bitmap, String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
