/*
 * Describes one day's opening hours and compares two days with the eq infix function.
 */
package ru.evnovel.guestapp.model.place

import com.redmadrobot.evnovel.model.common.EvnovelTime
import java.io.Serializable
import org.joda.time.DateTimeComparator

data class WorkingHours(
    val dayOfWeek: Int,
    val from: EvnovelTime?,
    val to: EvnovelTime?,
    val allDay: Boolean = false,
    val closed: Boolean = false,
    val byAgreement: Boolean = false,
    val untilLastVisitor: Boolean = false,
) : Serializable {
    companion object {
        /**
         * A fixed value keeps Java serialization compatible across compatible class changes.
         */
        private const val serialVersionUID = 1L
    }
}

/**
 * True when both from and both to values exist and compare equal through Joda's
 * DateTimeComparator, or both days are allDay, or both are closed. A null argument gives false,
 * and dayOfWeek is ignored, so a closed Monday equals a closed Friday.
 */
infix fun WorkingHours.eq(hours: WorkingHours?) =
    ((this.from?.value != null
            && hours?.from?.value != null
            && this.to?.value != null
            && hours?.to?.value != null)
            && DateTimeComparator.getInstance().compare(this.from!!.value, hours?.from!!.value) == 0
            && DateTimeComparator.getInstance().compare(this.to!!.value, hours?.to!!.value) == 0)
            || (this.allDay == hours?.allDay && this.allDay)
            || (this.closed == hours?.closed && this.closed)
