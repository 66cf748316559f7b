/*
 * Drives RateMyApp through MainActivity's start in the com.test.internetbooster package. The tests
 * seed its preference file directly with remember instead of waiting real days. Each launch builds
 * a new MainActivity through resume and keeps its controller for teardown. The rate dialog is
 * taken to be the latest alert dialog, if it is still showing. Robolectric gives each test a fresh
 * application, so every test starts with no count, no date and no flag.
 */
package com.test.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The rate prompt, through MainActivity's start; all three apps call this one class. */
@RunWith(RobolectricTestRunner.class)
public class RateMyAppTest {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @After
    public void finish() {
        for (ActivityController<MainActivity> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void doesNotAskBeforeBothLaunchesAndDaysAreReached() {
        // A first launch counts 1 and stores the current time, so it is far from both thresholds.
        assertNull(launch());
        // Seeding 5 makes the next launch count 6, but the first launch is now, so zero days have
        // passed.
        remember(RateMyApp.LANZAMIENTOS_HASTA_PREGUNTAR, System.currentTimeMillis());
        assertNull(launch());
        // The first launch is now four days back, but the seeded count of 0 makes this launch only
        // the first.
        remember(0, System.currentTimeMillis() - (RateMyApp.DIAS_HASTA_PREGUNTAR + 1) * DAY);
        assertNull(launch());
    }

    @Test
    public void rateNowOpensTheStorePageAndNeverAsksAgain() {
        AlertDialog dialog = dueLaunch();
        assertEquals(launched.get(0).get().getString(R.string.calificar_ahora), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        answer(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(launched.get(0).get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.test.internetbooster", store.getDataString());
        // The click set the flag and dismissed the old dialog, so the next launch returns before
        // counting and shows nothing.
        assertNull(launch());
    }

    @Test
    public void noThanksNeverAsksAgain() {
        answer(dueLaunch(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(launch());
    }

    @Test
    public void laterAsksAgainOnTheNextLaunch() {
        answer(dueLaunch(), AlertDialog.BUTTON_NEUTRAL);
        // Later saves nothing, so the stored count of 5 and the old date stay past both
        // thresholds, and the next launch, counting 6, asks again.
        assertNotNull(launch());
    }

    private AlertDialog dueLaunch() {
        // With a count of 4 and a first launch four days ago, the launch counts 5, and four days
        // exceed three, so it asks.
        remember(RateMyApp.LANZAMIENTOS_HASTA_PREGUNTAR - 1, System.currentTimeMillis() - (RateMyApp.DIAS_HASTA_PREGUNTAR + 1) * DAY);
        AlertDialog dialog = launch();
        assertNotNull(dialog);
        return dialog;
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog's button hands its listener and the dismissal to the main looper, so idling
        // runs both before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void remember(long launches, long firstLaunch) {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(RateMyApp.PREFERENCIAS, Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are in place before the next launch reads
        // them.
        preferences.edit().putLong(RateMyApp.LANZAMIENTOS, launches).putLong(RateMyApp.FECHA_PRIMER_LANZAMIENTO, firstLaunch).commit();
    }

    /** Starts the main screen; gives the rate dialog if it asks. */
    private AlertDialog launch() {
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog may be an already answered one from an earlier launch, so only a
        // showing dialog counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
