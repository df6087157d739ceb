/*
 * Groups a required title with three optional texts, each of which may be null.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import java.io.Serializable

data class LoyaltyNotifications(
    val title: String,
    val campaignsPolicy: String?,
    val availableCampaigns: String?,
    val organizationPolicy: String?
): Serializable
