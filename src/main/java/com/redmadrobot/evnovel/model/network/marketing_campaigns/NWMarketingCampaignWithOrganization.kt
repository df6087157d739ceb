/*
 * Bundles a campaign with organization and network data as one JSON object read by Gson.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWNetwork
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo

/**
 * All three parts are nullable with null defaults, so any of them may be absent from the JSON.
 */
data class NWMarketingCampaignWithOrganization(
    @SerializedName("marketingCampaign") val marketingCampaign: NWMarketingCampaign? = null,
    @SerializedName("organization") val organization: NWOrganizationInfo? = null,
    @SerializedName("network") val network: NWNetwork? = null
)
