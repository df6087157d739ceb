/*
 * Schedule screen contract. It shows an empty state, a DateTime range with a current date, and a
 * schedule item. It also shows time slots built from a step in minutes and a list of integer start
 * times.
 */
package com.redmadrobot.evnovel.reservation.ui

import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.reservation.ReservationStartData
import org.joda.time.DateTime

interface OrderScheduleView: RootView {
    fun showEmptySchedule()

    fun showDateRange(from: DateTime, to: DateTime, currentDate: DateTime)

    fun showScheduleItem(data: ReservationStartData)

    fun showTimeSlots(stepInMinutes: Int, startTimes: List<Int>)
}
