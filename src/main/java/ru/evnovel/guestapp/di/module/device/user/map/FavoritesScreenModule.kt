/*
 * Assembles the favorites screen in layers. FavoritesPlaceUseCase and FavoritesToggleUseCase each
 * sit on the favorite places and countries-with-cities repositories. FavoritesScreenUseCaseImpl
 * then combines those two with location, resources, analytics and crash reporting. Because the
 * screen use case takes the other two as parameters, they must be obtainable before it can be
 * built. All three functions carry MapScope, the same annotation used in the search and map
 * modules.
 */
package ru.evnovel.guestapp.di.module.device.user.map

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCaseImpl
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase

class FavoritesScreenModule {

    /**
     * The Impl class is returned as the FavoritesScreenUseCase interface, so callers depend only
     * on the interface.
     */
    @MapScope
    fun provideFavoritesUseCase(
        favoritesPlaceUseCase: FavoritesPlaceUseCase,
        favoriteToggleUseCase: FavoritesToggleUseCase,
        locationRepository: LocationRepository,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): FavoritesScreenUseCase =
        FavoritesScreenUseCaseImpl(
            favoritesPlaceUseCase = favoritesPlaceUseCase,
            favoriteToggleUseCase = favoriteToggleUseCase,
            locationRepository = locationRepository,
            resourceManager = resourceManager,
            analytics = analytics,
            crashReporter = crashReporter,
        )

    /**
     * Arguments are passed by name, so listing them in a different order than the parameters
     * changes nothing.
     */
    @MapScope
    fun provideFavoritesPlaceUseCase(
        locationRepository: LocationRepository,
        countriesWithCitiesRepository: CountriesWithCitiesRepository,
        favoritePlacesRepository: FavoritePlacesRepository,
    ): FavoritesPlaceUseCase =
        FavoritesPlaceUseCase(
            locationRepository = locationRepository,
            favoritePlacesRepository = favoritePlacesRepository,
            countriesWithCitiesRepository = countriesWithCitiesRepository,
        )

    /**
     * favoritePlacesRepository is passed under the name favoritesRepository. Unlike the place use
     * case above, the toggle use case takes no location repository.
     */
    @MapScope
    fun provideFavoriteToggleUseCase(
        favoritePlacesRepository: FavoritePlacesRepository,
        countriesWithCitiesRepository: CountriesWithCitiesRepository,
    ): FavoritesToggleUseCase =
        FavoritesToggleUseCase(
            favoritesRepository = favoritePlacesRepository,
            countriesWithCitiesRepository = countriesWithCitiesRepository,
        )


}
