/*
 * Feed item wrapping one short compilation, compared by value.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class CompilationFeedItem(
        val shortCompilation: ShortCompilation
) : NotVerticalListFeedItem
