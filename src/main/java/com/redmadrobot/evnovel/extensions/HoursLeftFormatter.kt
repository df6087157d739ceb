package com.redmadrobot.evnovel.extensions

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.evnovel.meyramgroup.R
import java.util.Locale

/**
 * Fixed to the Russian locale whatever the device language: day number, then full month name.
 */
private val dateFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern("d MMMM")
                .withLocale(Locale("ru"))

fun formatRanksResetWarning(context: Context, endTime: DateTime): String {
    val formattedEndTime = dateFormatter.print(endTime)
    return context.getString(R.string.ranks_reset_warning, formattedEndTime)
}

/**
 * The form callers use, `HoursLeftFormatter.format(context, endTime)`: the rank reset warning
 * with the day the confirmation time runs out.
 */
object HoursLeftFormatter {

    fun format(context: Context, endTime: DateTime): String = formatRanksResetWarning(context, endTime)

    fun formatHoursLeft(context: Context, endTime: DateTime): String = formatRanksResetWarning(context, endTime)
}
