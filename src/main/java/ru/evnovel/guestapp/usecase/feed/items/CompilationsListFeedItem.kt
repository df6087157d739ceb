/*
 * Titled feed item holding a list of short compilations, counted as one vertical element.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class CompilationsListFeedItem(
        val title: String,
        val shortCompilations: List<ShortCompilation>
) : NotVerticalListFeedItem
