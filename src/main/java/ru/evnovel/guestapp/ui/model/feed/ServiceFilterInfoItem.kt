/*
 * Sealed, serializable base for service info cards that holds five resource ids and a set of tags.
 */
package ru.evnovel.guestapp.ui.model.feed

import java.io.Serializable

sealed class ServiceFilterInfoItem(
        val iconRes: Int,
        val titleRes: Int,
        val descriptionRes: Int,
        val centralImageRes: Int,
        val buttonTextRes: Int,
        val tags: Set<Int>
) : Serializable
