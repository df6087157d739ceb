/*
 * One gift inside a gift group, shown as a recycler item through DisplayableItem; only
 * bonusesAmount may be null.
 */
package com.redmadrobot.evnovel.model.ui_data.gifts

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftInGroupItem(
    val name: String,
    val giftDescription: String,
    val bonusesAmount: Int?,
    val imageUrl: String,
    val expirationDate: EvnovelDateTime,
    val count: Int
) : DisplayableItem
