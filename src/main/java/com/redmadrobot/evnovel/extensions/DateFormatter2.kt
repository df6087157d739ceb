/*
 * Builds date labels from Joda dates, using month and weekday names held in string-array
 * resources, and splits a DateTime into year, month and day. DateFormatter2 only forwards to the
 * top-level functions.
 */
package com.redmadrobot.evnovel.extensions

import com.redmadrobot.evnovel.App
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.evnovel.meyramgroup.R
import java.util.Locale

/**
 * Both arrays are read once, when this file's top-level code first runs, so App.context must
 * already be set by then.
 */
private val monthsDeclension = App.context.resources.getStringArray(R.array.months_declension)
private val weekDays = App.context.resources.getStringArray(R.array.week_days)

/**
 * month is 1-based, as Joda gives it. Any value outside the array, such as 0 or 13, falls back to
 * the first name instead of throwing.
 */
fun monthName(month: Int): String {
    return try {
        monthsDeclension[month - 1]
    } catch (exception: IndexOutOfBoundsException) {
        monthsDeclension[0]
    }
}

private fun weekDayName(index: Int): String {
    return try {
        weekDays[index - 1]
    } catch (exception: IndexOutOfBoundsException) {
        weekDays[0]
    }
}

/**
 * Joda numbers the days of the week from 1 for Monday, so the weekday array starts at Monday. Only
 * the day-and-month part is lowercased; the weekday keeps its case.
 */
fun formatDayAndDate(date: LocalDate): String {
    val week = weekDayName(date.dayOfWeek().get())
    val month = monthName(date.monthOfYear().get())
    val dayAndMonth = date.dayOfMonth().get().toString() + " " + month

    return "$week, ${dayAndMonth.lowercase(Locale.getDefault())}"
}

fun toYearMonthDay(dateTime: DateTime): Triple<Int, Int, Int> {
    val year = dateTime.year().get()
    val month = dateTime.monthOfYear().get()
    val day = dateTime.dayOfMonth().get()
    return Triple(year, month, day)
}

fun DateTime.splitDate(): Triple<Int, Int, Int> = toYearMonthDay(this)

/**
 * Two digits at least: 3 gives "03".
 */
fun padNumber(number: Int): String = number.toString().padStart(2, '0')

/**
 * The form callers use, `DateFormatter2.format(date)`; each member hands over to the functions
 * above.
 */
object DateFormatter2 {

    fun format(date: LocalDate): String = formatDayAndDate(date)

    fun monthName(month: Int): String = com.redmadrobot.evnovel.extensions.monthName(month)

    fun getMonthName(month: Int): String = monthName(month)

    fun formatMonth(month: Int): String = monthName(month)

    fun splitDate(dateTime: DateTime): Triple<Int, Int, Int> = toYearMonthDay(dateTime)
}
