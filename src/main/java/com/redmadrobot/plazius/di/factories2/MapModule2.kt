/*
 * Wires the places map. OrganizationMapRepository, exposed as MapPlacesApi, is built from the API
 * holder, storage, icons and session. It then feeds the prefetch use case, the camera use case and
 * PlacesLoadUseCase. PlacesLoadUseCase sits at the end of the chain and takes the camera use case,
 * the places location use case, coach and settings sources, analytics and feature toggles, so
 * those factories must run before it.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.activevisit.MapPreFetchUseCase
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.location2.PlacesLoadUseCase
import com.redmadrobot.evnovel.location2.LocationProvider as PlacesLocationUseCase
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.repository2.LocationApi
import com.redmadrobot.evnovel.repository2.MapPlacesApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.icons.IconStore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.repository.OrganizationMapRepository
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider

class MapModule2 {

    fun provideMapInfoRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        iconStore: IconStore,
        authHolder: UserSession,
    ): MapPlacesApi =
        OrganizationMapRepository(
            api,
            persistentStorage,
            iconStore,
            authHolder
        )

    fun provideMapUseCase(mapInfoRepository: MapPlacesApi, crashReporter: CrashReporter): MapPreFetchUseCase =
        MapPreFetchUseCase(mapInfoRepository, crashReporter)

    fun provideMapCameraUseCase(mapInfoRepository: MapPlacesApi): PlacesMapCameraUseCase =
        PlacesMapCameraUseCase(mapInfoRepository)

    /**
     * PlacesLocationUseCase is an import alias for the evnovel LocationProvider, so this
     * constructs that class from a LocationUseCase.
     */
    fun providePlacesLocationUseCase(locationUseCase: LocationUseCase): PlacesLocationUseCase =
        PlacesLocationUseCase(locationUseCase)

    /**
     * PlacesLoadUseCase receives MapPlacesApi both directly and inside placesMapCameraUseCase.
     * Both stay on one source only if the same repository instance is passed to both factories.
     */
    fun providePlacesUseCase(
        placesMapCameraUseCase: PlacesMapCameraUseCase,
        placesLocationUseCase: PlacesLocationUseCase,
        locationRepository: LocationApi,
        coachUseCase: CoachUseCase,
        mapInfoRepository: MapPlacesApi,
        infoRepository: SettingsApi,
        analytics: AnalyticsTracker,
        appConfigManager: FeatureToggles,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter
    ): PlacesLoadUseCase =
        PlacesLoadUseCase(
            placesMapCameraUseCase,
            placesLocationUseCase,
            locationRepository,
            coachUseCase,
            infoRepository,
            mapInfoRepository,
            analytics,
            appConfigManager,
            resourceManager,
            crashReporter
        )

}
