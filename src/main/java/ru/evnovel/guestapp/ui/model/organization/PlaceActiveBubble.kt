package ru.evnovel.guestapp.ui.model.organization

import androidx.annotation.DrawableRes

/**
 * Тап на пузырь приводит к какому-то действию
 */
sealed class PlaceActiveBubble(@DrawableRes val icon: Int, val text: String)
