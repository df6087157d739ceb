/*
 * Declares the promocode operations: finding campaigns for a code with optional place and order
 * ids, saving a chosen campaign, and reading or clearing activated campaign ids.
 */
package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign

import io.reactivex.Single

interface EnterPromocodeRepository {

    fun getActivatedCampaignIds(): Set<String>

    fun getCampaignsByPromocode(promocode: String, placeId: String?, orderId: String?): Single<List<PromocodeCampaign>>

    fun savePromocodeCampaign(campaignId: String, promocode: String, orderId: String?): Single<ActivateCampaignResult>

    fun clearActivatedCampaignIds()
}
