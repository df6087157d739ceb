/*
 * Builds the analytics entry for AppsFlyer by pairing a new AppsFlyerAnalytic with the
 * general-events configuration. The AppsFlyer SDK starts as soon as init is called, because the
 * AppsFlyerAnalytic constructor starts it.
 */
package com.redmadrobot.evnovel.analytics.appsflyer

import android.app.Application
import com.redmadrobot.evnovel.model.analytics.AnalyticConfiguration
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics
import com.redmadrobot.evnovel.repository2.MapStorage

class AppsFlyerAnalyticInitializer(
    private val apiKey: String,
    private val appsFlyerRepository: MapStorage
) :
    AnalyticInitializer {

    override fun init(application: Application): ConfigurableAnalytics {
        return ConfigurableAnalytics(
            AppsFlyerAnalytic(application, apiKey, appsFlyerRepository),
            AnalyticConfiguration.GeneralEventsConfiguration()
        )
    }
}
