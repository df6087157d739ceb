/*
 * Pairs a section title with an about type that may be null.
 */
package ru.evnovel.guestapp.ui.model.organization

import ru.evnovel.guestapp.model.place.PlaceAboutType

data class TitleWithAboutBlock(
    val title: String,
    val privilegesType: PlaceAboutType?
) : PlaceTabData()
