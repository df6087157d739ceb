package ru.evnovel.guestapp.usecase.feed.items

/**
 * Общий элемент для подборок, подмест и заведений. Использует только для позиционирования
 * в попечерной сетке
 */
interface PersonalFeedItem {
  /**
   * Number of vertically stacked elements this item occupies in the feed grid; may be zero.
   */
  fun getVerticalElementsCount(): Int
}
