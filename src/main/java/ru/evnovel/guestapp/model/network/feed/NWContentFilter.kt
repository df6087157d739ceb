/*
 * Filter entry with an id, title, icon URL, count and integer tag ids, all nullable.
 */
package ru.evnovel.guestapp.model.network.feed

data class NWContentFilter(
    val id: Long?,
    val title: String?,
    val iconUrl: String?,
    val count: Int?,
    val tags: List<Int>?
)
