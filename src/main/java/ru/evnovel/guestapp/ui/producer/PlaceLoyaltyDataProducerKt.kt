/*
 * Maps a single gift to its list item, with the expiry date formatted as dd.MM.yy, an icon picked
 * by bonus amount and a locale-formatted bonus text. The image and text helpers are shared with
 * the gift-group items.
 */
@file:JvmName("PlaceLoyaltyDataProducerKt")

package ru.evnovel.guestapp.ui.producer

import android.graphics.drawable.Drawable
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.format
import com.redmadrobot.evnovel.extensions.getLocale
import com.redmadrobot.evnovel.extensions.isNonZero
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.ui_data.place.GiftListItem
import ru.evnovel.meyramgroup.R

fun Gift.toGiftListItem(resourceManager: ResourceProvider): DisplayableItem =
    GiftListItem(
        gift = this,
        expirationDate = resourceManager.getFormattedString(
            R.string.place_tab_loyalty_gift_time,
            expirationDate.value.toString("dd.MM.yy")
        ),
        imageData = getGiftImage(this, resourceManager),
        progressValue = getProgressPercent()
    )

internal fun getGiftImage(gift: Gift, resourceManager: ResourceProvider): Drawable {
    // The bonus icon is used when isNonZero reports a non-zero bonus amount; otherwise the present
    // icon is used.
    return if (gift.bonusAmount.isNonZero()) resourceManager.getDrawable(R.drawable.ic_gift_bonus)
    else resourceManager.getDrawable(R.drawable.ic_gift_present)
}

/**
 * A null bonusAmount yields an empty string; otherwise the text is the bonus amount formatted for
 * the current locale.
 */
internal fun Gift.getProgressPercent(): String =
    bonusAmount?.format(getLocale()).orEmpty()
