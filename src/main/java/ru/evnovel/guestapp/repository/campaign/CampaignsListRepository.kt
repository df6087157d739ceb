/*
 * Loads marketing campaigns with their organizations for a city, capped by a limit, with optional
 * coordinates and a flag for new ones only.
 */
package ru.evnovel.guestapp.repository.campaign

import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganization

import io.reactivex.Single

interface CampaignsListRepository {

    fun loadCampaignsList(
        cityId: Int,
        limit: Int,
        latitude: Double?,
        longitude: Double?,
        onlyNew: Boolean
    ): Single<List<MarketingCampaignWithOrganization>>
}
