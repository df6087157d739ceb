/*
 * One selectable reservation time in a list, carrying its selection flag and an hours:minutes
 * label.
 */
package com.redmadrobot.evnovel.reservation

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import org.joda.time.LocalTime

data class ReservationStartTimeItem(val time: LocalTime, val isSelected: Boolean): DisplayableItem {

    fun getFormattedTime(): String = time.toString("HH:mm")
}
