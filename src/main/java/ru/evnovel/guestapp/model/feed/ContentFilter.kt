/*
 * Holds one content filter for the feed: its id, title, optional icon URL and count, and a list of
 * tag ids.
 */
package ru.evnovel.guestapp.model.feed

data class ContentFilter(
    val id: Long,
    val title: String,
    val iconUrl: String?,
    val count: Int?,
    val tags: List<Int>
) {
    /**
     * Fixed service filter ids, typed Long like id so they can be compared with it directly.
     */
    companion object {
        const val RESERVATION_SERVICE = 13L
        const val PREORDER_SERVICE = 11L
        const val CHECK_IN_SERVICE = 12L
        const val LOYALTY_SERVICE = 14L
        const val DELIVERY_SERVICE = 15L
    }
}
