/*
 * Checks, for two of the three packages, that starting MainActivity with a view link logs both the
 * conversion data and the link that opened it. AppsFlyerLib answers its listener from a post to
 * the main looper, and the log is read right after setup. The test therefore expects that answer
 * to have run during the lifecycle steps that setup drives.
 */
package com.test.internetbooster;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class AttributionTest {

    @Parameters(name = "{0}")
    public static List<Object[]> packages() {
        return Host.each("internet.speed.boosterr", "prank.speed.booster");
    }

    private final String pkg;

    public AttributionTest(String pkg) {
        this.pkg = pkg;
    }

    @Test
    public void conversionDataAndTheOpeningLinkGoToTheLog() throws Exception {
        // AppsFlyerLib hands this link's data back as link=..., which the second assertion looks
        // for exactly.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ejemplo.test/oferta"));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Host.activity(pkg, "MainActivity"), link).setup();
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            log.add(item.msg);
        }
        controller.pause().stop().destroy();
        // app_id is the context package name recorded by sendTracking, which is the one test
        // application's for both parameters. The joined log serves as the failure message.
        assertTrue(log.toString(), log.contains("attribute: app_id = com.test.internetbooster"));
        assertTrue(log.toString(), log.contains("link=https://ejemplo.test/oferta"));
    }
}
