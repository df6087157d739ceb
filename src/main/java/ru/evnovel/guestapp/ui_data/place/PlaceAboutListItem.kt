/*
 * Holds a non-null Drawable with title and description strings as one list row.
 */
package ru.evnovel.guestapp.ui_data.place

import android.graphics.drawable.Drawable
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class PlaceAboutListItem(
    val image: Drawable,
    val title: String,
    val description: String
) : DisplayableItem
