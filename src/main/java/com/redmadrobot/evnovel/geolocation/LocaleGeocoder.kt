/*
 * Builds an Android Geocoder tied to the locale of the context's current configuration, or to
 * ru-RU when that locale is null.
 */
package com.redmadrobot.evnovel.geolocation

import android.content.Context
import android.content.res.Resources
import android.location.Geocoder
import com.redmadrobot.plazius.location.Callback
import java.util.Locale

class LocaleGeocoder(context: Context) : Callback {

    companion object {
        private val CIS_COUNTRY_CODES = listOf("RU", "UA", "BY", "KZ")
        private val DEFAULT_LOCALE = Locale("ru", "RU")
    }

    private val locale: Locale
    private val geocoder: Geocoder

    init {
        val resources: Resources = context.resources
        // The locale is read once here, so later configuration changes do not reach this geocoder.
        locale = resources.configuration.locale ?: DEFAULT_LOCALE
        geocoder = Geocoder(context, locale)
    }
}
