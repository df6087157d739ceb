/*
 * A search-history entry that may hold a place id, a tag id or suggestion text.
 */
package ru.evnovel.guestapp.model.db

data class DBActiveSearchHistoryItem(
    var shortPlaceId: Long? = null,
    var tagId: Int? = null,
    var suggest: String? = null
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    var id: Int = 0
}
