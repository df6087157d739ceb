/*
 * Pairs a short marketing campaign with its place info, both read by Gson from one promocode
 * campaign object; either may be null.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.network.campaign.NWShortMarketingCampaign

data class NWPromocodeCampaign(

    @SerializedName("marketingCampaign")
    val marketingCampaign: NWShortMarketingCampaign?,

    @SerializedName("place")
    val place: NWPromocodeCampaignPlaceInfo?
)
