/*
 * Preorder service filter entry with a fixed icon, where a null count becomes 0 before it reaches
 * the base class.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.evnovel.meyramgroup.R

class PreorderServiceFilterListItem(
        title: String,
        count: Int?,
        tags: Set<Int>,
        alreadySelected: () -> Boolean
) : ServiceFilterListItem(
        title = title,
        iconRes = R.drawable.ic_feed_service_preorder,
        tags = tags,
        alreadySelected = alreadySelected,
        count = count ?: 0
)
