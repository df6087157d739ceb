/*
 * Selectable price level; isSelected is mutable and starts false.
 */
package ru.evnovel.guestapp.ui.model

data class PriceLevel(
        val id: Int,
        val title: String,
        var isSelected: Boolean = false
)
