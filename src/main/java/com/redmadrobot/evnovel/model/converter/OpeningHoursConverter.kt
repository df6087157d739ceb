/*
 * Converts one day's opening hours between the network NWOpeningHours and the app WorkingHours, in
 * both directions.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.network.NWOpeningHours
import ru.evnovel.guestapp.model.place.WorkingHours

object OpeningHoursConverter {
    /**
     * dayOfWeek, allDay and closed pass through getOrDie, with dayOfWeek narrowed by toInt, while
     * from and to are copied as they are. byAgreement and untilLastVisitor become false when
     * missing.
     */
    fun fromNetwork(source: NWOpeningHours): WorkingHours =
        WorkingHours(
            dayOfWeek = source.dayOfWeek.getOrDie("dayOfWeek").toInt(),
            from = source.from,
            to = source.to,
            allDay = source.allDay.getOrDie("allDay"),
            closed = source.closed.getOrDie("closed"),
            byAgreement = source.byAgreement ?: false,
            untilLastVisitor = source.untilLastVisitor ?: false
        )

    /**
     * The reverse direction copies every field straight across.
     */
    fun toNetwork(source: WorkingHours): NWOpeningHours =
        NWOpeningHours(
            dayOfWeek = source.dayOfWeek,
            from = source.from,
            to = source.to,
            allDay = source.allDay,
            closed = source.closed,
            byAgreement = source.byAgreement,
            untilLastVisitor = source.untilLastVisitor
        )
}
