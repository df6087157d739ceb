/*
 * One notification inside a marketing campaign result, parsed by Gson: a privilege type with title
 * and description text, each possibly null.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.loyalty.PrivilegeType

data class NWMarketingCampaignNotification(
    @SerializedName("privilegeType")
    val privilegeType: PrivilegeType? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null
)
