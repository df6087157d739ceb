/*
 * Serializable campaign summary; a plain open class, so equality is by identity, not field values.
 */
package ru.evnovel.guestapp.model.campaigns

import com.redmadrobot.evnovel.model.common.Url

import java.io.Serializable

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Only the start time is required; end, image, type and activation descriptor may be null.
 */
open class ShortMarketingCampaign(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: Url?,
    val from: EvnovelDateTime,
    val to: EvnovelDateTime?,
    val type: MarketingCampaignType?,
    val activatableCampaignDescriptor: ActivatableCampaignDescriptor?,
) : Serializable
