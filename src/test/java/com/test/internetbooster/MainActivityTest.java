/*
 * Runs each check for every package against a fresh MainActivity, built through resume in start
 * and torn down in finish unless the test already destroyed it. The graph grows in real time, so
 * checks wait through Host while the main looper runs. They read the series straight from the
 * activity's fields by reflection. Expected values are bands: normal download 61..83 and upload
 * 14..31, turbo 96..134 and 33..65. runTurboDialog taps the toggle and records what its progress
 * dialog said, and assertNextPointsInBand checks only the points added afterwards.
 */
package com.test.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.jjoe64.graphview.GraphViewDataInterface;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The names of the activity fields that hold the two series. points reads them by name, so
     * renaming either field in the activities breaks these tests.
     */
    private static final String DESCARGA = "serieDeDatosVelocidadDescarga";
    private static final String SUBIDA = "serieDeDatosVelocidadSubida";

    @Parameters(name = "{0}")
    public static List<Object[]> packages() {
        return Host.each(Host.PACKAGES);
    }

    private final String pkg;
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    public MainActivityTest(String pkg) {
        this.pkg = pkg;
    }

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(Host.activity(pkg, "MainActivity")).setup();
        activity = controller.get();
    }

    @After
    public void finish() {
        // Some tests, such as bannerLoadsAndFollowsTheActivity, destroy the activity themselves;
        // this skips a second teardown.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void graphTicksInTheNormalBand() throws Exception {
        ViewGroup graph = activity.findViewById(R.id.graph1);
        // The graph1 container must hold the line graph as its first child.
        assertTrue(graph.getChildAt(0) instanceof LineGraphView);
        // Waits up to 5 seconds for at least three download points before checking the normal
        // bands.
        Host.waitFor("three ticks", () -> points(activity, DESCARGA).size() >= 3, 5000);
        assertBand(points(activity, DESCARGA), 61, 83);
        assertBand(points(activity, SUBIDA), 14, 31);
    }

    @Test
    public void turboTurnsOnThenOff() throws Exception {
        // Turning turbo on may take up to 25 seconds. The dialog must step through these five
        // messages in order, then a toast confirms and the next points must sit in the turbo
        // bands.
        List<String> messages = runTurboDialog(25000);
        assertEquals(Arrays.asList(text(R.string.analizando), text(R.string.wifi), text(R.string.dns),
                text(R.string.ttl), text(R.string.tresg)), messages);
        assertEquals(text(R.string.modo_turbo_activado), ShadowToast.getTextOfLatestToast());
        assertNextPointsInBand(96, 134, 33, 65);

        // Turning turbo off shows a single message, confirms with its own toast and brings the
        // points back into the normal bands.
        assertEquals(Arrays.asList(text(R.string.revirtiendo)), runTurboDialog(15000));
        assertEquals(text(R.string.modo_turbo_desactivado), ShadowToast.getTextOfLatestToast());
        assertNextPointsInBand(61, 83, 14, 31);
        assertEquals(20, points(activity, DESCARGA).size());
        assertEquals(20, points(activity, SUBIDA).size());
    }

    @Test
    public void aSecondMainScreenStillTicksAfterTheFirstIsDestroyed() throws Exception {
        // The first screen is destroyed before the second is built, so the second must start
        // ticking by itself within 5 seconds.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(Host.activity(pkg, "MainActivity")).setup();
        activity = controller.get();
        Host.waitFor("ticks on the second screen", () -> points(activity, DESCARGA).size() >= 2, 5000);
    }

    @Test
    public void bannerLoadsAndFollowsTheActivity() {
        // On AdView, loadAd sets the text Anuncio, pause disables the view, resume enables it and
        // destroy clears the text. These checks therefore show that the activity forwards each
        // lifecycle step to the banner.
        AdView banner = activity.findViewById(R.id.adView);
        assertEquals("Anuncio", banner.getText().toString());
        controller.pause();
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
        controller.pause().stop().destroy();
        assertEquals("", banner.getText().toString());
    }

    @Test
    public void interstitialShowsOnceLoadedAndTheBackKeyLeaves() {
        // The interstitial's load is posted to the main looper. The test expects that, by the end
        // of setup, it has loaded and been shown as the latest dialog.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        activity.onBackPressed();
        // Back must finish the activity without showing another dialog, so exactly one was shown
        // in this test.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(activity.isFinishing());
    }

    /** Taps the toggle and runs until its dialog closes; gives the messages it said, in order. */
    private List<String> runTurboDialog(long millis) throws Exception {
        activity.findViewById(R.id.toggleButton1).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must not be cancelable, so it stays until the app closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(text(R.string.espere), shadowOf(dialog).getTitle().toString());
        List<String> messages = new ArrayList<>();
        // Each poll adds the current message only when it differs from the last one kept, so polls
        // seeing A, A, B, B give [A, B]. A message that is replaced between two polls, about 20 ms
        // apart, is never seen.
        Host.waitFor("the dialog to close", () -> {
            String message = shadowOf(dialog).getMessage().toString();
            if (messages.isEmpty() || !messages.get(messages.size() - 1).equals(message)) {
                messages.add(message);
            }
            return !dialog.isShowing();
        }, millis);
        return messages;
    }

    /** Waits for two more ticks and checks the points they added. */
    private void assertNextPointsInBand(int minDescarga, int maxDescarga, int minSubida, int maxSubida) throws Exception {
        double lastX = last(points(activity, DESCARGA)).getX();
        // Two ticks are taken to move the last X by at least 4, and up to 3 seconds are allowed
        // for them.
        Host.waitFor("two ticks", () -> last(points(activity, DESCARGA)).getX() >= lastX + 4, 3000);
        assertBand(pointsAfter(DESCARGA, lastX), minDescarga, maxDescarga);
        assertBand(pointsAfter(SUBIDA, lastX), minSubida, maxSubida);
    }

    private List<GraphViewDataInterface> pointsAfter(String field, double x) {
        List<GraphViewDataInterface> added = new ArrayList<>();
        for (GraphViewDataInterface point : points(activity, field)) {
            // The comparison is strictly greater, so the point already at lastX before the wait is
            // left out.
            if (point.getX() > x) {
                added.add(point);
            }
        }
        // An empty list would let assertBand pass trivially, so the check fails here instead.
        assertFalse(added.isEmpty());
        return added;
    }

    private static void assertBand(List<GraphViewDataInterface> points, int min, int max) {
        for (GraphViewDataInterface point : points) {
            assertTrue(point.getY() + " in " + min + ".." + max, point.getY() >= min && point.getY() <= max);
        }
    }

    private static GraphViewDataInterface last(List<GraphViewDataInterface> points) {
        return points.get(points.size() - 1);
    }

    /** The points of one of the activity's series, read from the field that it draws. */
    private static List<GraphViewDataInterface> points(Activity activity, String field) {
        try {
            Field series = activity.getClass().getDeclaredField(field);
            series.setAccessible(true);
            // Copying the values into a new list fixes the points as they are at this moment.
            // setAccessible lets the test read a field that is not public.
            return new ArrayList<>(((GraphViewSeries) series.get(activity)).getValues());
        } catch (ReflectiveOperationException e) {
            // Wrapping the failure in an unchecked error lets points be called inside the
            // BooleanSupplier lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        // Strings come from the activity's resources, so the expectations use the same texts the
        // app shows.
        return activity.getString(id);
    }
}
