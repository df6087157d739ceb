/*
 * Holds the user's stamp count in a stamp campaign, serializable with its descriptor.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps

import java.io.Serializable

data class StampMarketingCampaignProgress(
    val stampCount: Int,
) : Serializable
