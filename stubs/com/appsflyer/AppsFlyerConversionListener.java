/*
 * Stand-in for the install-attribution SDK's listener (com.appsflyer), a service that is not rebuilt
 * here: what AppsFlyerLib hands the app.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
