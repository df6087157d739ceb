/*
 * Base for service filter entries, where alreadySelected is a function, so selection state is read
 * each time it is called.
 */
package ru.evnovel.guestapp.ui.model.feed

sealed class ServiceFilterListItem(
        val title: String,
        val iconRes: Int,
        val tags: Set<Int>,
        val alreadySelected: () -> Boolean,
        val count: Int
) : ServiceListItem()
