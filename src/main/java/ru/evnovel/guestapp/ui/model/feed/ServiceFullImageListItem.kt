/*
 * Base for full-image service entries, holding title and background resource ids plus a URL.
 */
package ru.evnovel.guestapp.ui.model.feed

sealed class ServiceFullImageListItem(
        val titleRes: Int,
        val backgroundRes: Int,
        val url: String
) : ServiceListItem()
