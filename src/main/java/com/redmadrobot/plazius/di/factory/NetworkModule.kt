/*
 * Builds the nearby organizations feature for a single network. The networkGuid is fixed when the
 * module is constructed and is passed into every NetworkOrganizationRepository it creates. That
 * repository, exposed as OrganizationSearchApi, then feeds both NearbyOrganizationsUseCase and
 * NearbyOrganizationsPresenter.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsPresenter
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.repository2.OrganizationSearchApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.repository.NetworkOrganizationRepository
import com.redmadrobot.plazius.session.UserSession

/**
 * networkGuid cannot change after construction, so repositories for another network need another
 * instance of this module.
 */
class NetworkModule(private val networkGuid: String) {

    fun provideNetworkRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): OrganizationSearchApi =
        NetworkOrganizationRepository(
            api,
            persistentStorage,
            networkGuid,
            authHolder
        )

    fun provideNetworkInfoUseCase(networkRepository: OrganizationSearchApi): NearbyOrganizationsUseCase =
        NearbyOrganizationsUseCase(networkRepository)

    /**
     * Besides the repository, the presenter needs a LocationUseCase, which
     * LocationModule.provideLocationUseCase builds.
     */
    fun provideNetworkUseCase(
        networkRepository: OrganizationSearchApi,
        locationUseCase: LocationUseCase
    ): NearbyOrganizationsPresenter =
        NearbyOrganizationsPresenter(networkRepository, locationUseCase)

}
