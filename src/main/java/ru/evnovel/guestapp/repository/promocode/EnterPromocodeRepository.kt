package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign

import io.reactivex.t

interface EnterPromocodeRepository {

    val activatedCampaignIds: Set<String>

    /**
     * Looks up the campaigns a promocode maps to, without activating any of them.
     */
    fun getCampaignsByPromocode(promocode: String, deviceUiid: String, token: String): t<List<PromocodeCampaign>>

    fun savePromocodeCampaign(promocode: String, deviceUiid: String, token: String): t<ActivateCampaignResult>

    fun clearActivatedCampaignIds()
}
