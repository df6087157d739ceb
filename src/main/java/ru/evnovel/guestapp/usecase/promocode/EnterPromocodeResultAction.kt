/*
 * Sealed set of the four outcomes of promocode entry. A `when` over it must handle campaign
 * choice, successful activation, a failure with a message, and a thrown error.
 */
package ru.evnovel.guestapp.usecase.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign

sealed class EnterPromocodeResultAction {

    data class SelectCampaigns(
            val promocode: String,
            val campaigns: List<PromocodeCampaign>
    ) : EnterPromocodeResultAction()

    data class CampaignActivated(
            val promocode: String,
            val campaignId: String
    ) : EnterPromocodeResultAction()

    /**
     * Carries both server-reported activation failures and locally built messages for when no
     * campaigns match.
     */
    data class ActivationError(
            val promocode: String,
            val errorMessage: String
    ) : EnterPromocodeResultAction()

    data class Error(val throwable: Throwable) : EnterPromocodeResultAction()
}
