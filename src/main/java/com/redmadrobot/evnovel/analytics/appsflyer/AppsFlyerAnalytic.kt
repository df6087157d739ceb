/*
 * Connects the app's Analytic interface to the AppsFlyer SDK. Constructing an instance initialises
 * and starts the SDK with the given key and a conversion listener. When install conversion data
 * marks a first launch, the listener saves those attributes into the MapStorage. logEvent forwards
 * an event's action and params, setUserId and clearUserId set the customer user id, and logError
 * does nothing.
 */
package com.redmadrobot.evnovel.analytics.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.repository2.MapStorage
import timber.log.Timber

/**
 * Обертка для работы с AppsFlyer.
 */
class AppsFlyerAnalytic(
    private val application: Application,
    apiKey: String,
    val appsFlyerRepository: MapStorage
) : Analytic {

    /**
     * Runs on construction, so creating an instance already starts AppsFlyer tracking.
     */
    init {
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(attributes: MutableMap<String, Any>) {

                for (attrName in attributes.keys)
                    Timber.tag(TAG).d("attribute install $attrName = ${attributes[attrName]}")

                // The safe cast treats a missing or non-Boolean flag as false, so attributes reach
                // storage only on a genuine first launch.
                val firstLaunch = attributes["is_first_launch"] as? Boolean == true
                if (firstLaunch) {
                    appsFlyerRepository.setValues(attributes)
                }
            }

            // Failures are only logged; nothing is written to storage.
            override fun onConversionDataFail(error: String?) {
                Timber
                    .tag(TAG)
                    .e("Error on install conversion: $error")
            }

            override fun onAttributionFailure(error: String?) {
                Timber
                    .tag(TAG)
                    .e("On attribution error: $error")
            }

            override fun onAppOpenAttribution(attributes: MutableMap<String, String>) {

                for (attrName in attributes.keys)
                    Timber
                        .tag(TAG)
                        .d("attribute open $attrName = ${attributes[attrName]}")
            }
        }

        val appsFlyer = AppsFlyerLib.getInstance()
        // init comes before startTracking so the key and listener are set when tracking begins.
        appsFlyer.init(apiKey, conversionListener, application.applicationContext)
        appsFlyer.setDebugLog(false)
        appsFlyer.startTracking(application)
    }

    override fun logEvent(event: AnalyticEvent) {
        AppsFlyerLib.getInstance().trackEvent(application, event.action, event.params)
    }

    /**
     * Errors are not sent to AppsFlyer.
     */
    override fun logError(event: AnalyticEvent) {}

    override fun setUserId(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    override fun clearUserId() {
        AppsFlyerLib.getInstance().setCustomerUserId("")
    }

    companion object {
        private const val TAG = "AppsFlyerAnalytic"
    }
}
