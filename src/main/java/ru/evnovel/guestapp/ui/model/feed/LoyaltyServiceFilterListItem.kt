/*
 * A loyalty filter row with a fixed icon; the caller gives the title, tags and selection check.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class LoyaltyServiceFilterListItem(
    title: String,
    orderNumber: Int?,
    tags: Set<Int>,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title = title,
    iconRes = R.drawable.ic_feed_service_loyalty,
    tags = tags,
    alreadySelected = alreadySelected,
    count = orderNumber ?: 0
)
