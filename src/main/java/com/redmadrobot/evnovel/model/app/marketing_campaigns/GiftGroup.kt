/*
 * Pairs a list of Gift values with one settings id, campaign id, chosen description and expiry
 * date, so the group itself is a DisplayableItem.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class GiftGroup(
    val settingsId: String,
    val campaignId: String,
    val chosenGift: GiftDescription,
    val expirationDate: EvnovelDateTime,
    val gifts: List<Gift>,
) : DisplayableItem, Serializable
