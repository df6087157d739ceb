// Stand-in for AppsFlyerLib of the AppsFlyer SDK (com.appsflyer:af-android-sdk), which the
// registry does not serve. A plain stand-in: there is no attribution service, so a conversion
// listener is told, on the main thread, that no conversion data could be had; events and ids
// are only written to the device log.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final String NO_SERVICE = "attribution service is not available";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener initListener;
    private boolean debugLog;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The dev key and context are ignored in this stub, whereas the SDK's own init keeps the key,
     * which identifies the app to the AppsFlyer service.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        initListener = listener;
        return this;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /** Starts the session; the listener given to init then learns that there is no attribution. */
    public void startTracking(Application application) {
        if (initListener != null) reportNoConversion(initListener);
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        reportNoConversion(listener);
    }

    public void sendDeepLinkData(Activity activity) {
        if (debugLog) Log.d(TAG, "deep link data: " + activity.getIntent().getData());
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + eventValues);
    }

    public void setCustomerUserId(String id) {
        Log.i(TAG, "customer user id: " + id);
    }

    public void updateServerUninstallToken(Context context, String token) {
        if (debugLog) Log.d(TAG, "uninstall token: " + token);
    }

    private static void reportNoConversion(final AppsFlyerConversionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConversionDataFail(NO_SERVICE);
            }
        });
    }
}
