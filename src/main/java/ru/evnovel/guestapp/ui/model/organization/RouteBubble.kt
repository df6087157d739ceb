/*
 * Active bubble that adds Coordinates to the icon resource and text handed to PlaceActiveBubble.
 */
package ru.evnovel.guestapp.ui.model.organization

import androidx.annotation.DrawableRes

import com.redmadrobot.evnovel.model.app.Coordinates

class RouteBubble(
    @DrawableRes
    icon: Int,
    text: String,
    val coordinates: Coordinates
) : PlaceActiveBubble(icon, text)
