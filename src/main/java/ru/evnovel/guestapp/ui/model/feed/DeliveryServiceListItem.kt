/*
 * A delivery filter row with a fixed icon, no tags and a count of 0; only the title and selection
 * check come from the caller.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class DeliveryServiceListItem(
    title: String,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title = title,
    iconRes = R.drawable.ic_feed_service_dc,
    tags = setOf(),
    alreadySelected = alreadySelected,
    count = 0
)
