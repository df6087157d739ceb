/*
 * Describes one campaign notice: its privilege type, a title and an optional description.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import java.io.Serializable

data class MarketingCampaignNotification(
    val privilegeType: PrivilegeType,
    val title: String,
    val description: String?
): Serializable
