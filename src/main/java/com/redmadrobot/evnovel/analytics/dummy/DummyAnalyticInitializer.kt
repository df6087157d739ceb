/*
 * Builds the no-op analytics setup by pairing a DummyAnalytic with a configuration that admits all
 * events; the Application argument is not used, so every event ends up in Timber logging.
 */
package com.redmadrobot.evnovel.analytics.dummy

import android.app.Application
import com.redmadrobot.evnovel.model.analytics.AnalyticConfiguration
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics

class DummyAnalyticInitializer : AnalyticInitializer {
    override fun init(application: Application): ConfigurableAnalytics {
        return ConfigurableAnalytics(DummyAnalytic(), AnalyticConfiguration.AllEventsConfiguration())
    }
}
