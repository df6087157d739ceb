/*
 * Builds reservation time-slot strings and turns a weekly list of WorkingHours into a status for
 * display. getReservationTime picks a start time from the current clock, and getFormattedTimeSlots
 * expands it into half-hour steps, with toDayZone setting the hour and minute. For working hours,
 * getWorkingHoursInfo first calls getWorkingHoursUnfoldedScheme, which keeps previous, current and
 * next day entries, anchors them to concrete DateTimes around currentDate and splits overnight
 * intervals at midnight. getWorkingHoursInfoCurried then matches currentDate against that unfolded
 * list and returns an opening or closing label, an optional countdown under an hour and a closed
 * flag. Both steps must receive the same dayOfWeek and currentDate, since the unfolded dates and
 * day numbers are computed relative to them.
 */
package ru.evnovel.guestapp.utils

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.common.EvnovelTime
import com.redmadrobot.evnovel.network.deserializer.TimeDeserializer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.Interval
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.evnovel.guestapp.model.place.WorkingHours
import ru.evnovel.guestapp.model.place.WorkingHoursInfo
import java.util.Calendar

/**
 * Joda pattern for a 24-hour, zero-padded time such as 09:30; only getReservationTime uses it
 * here.
 */
const val TIME_FORMAT = "HH:mm"

/**
 * Генерация 3 временных слотов
 * по шагу в 30 минут.
 *
 */
fun getReservationTime(): List<String> {
    // The first slot is the next full hour while now lies strictly between 09:00 and 22:00, and
    // 10:00 otherwise. At 14:20 the slots are 15:00, 15:30 and 16:00; at 22:10 or 07:00 they are
    // 10:00, 10:30 and 11:00. Because hourOfDay + 1 is at most 22 here, toDayZone never receives
    // 24.
    val nowTime = LocalTime()
    val openTime = nowTime.toDayZone(9)
    val closeTime = nowTime.toDayZone(22)

    val incrementedTime =
        if (nowTime.isAfter(openTime) && nowTime.isBefore(closeTime)) {
            nowTime.toDayZone(nowTime.hourOfDay + 1)
        } else {
            nowTime.toDayZone(10)
        }

    val formatter = DateTimeFormat.forPattern(TIME_FORMAT)
    return getFormattedTimeSlots(incrementedTime, formatter)
}

/**
 * Генерация слотов времени с шагом в 30 минут
 *
 * @param time начальное время
 * @param formatter формат для отображения времени
 * @param countOfTime кол-во времен (по умолчанию - 3)
 *
 */
fun getFormattedTimeSlots(
    time: LocalTime,
    formatter: DateTimeFormatter,
    countOfTime: Int = 3
): List<String> {

    // Each slot is printed before stepping 30 minutes, so the first string is the given time
    // itself. LocalTime arithmetic wraps at midnight, so 23:30 is followed by 00:00, and a
    // countOfTime of zero or less yields an empty list.
    var temp = time
    val res = mutableListOf<String>()
    for (i in 0 until countOfTime) {
        res.add(temp.toString(formatter))
        temp = temp.plusMinutes(30)
    }

    return res
}

/**
 * Возвращает время с заданными часом и минутами, обнуляя секунды и миллисекунды
 *
 * @param hour час
 * @param minutes минуты (по умолчанию - 0)
 *
 */
fun LocalTime.toDayZone(hour: Int, minutes: Int = 0): LocalTime {
    // Joda's with-methods return new instances and reject out-of-range values, so hour must be
    // 0..23 and minutes 0..59 or an exception is thrown; the receiver stays unchanged.
    return withHourOfDay(hour)
            .withMinuteOfHour(minutes)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)
}

//region Working hours utils
/**
 * Функция, возвращающая информацию о часах работе [WorkingHoursInfo] по дню недели,
 * текущему времени и массиву всех расписаний.
 */
fun getWorkingHoursInfo(
        list: List<WorkingHours>?,
        resourceManager: ResourceProvider,
        dayOfWeek: Int = getJodaDayOfWeek(),
        currentDate: DateTime = DateTime(Calendar.getInstance())
): WorkingHoursInfo?
{
    // A null schedule yields null. An empty list instead goes through unfolding and also ends as
    // null, because no entry is tagged with today.
    if (list == null) {
        return null
    }
    // The unfolded list holds concrete DateTimes around currentDate, with day numbers on the same
    // scale as dayOfWeek, which is what the curried step filters and compares against.
    val unfoldedWorkingHoursScheme = getWorkingHoursUnfoldedScheme(list, currentDate, dayOfWeek)
    // Today and the next day are found by the dayOfWeek and currentDate passed here.
    val curried = getWorkingHoursInfoCurried(unfoldedWorkingHoursScheme, resourceManager, dayOfWeek, currentDate)
    return curried
}

