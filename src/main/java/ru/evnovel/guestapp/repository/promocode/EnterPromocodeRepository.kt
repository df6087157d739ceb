package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign

import io.reactivex.Single

interface EnterPromocodeRepository {

    val activatedCampaignIds: Set<String>

    /**
     * Looks up the campaigns a promocode maps to, without activating any of them.
     */
    fun getCampaignsByPromocode(promocode: String, deviceUiid: String, token: String): Single<List<PromocodeCampaign>>

    fun savePromocodeCampaign(promocode: String, deviceUiid: String, token: String): Single<ActivateCampaignResult>

    fun clearActivatedCampaignIds()
}
