/*
 * Content for the applied-campaigns popup that OrderSumData carries as popupInfo: title,
 * notifications, organization, order id and optional policy texts.
 */
package com.redmadrobot.evnovel.checkout

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.loyalty.MarketingCampaignNotification
import java.io.Serializable

data class OrderAppliedCampaignsParams(
    val title: String,
    val notifications: List<MarketingCampaignNotification>,
    val organization: OrganizationInfo,
    val organizationPolicy: String?,
    val campaignsPolicy: String?,
    val availableCampaigns: String?,
    val orderId: String,
) : Serializable
