/*
 * Models one campaign gift: its chosen description, expiry date, Gson-mapped status, settings id
 * and optional stamp index; id defaults to null unless passed.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import java.io.Serializable
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

data class Gift(
    val campaignId: String,
    val chosenGift: GiftDescription,
    val expirationDate: EvnovelDateTime,
    val status: GiftStatus,
    val settingsId: String,
    val stampIndex: Int?,
    val id: Long? = null,
) : DisplayableItem, Serializable
