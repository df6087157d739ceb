/*
 * network model grouping four loyalty notifications, each parsed by gson into a
 * [NWSimpleNotification] under its own json key.
 */
package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

/**
 * any notification missing from the json stays null.
 */
data class NWLoyaltyNotifications(
        @SerializedName("title")
        val title: NWSimpleNotification? = null,
        @SerializedName("campaignsPolicy")
        val campaignsPolicy: NWSimpleNotification? = null,
        @SerializedName("availableCampaigns")
        val availableCampaigns: NWSimpleNotification? = null,
        @SerializedName("organizationPolicy")
        val organizationPolicy: NWSimpleNotification? = null
)
