/*
 * Checks, for every package, that the splash hides its title and starts nothing for the first 3.5
 * seconds. It must then finish and start its own package's MainActivity. A second test backs out
 * of one splash and recreates another, then expects the recorded starts to hold one intent and no
 * second one.
 */
package com.test.internetbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class SplashActivityTest {

    @Parameters(name = "{0}")
    public static List<Object[]> packages() {
        return Host.each(Host.PACKAGES);
    }

    private final String pkg;

    public SplashActivityTest(String pkg) {
        this.pkg = pkg;
    }

    @Test
    public void showsTheSplashForFourSecondsThenStartsItsMainActivity() throws Exception {
        Activity splash = Robolectric.buildActivity(Host.activity(pkg, "SplashActivity")).setup().get();
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

        // The window runs from 3.5 seconds, when nothing may have started, to at most 6.5 seconds,
        // when the splash must be finishing, which brackets the four seconds in the test name.
        Host.run(3500);
        // peek leaves the queue unchanged, so getNextStartedActivity below still finds a start
        // recorded later.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Host.waitFor("the splash to finish", splash::isFinishing, 3000);
        assertEquals(pkg + ".MainActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashLeftWithBackOrRotatedStartsNoExtraMainActivity() throws Exception {
        ActivityController<? extends Activity> left = Robolectric.buildActivity(Host.activity(pkg, "SplashActivity")).setup();
        // This splash is backed out of and destroyed well before its four seconds are up.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        ActivityController<? extends Activity> rotated = Robolectric.buildActivity(Host.activity(pkg, "SplashActivity")).setup();
        // recreate replaces the activity, so rotated.get() then returns the new instance.
        rotated.recreate();

        Host.waitFor("the rotated splash to finish", rotated.get()::isFinishing, 6000);
        // The extra half second lets a late duplicate start be recorded before counting.
        Host.run(500);
        assertNotNull(shadowOf(rotated.get()).getNextStartedActivity());
        // The first read removes one started intent; a second one here would mean an extra
        // MainActivity was started.
        assertNull(shadowOf(rotated.get()).getNextStartedActivity());
    }
}
