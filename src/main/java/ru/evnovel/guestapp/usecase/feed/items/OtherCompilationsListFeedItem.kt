/*
 * Titled feed entry of short compilations; its vertical element count is simply the list size.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class OtherCompilationsListFeedItem(
  val title: String,
  val shortCompilations: List<ShortCompilation>
) : PersonalFeedItem {

  override fun getVerticalElementsCount(): Int = shortCompilations.size

}
