/*
 * Builds the city-selection chain: a country-and-city source is wrapped into a
 * ChooseUserLocationRepository, and the use case combines that repository with a
 * LocationRepository and PersistentStorage. The repository factory must run first, because its
 * result is the use case's first input.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import ru.evnovel.guestapp.business_logic.city_select.ChooseUserLocationDataRepository
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase

class ChooseUserLocationModule {

    fun provideChooseUserLocationRepository(countriesWithCitiesRepository: CountriesWithCitiesRepository): ChooseUserLocationRepository =
        ChooseUserLocationDataRepository(countriesWithCitiesRepository)

    /**
     * Each call constructs a new use case, so two use cases share one repository only if the
     * caller passes them the same instance.
     */
    fun provideChooseUserLocationUseCase(
        repository: ChooseUserLocationRepository,
        locationRepository: LocationRepository,
        storage: PersistentStorage,
    ): ChooseUserLocationUseCase =
        ChooseUserLocationUseCase(
            repository,
            locationRepository,
            storage
        )

}
