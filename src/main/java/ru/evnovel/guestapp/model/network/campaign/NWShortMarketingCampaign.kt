package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.campaigns.MarketingCampaignType

/**
 * A marketing campaign as it comes in feeds and promocode lists; every field may be null when its
 * key is absent.
 */
class NWShortMarketingCampaign(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("imageUrl")
    val imageUrl: Url?,

    @SerializedName("to")
    val to: EvnovelDateTime?,

    @SerializedName("type")
    val type: MarketingCampaignType?,

    @SerializedName("activatableCampaign")
    val activatableCampaignDescriptor: NWActivatableCampaignDescriptor?
)
