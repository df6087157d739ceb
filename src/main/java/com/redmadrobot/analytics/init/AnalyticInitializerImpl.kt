/*
 * Builds the app's analytics setup: init wraps the injected AnalyticsReporter in a
 * RepositoryAnalytic and pairs it with a new GrayLogEventsConfiguration inside one
 * ConfigurableAnalytics.
 */
package com.redmadrobot.analytics.init

import android.app.Application
import com.redmadrobot.evnovel.analytics.graylog.RepositoryAnalytic
import com.redmadrobot.evnovel.model.analytics.Analytic
import com.redmadrobot.evnovel.model.analytics.AnalyticConfiguration
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics
import com.redmadrobot.evnovel.repository2.AnalyticsReporter

class AnalyticInitializerImpl(
        private val repository: AnalyticsReporter
) : AnalyticInitializer {
    override fun init(application: Application): ConfigurableAnalytics {
        // настраиваем здесь для использования инструментов аналитики в приложении
        val analytic       = RepositoryAnalytic(repository) as Analytic
        val loggerAnalytic = AnalyticConfiguration.GrayLogEventsConfiguration() as AnalyticConfiguration

        // Each call creates new instances, so repeated calls return separate ConfigurableAnalytics
        // objects that share only the same reporter.
        return ConfigurableAnalytics(analytic, loggerAnalytic)
    }
}
