/*
 * Provides two independent location chains. LocationDataRepository2, exposed as LocationApi and
 * built from a LocationProvider and the API holder, feeds LocationUseCase. LocationDataRepository,
 * exposed as LocationRepository and built from a LocationTracker and a crash reporter, feeds
 * MapLocationUseCase. Both chains take location permissions and persistent storage, and each use
 * case factory needs the repository from its own chain, so that repository factory must run first.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.repository2.LocationApi
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.repository.LocationDataRepository2
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.location.LocationProvider
import ru.evnovel.guestapp.business_logic.LocationDataRepository
import ru.evnovel.guestapp.data_providers.location.LocationTracker
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase

class LocationModule {

    /**
     * Passes the value returned by persistentStorage.storage() rather than the storage object
     * itself, and takes it once, when the repository is built.
     */
    fun provideLocationRepository(
        locationTracker: LocationProvider,
        api: ApiHolder<Api>,
        authHolder: UserSession,
        permissionsManager: LocationPermissions,
        persistentStorage: PersistentStorage,
    ): LocationApi =
        LocationDataRepository2(
            locationTracker,
            api,
            authHolder,
            permissionsManager,
            persistentStorage.storage()
        )

    fun provideLocationDataRepository(
        locationTracker: LocationTracker,
        permissionsManager: LocationPermissions,
        persistentStorage: PersistentStorage,
        crashReporter: CrashReporter,
    ): LocationRepository =
        LocationDataRepository(
            locationTracker,
            permissionsManager,
            persistentStorage.storage(),
            persistentStorage,
            crashReporter,
        )

    fun provideLocationUseCase(locationRepository: LocationApi): LocationUseCase =
        LocationUseCase(locationRepository)

    fun provideMapLocationUseCase(locationRepository: LocationRepository): MapLocationUseCase =
        MapLocationUseCase(locationRepository)

}
