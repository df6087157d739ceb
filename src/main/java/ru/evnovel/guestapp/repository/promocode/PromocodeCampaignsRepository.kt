/*
 * Declares one asynchronous lookup that returns the activated promocode campaigns.
 */
package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign

import io.reactivex.Single

interface PromocodeCampaignsRepository {
    fun getActivatedCampaigns(): Single<List<PromocodeCampaign>>
}
