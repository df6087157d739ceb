package ru.evnovel.guestapp.model.place

import com.redmadrobot.evnovel.model.common.EvnovelTime
import java.io.Serializable

/**
 * One entry per day; from and to may be null, for example when allDay or closed is set.
 */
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
         * Fixed serial version so that serialized instances stay readable while the class shape
         * does not change.
         */
        private const val serialVersionUID = 1L
    }
}
