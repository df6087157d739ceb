/*
 * Result of activating a campaign: a single Success object, or an Error with a code and message.
 */
package com.redmadrobot.evnovel.model.app.promocode

sealed class ActivateCampaignResult {
    object Success : ActivateCampaignResult()
    data class Error(val resultCode: String, val resultMessage: String) : ActivateCampaignResult()
}
