/*
 * Builds the campaign repository and the pagination use case that runs on top of it, with the
 * campaign GUID fixed when the module is constructed.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.repository.CampaignsRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.usecase.campaigns.CampaignsPaginationUseCase

/**
 * One module instance serves one campaignGuid, so a different campaign needs a new CampaignModule.
 */
class CampaignModule(
    private val campaignGuid: String,
) {
    fun createCampaignRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.OrganizationListApi {
        // campaignGuid is passed as the third positional argument, between the storage and the
        // session.
        return CampaignsRepository(api, persistentStorage, campaignGuid, authHolder)
    }

    fun createCampaignUseCase(
        campaignRepository: com.redmadrobot.evnovel.repository2.OrganizationListApi,
        locationUseCase: LocationUseCase
    ): CampaignsPaginationUseCase {
        // Accepts any OrganizationListApi, such as the result of createCampaignRepository,
        // together with the location use case.
        return CampaignsPaginationUseCase(campaignRepository, locationUseCase)
    }
}
