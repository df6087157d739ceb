/*
 * Maps the network reply to a promocode activation into Success, or into an Error carrying the
 * result code and message.
 */
package ru.evnovel.guestapp.model.converter.promocode

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.promocode.NWActivateCampaignResult
import com.redmadrobot.evnovel.model.network.promocode.NWActivateCampaignResultData

object ActivateCampaignResultConverter {

    fun fromNetwork(source: NWActivateCampaignResultData): ActivateCampaignResult {
        val result: NWActivateCampaignResult = source.result.getOrDie("NWActivateCampaignResult.result")
        val code = result.resultCode.getOrDie("NWActivateCampaignResult.resultCode")

        // The match is exact and case-sensitive, so any other code, "SUCCESS" included, becomes an
        // Error. A null message becomes an empty string.
        return if (code == "success") {
            ActivateCampaignResult.Success
        } else {
            ActivateCampaignResult.Error(code, result.resultMessage.orEmpty())
        }
    }
}
