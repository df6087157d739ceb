/*
 * Turns a Joda DateTime into "month day year". The month name comes from a string array resource
 * that is loaded on first use and then kept.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.App

import org.joda.time.DateTime

import ru.evnovel.meyramgroup.R

object DateFormatter {

    private var months: Array<String>? = null

    fun formatDate(dateTime: DateTime): String {
        months = months ?: App.context.resources.getStringArray(R.array.months)

        // Joda months run from 1 to 12, so month 3 reads array index 2.
        return months!![dateTime.monthOfYear - 1] + ' ' + dateTime.dayOfMonth + ' ' + dateTime.year
    }
}
