package ru.evnovel.guestapp.ui.model.organization

import androidx.annotation.DrawableRes

/**
 * @param text - Текст бабла
 * @param icon - Иконка бабла
 */
data class PlaceInactiveBubble(
    @DrawableRes
    val icon: Int,
    val text: String
)
