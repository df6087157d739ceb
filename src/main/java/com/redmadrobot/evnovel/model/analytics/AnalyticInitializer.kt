/*
 * Builds a ConfigurableAnalytics once the Android Application is available.
 */
package com.redmadrobot.evnovel.model.analytics

import android.app.Application

interface AnalyticInitializer {
    fun init(application: Application): ConfigurableAnalytics
}
