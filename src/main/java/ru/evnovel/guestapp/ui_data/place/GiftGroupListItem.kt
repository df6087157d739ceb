/*
 * Wraps a GiftGroup with its date text, an image that may be null and a progress value already
 * formatted as percent text.
 */
package ru.evnovel.guestapp.ui_data.place

import android.graphics.drawable.Drawable
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.gift.GiftGroup

data class GiftGroupListItem(
    val giftGroup: GiftGroup,
    val date: String,
    val image: Drawable?,
    val progressPercent: String
) : DisplayableItem
