/*
 * Wraps a Gift with its date text, an image that may be null and percent text as one list row.
 */
package ru.evnovel.guestapp.ui_data.place

import android.graphics.drawable.Drawable
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.gift.Gift

/**
 * Unlike the other items this is not a data class, so equals and hashCode go by identity, and two
 * instances with equal fields still compare unequal.
 */
class GiftListItem(
    val gift: Gift,
    val date: String,
    val image: Drawable?,
    val progressPercent: String
) : DisplayableItem
