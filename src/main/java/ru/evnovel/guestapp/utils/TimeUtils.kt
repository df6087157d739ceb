/*
 * Converts the current Calendar weekday to Monday = 1 through Sunday = 7 numbering and steps
 * through that week with wrap-around.
 */
package ru.evnovel.guestapp.utils

import java.util.Calendar

fun getJodaDayOfWeek(): Int {
    val calendar = Calendar.getInstance()
    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    return getJodaDayOfWeekCurried(dayOfWeek)
}

// Joda-Time numbers days from Monday = 1 to Sunday = 7
fun getJodaDayOfWeekCurried(androidDayOfWeek: Int): Int {
    // Calendar.SUNDAY, and any value that is not a Calendar weekday constant, falls through to 7.
    return when (androidDayOfWeek) {
        Calendar.MONDAY -> 1
        Calendar.TUESDAY -> 2
        Calendar.WEDNESDAY -> 3
        Calendar.THURSDAY -> 4
        Calendar.FRIDAY -> 5
        Calendar.SATURDAY -> 6
        else -> 7
    }
}

fun Int.getNextDOW(): Int {
    return if (this == JODA_TIME_LAST_WEEK_DAY) 1 else this + 1
}

fun Int.getPrevDOW(): Int {
    // Only 1 wraps to 7. Other values just decrease, with no range check, so 0 gives -1.
    return if (this == 1) JODA_TIME_LAST_WEEK_DAY else this - 1
}

const val JODA_TIME_LAST_WEEK_DAY = 7
