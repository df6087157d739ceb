/*
 * Feed template with a nullable id and a nullable list of NWFeedTemplateItem.
 */
package ru.evnovel.guestapp.model.network.feed

data class NWFeedTemplate(
    val id: Long?,
    val items: List<NWFeedTemplateItem>?
)
