/*
 * Holds a plain section title as one kind of place tab data.
 */
package ru.evnovel.guestapp.ui.model.organization

data class TitleBlock(
    val title: String
) : PlaceTabData()
