/*
 * Holds one marketing campaign as read from JSON with Gson. Each property is bound to a fixed JSON
 * key by its SerializedName, so a property can be renamed without changing the wire format. Every
 * value has a nullable type, so a key that is missing from the JSON leaves its value null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals.NWReferralMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps.NWStampMarketingCampaignDescriptor
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.network.campaign.NWActivatableCampaignDescriptor

/**
 * Dates, type and image URL come in already parsed into app types. The three descriptor properties
 * carry kind-specific details under JSON keys that differ from their property names. Unlike the
 * other properties, gifts has no default and must be passed when the object is built in Kotlin.
 */
data class NWMarketingCampaign(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: Url? = null,
    @SerializedName("from") val from: EvnovelDateTime? = null,
    @SerializedName("to") val to: EvnovelDateTime? = null,
    @SerializedName("type") val type: MarketingCampaignType? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("gifts") val gifts: List<NWGift>?,
    @SerializedName("stampMarketingCampaign") val stampMarketingCampaignDescriptor: NWStampMarketingCampaignDescriptor? = null,
    @SerializedName("referralCampaign") val referralMarketingCampaignDescriptor: NWReferralMarketingCampaignDescriptor? = null,
    @SerializedName("activatableCampaign") val activatableCampaignDescriptor: NWActivatableCampaignDescriptor? = null
)