/**
 * Вычисляет информацию о часах работе [WorkingHoursInfo]
 * по переданному "развернутому" расписанию (т.е. по неполному расписанию за 3 дня - пред. день, текущий и следующий)
 */
fun getWorkingHoursInfoCurried(
        unfoldedWorkingHoursScheme: List<WorkingHours>,
        resourceManager: ResourceProvider,
        dayOfWeek: Int = getJodaDayOfWeek(),
        currentDate: DateTime = DateTime(Calendar.getInstance())
): WorkingHoursInfo? {
    // Only entries tagged with dayOfWeek and the following day are read. Previous-day entries
    // matter only through the after-midnight parts that unfolding has already moved onto today.
    val todayHoursList = unfoldedWorkingHoursScheme.filter {
        it.dayOfWeek == dayOfWeek
    }
    // Days run 1..7, and 7 wraps to 1.
    val nextDow = if (dayOfWeek < 7) dayOfWeek + 1 else 1
    val nextHoursList = unfoldedWorkingHoursScheme.filter {
        it.dayOfWeek == nextDow
    }

    val outPlaceWorkingHoursInfo =
        if (todayHoursList.isNotEmpty()) {
            // Any all-day entry today wins over every other entry. Every path inside the
            // non-all-day branch returns directly, so the code after that branch runs only for
            // all-day days.
            val is24 = todayHoursList.any { it.allDay }
            if (!is24) {
                // "Текущий" рабочий интервал: интервал, в котором находится текущее время
                // (интервалы closed, byAgreement и untilLastVisitor не учитываются).
                val exactCurrentHour = todayHoursList.firstOrNull {  currentHoursInterval ->
                    if (currentHoursInterval.closed ||
                        currentHoursInterval.untilLastVisitor || currentHoursInterval.byAgreement)
                        return@firstOrNull false
                    // Entries without a start or end cannot hold the current time. Joda's Interval
                    // includes its start and excludes its end, so at exactly the closing instant
                    // the entry no longer matches.
                    val intervalBegin = currentHoursInterval.from?.value ?: return@firstOrNull false
                    val intervalEnd = currentHoursInterval.to?.value ?: return@firstOrNull false
                    val interval = Interval(intervalBegin, intervalEnd)
                    interval.contains(currentDate)
                }

                if (exactCurrentHour != null) // имеем интервал, в котором находится текущее время работы
                {
                    // The non-null assertion holds because the match above required an end. An end
                    // at 00:00 means the interval was cut at midnight during unfolding, so the
                    // next-day part starting at 00:00 supplies the real closing time. For
                    // 18:00–02:00 at 23:30, the end becomes 02:00 next day, 150 minutes away, so
                    // no countdown is shown.
                    val intervalTimeEnd = exactCurrentHour.to!!.value
                    val actualEnd = if (intervalTimeEnd.hourOfDay == 0 && intervalTimeEnd.minuteOfDay == 0) {
                        val tomorrowExactHour = nextHoursList.firstOrNull {
                            val toTime = it.to ?: return@firstOrNull false
                            val fromTime = it.from ?: return@firstOrNull false
                            !it.closed && !it.allDay && fromTime.value.hourOfDay == 0 && fromTime.value.getMinuteOfHour() == 0
                        }
                        tomorrowExactHour?.to?.value ?: intervalTimeEnd
                    } else {
                        intervalTimeEnd
                    }

                    // Whole minutes until closing, truncated; 23:15 to 00:00 gives 45.
                    val timeIntervalStd = (Duration(
                            currentDate,
                            actualEnd
                    )).standardMinutes
                    val timeInterval = timeIntervalStd.toInt()
                    val isTomorrowAllDay = nextHoursList.any { it.allDay }

                    val openHoursLabel = String.format(resourceManager.getString(AppResources.StringRes.working_hours_opened_to_template),
                            TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(actualEnd.zone.toTimeZone()))
                                    .print(actualEnd.millis))
                    // At 23:xx with an all-day tomorrow, opening continues past midnight, so the
                    // countdown is dropped. Otherwise it appears only under 60 minutes, with the
                    // number and a plural form taken from the resource provider.
                    val timeIntervalLabel = if (currentDate.hourOfDay == 23 && isTomorrowAllDay) {
                            null
                    } else {
                        if (timeInterval < 60) {
                            String.format(resourceManager.getString(AppResources.StringRes.working_hours_close_in_template),
                                    timeInterval,
                                    resourceManager.getStringWithOffset(AppResources.PluralRes.minutes_left_count, timeInterval))
                        } else {
                            null
                        }
                    }
                    return WorkingHoursInfo(openHoursLabel, timeIntervalLabel, false)

                }
                else {
                    // ищем сегодняшний интервал byAgreement || untilLastVisitor
                    // ищем сегодняшний "закрытый" интервал
                    // ищем интервал, который ещё не начался
                    // ищем интервал, который уже закончился

                    // ищем сегодняшний интервал byAgreement || untilLastVisitor
                    val todayExhaustedScheme = todayHoursList.firstOrNull {
                        // Unfolded byAgreement and untilLastVisitor entries have no end, so they
                        // never match the interval search above and are handled here instead.
                        !it.closed &&
                                (it.byAgreement || it.untilLastVisitor)
                    }
                    if (todayExhaustedScheme != null) { // есть соответствующий сегодняшний график
                        var openHoursLabel = resourceManager.getString(AppResources.StringRes.working_hours_label_until_last_visitor)
                        var timeIntervalLabel: String? = null
                        var isClosed = false
                        val start = todayExhaustedScheme.from?.value
                        // Before the stated start, the place is reported closed with an opening
                        // time and, under an hour away, a countdown. From the start on, or with no
                        // start, it is open and uses the until-last-visitor string, which serves
                        // both flags.
                        if (start != null && currentDate.isBefore(start)) {
                            // заведение ещё не открылось
                            isClosed = true
                            val timeInterval = (Duration(currentDate, start)).standardMinutes.toInt()
                            openHoursLabel = String.format(resourceManager.getString(AppResources.StringRes.working_hours_opened_from_template),
                                    TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(start.zone.toTimeZone()))
                                            .print(start.millis))
                            if (timeInterval < 60) {
                                timeIntervalLabel =
                                        String.format(resourceManager.getString(AppResources.StringRes.working_hours_open_in_template),
                                                timeInterval,
                                                resourceManager.getStringWithOffset(AppResources.PluralRes.minutes_left_count, timeInterval))
                            }
                        }

                        return WorkingHoursInfo(openHoursLabel, timeIntervalLabel, isClosed)
                    }
                    else { // обычное расписание


                        // ищем сегодняшний "закрытый" интервал, проверяем, через сколько минут заведение откроется завтра
                        val isTodayClosed = todayHoursList.firstOrNull {
                            // Reached only when today has no all-day, current, agreement or
                            // last-visitor entry.
                            it.closed
                        } != null

                        if (isTodayClosed) { // сегодня заведение закрыто
                            // Tomorrow's opening is read from the last next-day entry. Closed and
                            // all-day entries carry no start after unfolding, so they fall through
                            // to the plain closed label. At 23:20 with tomorrow opening at 00:00,
                            // timeInterval is 40 and an open-in countdown is returned.
                            val tomorrowOpenTime = nextHoursList.lastOrNull()?.from?.value
                            if (tomorrowOpenTime != null) {
                                val timeInterval = (Duration(currentDate, tomorrowOpenTime)).standardMinutes.toInt()
                                if (!nextHoursList.last().closed && timeInterval < 60) {
                                    return WorkingHoursInfo(
                                            String.format(
                                                    resourceManager.getString(AppResources.StringRes.working_hours_opened_from_template),
                                                    TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(tomorrowOpenTime.zone.toTimeZone()))
                                                            .print(tomorrowOpenTime.millis)
                                            ),
                                            String.format(
                                                    resourceManager.getString(AppResources.StringRes.working_hours_open_in_template),
                                                    timeInterval,
                                                    resourceManager.getStringWithOffset(AppResources.PluralRes.minutes_left_count, timeInterval)
                                            ),
                                            true
                                    )
                                }
                            }

                            return WorkingHoursInfo(
                                    resourceManager.getString(AppResources.StringRes.working_hours_label_closed),
                                    null,
                                    true
                            )
                        } else { // сегодня заведение работает
                            // ищем интервал, который ещё не начался
                            val excitedHour = todayHoursList.firstOrNull { currentHoursInterval ->
                                val interval = currentHoursInterval.from?.value?.let {
                                    currentDate.isBefore(it)
                                } ?: return@firstOrNull false
                                interval ?: return@firstOrNull false
                            }
                            if (excitedHour != null) {
                                // The start exists because the match required it. The result
                                // counts as closed, and the countdown is added only under 60
                                // minutes, e.g. 25 minutes before a 12:00 opening.
                                val startTime = excitedHour.from!!.value

                                val timeInterval = (Duration(currentDate, startTime)).standardMinutes.toInt()

                                val openHoursLabel = String.format(resourceManager.getString(AppResources.StringRes.working_hours_opened_from_template),
                                        TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(startTime.zone.toTimeZone()))
                                                .print(startTime.millis))
                                val timeIntervalLabel = if (timeInterval < 60) {
                                    String.format(resourceManager.getString(AppResources.StringRes.working_hours_open_in_template),
                                            timeInterval,
                                            resourceManager.getStringWithOffset(AppResources.PluralRes.minutes_left_count, timeInterval))
                                } else {
                                    null
                                }

                                return WorkingHoursInfo(openHoursLabel, timeIntervalLabel, true)
                            } // конец "ищем интервал, который ещё не начался"
                            else { // ищем интервал, который уже закончился
                                // With no current or upcoming entry, the first entry that has
                                // already ended is used. Its start time is shown with the place
                                // closed and no countdown.
                                val alreadyDepartedHour = todayHoursList.firstOrNull { currentHoursInterval ->
                                    val interval = currentHoursInterval.to?.value?.let{
                                        currentDate.isAfter(it)
                                    } ?: return@firstOrNull false
                                    interval ?: return@firstOrNull false
                                }
                                if (alreadyDepartedHour != null) {
                                    // Every unfolded entry that has an end also has a start, so
                                    // the assertion holds here.
                                    val startTime = alreadyDepartedHour.from!!.value
                                    return WorkingHoursInfo(
                                            String.format(
                                                    resourceManager.getString(AppResources.StringRes.working_hours_opened_from_template),
                                                    TimeDeserializer.formatter.withZone(DateTimeZone.forTimeZone(startTime.zone.toTimeZone()))
                                                            .print(startTime.millis)
                                            ), null, true
                                    )
                                }

                                // ни один вариант расписания не подошёл
                                timber.log.Timber.tag("PlaceUtils")
                                        .e(IllegalArgumentException(),
                                                "Ошибка обработки времени работы заведения. Неизвестное состояние")
                                // After logging, null is returned, the same value callers get for
                                // a missing schedule.
                                return null
                            } // конец "ищем интервал, который уже закончился"
                        }
                    }

                }
            } // конец "не круглосуточно"

            // круглосуточно: проверяем, не закрывается ли заведение в полночь
            var timeIntervalLabel: String? = null
            // For an all-day today, a countdown is added only during 23:xx, and only when tomorrow
            // has a regular entry whose start hour is after midnight; at 23:45 it reads 15
            // minutes. A tomorrow start at 00:xx, such as the 00:00 tail of an overnight interval,
            // has hour 0 and adds nothing.
            for (i in 0 until nextHoursList.size) {
                val nextDayScheme = nextHoursList[i]
                val nextDayBeginTime = nextDayScheme.from?.value ?: continue
                if (!nextDayScheme.allDay && !nextDayScheme.closed && nextDayBeginTime.hourOfDay > 0) {
                    val currentHour = currentDate.hourOfDay
                    if (currentHour == 23) {
                        val timeInterval = 60 - currentDate.minuteOfHour
                        timeIntervalLabel = String.format(resourceManager.getString(AppResources.StringRes.working_hours_close_in_template),
                                timeInterval,
                                resourceManager.getStringWithOffset(AppResources.PluralRes.minutes_left_count, timeInterval))
                    }
                }
            }

            // All-day days are never reported as closed.
            WorkingHoursInfo(
                    resourceManager.getString(AppResources.StringRes.working_hours_label_24_hours),
                    timeIntervalLabel, false)

        }
        else {
            // No entry tagged for today, including the empty-schedule case, yields null.
            null // нет данных о часах работы на сегодня
        }

    return outPlaceWorkingHoursInfo
}

