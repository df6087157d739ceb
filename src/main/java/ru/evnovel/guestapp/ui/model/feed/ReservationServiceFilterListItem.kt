/*
 * Reservation service filter entry with a fixed icon, where a missing count is stored as 0 rather
 * than null.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class ReservationServiceFilterListItem(
        title: String,
        count: Int?,
        tags: Set<Int>,
        alreadySelected: () -> Boolean
) : ServiceFilterListItem(
        title = title,
        iconRes = R.drawable.ic_feed_service_reservation,
        tags = tags,
        alreadySelected = alreadySelected,
        count = count ?: 0
)
