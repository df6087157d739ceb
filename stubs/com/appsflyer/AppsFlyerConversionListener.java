// Stand-in for AppsFlyerConversionListener of the AppsFlyer SDK (com.appsflyer:af-android-sdk),
// which the registry does not serve: receives install and app-open attribution.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
