/*
 * Stand-in for the install-attribution SDK (com.appsflyer), a service that is not rebuilt here: it
 * sends nothing, keeps the key and the tracked package in memory and answers a conversion listener
 * from what was recorded.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static String appsFlyerKey;
    private static String trackedPackage;
    private static long trackingTime;

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void sendTracking(Context context) {
        trackedPackage = context.getPackageName();
        trackingTime = System.currentTimeMillis();
    }

    /** Answers on the main looper: the conversion data, or the reason there is none; then the link that opened an activity. */
    public static void registerConversionListener(final Context context, final AppsFlyerConversionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appsFlyerKey == null || appsFlyerKey.isEmpty()) {
                    listener.onInstallConversionFailure("no key was set");
                } else if (trackedPackage == null) {
                    listener.onInstallConversionFailure("no tracking was sent");
                } else {
                    Map<String, String> conversionData = new HashMap<>();
                    conversionData.put("app_id", trackedPackage);
                    conversionData.put("install_time", String.valueOf(trackingTime));
                    listener.onInstallConversionDataLoaded(conversionData);
                }
                Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
                if (link != null) {
                    listener.onAppOpenAttribution(Collections.singletonMap("link", link.toString()));
                }
            }
        });
    }
}