/**
 * функция, возвращающая "развёрнутое" расписание работы,
 * например, 23-03 для вечера пятницы. Если дата не передана - то будет использовано текущее время
 */
fun getWorkingHoursUnfoldedScheme(
        list: List<WorkingHours>?,
        currentDate: DateTime = DateTime(Calendar.getInstance()),
        dayOfWeek: Int = getJodaDayOfWeek()
): List<WorkingHours> {
    // A null list gives an empty result, which the curried step turns into null.
    val unfoldedScheme = mutableListOf<WorkingHours>()

    if (list == null) { // нет данных о часах работы
        return unfoldedScheme
    }

    // Input entries are numbered one below the dayOfWeek scale, so each is shifted by one before
    // comparing, and output entries carry the shifted day. The previous day is kept so that its
    // overnight tail can land on today.
    val filteredTrueDow = list.filter {
        val currentDow = it.dayOfWeek + 1
        currentDow == dayOfWeek.getPrevDOW() || currentDow == dayOfWeek || currentDow == dayOfWeek.getNextDOW()
    }

    filteredTrueDow.forEach {
        val currentDow = it.dayOfWeek + 1
        var movesCount: Int
        // movesCount is the day offset from currentDate's date used to place the times: 0 for
        // today, +1 for the next day and −1 for the previous one.
        when(currentDow) {
            dayOfWeek -> {
                movesCount = 0
            }
            dayOfWeek.getNextDOW() -> {
                movesCount = 1
            }
            dayOfWeek.getPrevDOW() -> {
                movesCount = -1
            }
            else -> {
                return@forEach
            }
        }

        // Closed and all-day entries lose any times, which is why later steps read their start as
        // null.
        if (it.closed) { // заведение закрыто
            unfoldedScheme.add(WorkingHours(
                    dayOfWeek = currentDow,
                    from = null,
                    to = null,
                    allDay = false,
                    closed = true,
                    byAgreement = false,
                    untilLastVisitor = false)
            )
        } else if (it.allDay) { // заведение работает весь день
            unfoldedScheme.add(WorkingHours(
                    dayOfWeek = currentDow,
                    from = null,
                    to = null,
                    allDay = true,
                    closed = false,
                    byAgreement = false,
                    untilLastVisitor = false
            ))
        } else if (it.byAgreement || it.untilLastVisitor) {
            // Only the start is anchored to a date; the end is always null for these flags.
            unfoldedScheme.add(WorkingHours(
                    dayOfWeek = currentDow,
                    from = if (it.from != null) EvnovelTime(currentDate.withTime(it.from!!.value.toLocalTime()).plusDays(movesCount))
                            else null,
                    to = null,
                    allDay = false,
                    closed = false,
                    byAgreement = it.byAgreement,
                    untilLastVisitor = it.untilLastVisitor
            ))
        } else if (it.from != null && it.to != null) { // обычный интервал с временем начала и окончания
            // Overnight detection compares hour and minute only. The anchored DateTimes below keep
            // currentDate's zone and take the full local time of the source value.
            val midnightLocalTime = LocalTime(0,0)
            val fromLocalTime = LocalTime(it.from!!.value.hourOfDay, it.from!!.value.minuteOfHour)
            val toLocalTime = LocalTime(it.to!!.value.hourOfDay, it.to!!.value.minuteOfHour)

            val from = currentDate.withTime(it.from!!.value.toLocalTime()).plusDays(movesCount)
            val to = currentDate.withTime(it.to!!.value.toLocalTime()).plusDays(movesCount)

            // With today Friday, a Friday 23:00–03:00 entry gives Friday 23:00 to Saturday 00:00,
            // then Saturday 00:00 to 03:00 tagged with the next day. A Thursday 22:00–02:00 entry,
            // shifted by −1, likewise yields today 00:00–02:00.
            if (toLocalTime.isBefore(fromLocalTime)) {
                // если закрытие в 02:00 - значит, закрытие в 00:00 для текущего дня и 02:00 на следующий день недели
                val nextDayWeek = currentDow.getNextDOW()

                // часть интервала до полуночи
                val untilMidnight = currentDate.withTime(midnightLocalTime).plusDays(movesCount + 1)
                unfoldedScheme.add(
                        WorkingHours(
                                dayOfWeek = currentDow,
                                from = EvnovelTime(from),
                                to = EvnovelTime(untilMidnight),
                                allDay = false,
                                closed = false,
                                byAgreement = false,
                                untilLastVisitor = false
                        )
                )

                // часть интервала после полуночи относится к следующему дню недели
                if(toLocalTime.isAfter(midnightLocalTime)) {
                    val endTime = to.plusDays(1)
                    unfoldedScheme.add(
                            WorkingHours(
                                    dayOfWeek = nextDayWeek,
                                    from = EvnovelTime(untilMidnight),
                                    to = EvnovelTime(endTime),
                                    allDay = false,
                                    closed = false,
                                    byAgreement = false,
                                    untilLastVisitor = false
                            )
                    )
                }
            } else {
                // интервал в пределах одного дня
                unfoldedScheme.add(
                        WorkingHours(
                                dayOfWeek = currentDow,
                                from = EvnovelTime(from),
                                to = EvnovelTime(to),
                                allDay = false,
                                closed = false,
                                byAgreement = false,
                                untilLastVisitor = false
                        )
                )
            }
            return@forEach
        }
    }

    // Entries that are neither closed, all-day nor flagged, and that lack a start or end, add
    // nothing to the result.
    return unfoldedScheme
}
//endregion
