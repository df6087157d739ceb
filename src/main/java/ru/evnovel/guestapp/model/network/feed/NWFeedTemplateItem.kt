/*
 * One template item holding a title, description, type string and string ids, all nullable.
 */
package ru.evnovel.guestapp.model.network.feed

data class NWFeedTemplateItem(
    val title: String?,
    val description: String?,
    val type: String?,
    val ids: List<String>?
)
