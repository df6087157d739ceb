/*
 * Builds the localized place-count label for a service filter card and caps large counts.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.content.Context

import com.redmadrobot.evnovel.extensions.PhoneFormatter

import ru.evnovel.meyramgroup.R

object ServiceFiltersUtils {

    fun getPlaceCountString(context: Context, count: Int): String? {
        return when {
            count > 0 -> {
                // For example, 1500 becomes quantity 999, and the argument asks for the + prefix
                // because 1500 exceeds 999. A count of 42 stays 42 with no prefix, and zero or
                // less returns null.
                val placeCount = if (count > PLACE_COUNT_THRESHOLD) PLACE_COUNT_THRESHOLD else count
                context.resources.getQuantityString(
                        R.plurals.filter_places,
                        placeCount,
                        PhoneFormatter.addPrefixIf(placeCount.toString(), { count > PLACE_COUNT_THRESHOLD }, "+")
                )
            }
            else -> null
        }
    }

    private const val PLACE_COUNT_THRESHOLD = 999
}
