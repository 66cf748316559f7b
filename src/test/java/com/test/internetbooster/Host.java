package com.test.internetbooster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Does the host's part under Robolectric: the apps' own threads sleep in real time while the main looper runs. */
final class Host {

    static final String[] PACKAGES = {"com.test.internetbooster", "internet.speed.boosterr", "prank.speed.booster"};

    private Host() {
    }

    /** The parameters of a test run once for each of the given packages. */
    static List<Object[]> each(String... packages) {
        List<Object[]> parameters = new ArrayList<>();
        for (String pkg : packages) {
            parameters.add(new Object[] {pkg});
        }
        return parameters;
    }

    static Class<? extends Activity> activity(String pkg, String name) throws ClassNotFoundException {
        return Class.forName(pkg + "." + name).asSubclass(Activity.class);
    }

    static void run(long millis) throws InterruptedException {
        runUntil(() -> false, millis);
    }

    /** Runs the main looper until done holds or the time is up; tells whether done held. */
    static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    static void waitFor(String what, BooleanSupplier done, long millis) throws InterruptedException {
        assertTrue("waited for " + what, runUntil(done, millis));
    }
}
