/*
 * Maps a moment to a greeting period by comparing it with 05:00, 12:00 and 17:00 on the current
 * date.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import org.joda.time.DateTime

object GreetingUtil {

    fun getType(value: DateTime): GreetingType {
        // Adding 10 ms makes each boundary minute count as the later period. For example, 17:00:45
        // becomes 17:00:00.010, which is after 17:00:00.000, so it gives EVENING instead of DAY.
        val r = value.withSecondOfMinute(0).withMillisOfSecond(MILLIS_CORRECTION)
        val now = DateTime()
        val morning = toDayZone(now, 5)
        val day = toDayZone(now, 12)
        val evening = toDayZone(now, 17)
        // The checks run from the latest threshold down. Times from 17:00 to midnight stay
        // EVENING, and NIGHT covers only times before 05:00 or on earlier dates.
        return when {
            r.isAfter(evening) -> GreetingType.EVENING
            r.isAfter(day) -> GreetingType.DAY
            r.isAfter(morning) -> GreetingType.MORNING
            else -> GreetingType.NIGHT
        }
    }

    /*
    Преобразовать время к временной зоне на сегодняшний день.
     */
    private fun toDayZone(dateTime: DateTime, hour: Int, minute: Int = 0): DateTime {
        return dateTime.withHourOfDay(hour)
            .withMinuteOfHour(minute)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
    }

    private const val MILLIS_CORRECTION = 10

}
