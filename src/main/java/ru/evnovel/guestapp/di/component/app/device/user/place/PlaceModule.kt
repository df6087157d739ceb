/*
 * Builds the place screen's graph from the PlaceScreenData given at construction. It adds a
 * PlaceDataRepository exposed as PlaceRepository and stacks the data, favorite and screen use
 * cases on top of it. Every provider is PlaceScope, so one PlaceComponent shares a single
 * repository between the data and favorite use cases, and both of these feed one
 * PlaceScreenUseCaseImpl.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

import dagger.Module
import dagger.Provides

import ru.evnovel.guestapp.business_logic.place.PlaceDataRepository
import ru.evnovel.guestapp.di.scope.device.user.PlaceScope
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.PlaceRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCaseImpl

@Module
class PlaceModule(private val placeScreenData: PlaceScreenData) {

    /**
     * Binds the whole PlaceScreenData object, created once per component.
     */
    @PlaceScope
    @Provides
    fun provideExternalAction() = placeScreenData

    /**
     * The cast fixes the provided type as PlaceRepository, which is the type the use cases ask
     * for; without it Dagger would bind only PlaceDataRepository. The constructor takes cache,
     * api, favorites and session in that order, not in parameter order.
     */
    @PlaceScope
    @Provides
    fun providePlaceRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
        favoritePlacesRepository: FavoritePlacesRepository,
        cache: DataCache<PlaceId, Place>
    ) = PlaceDataRepository(
        cache,
        api,
        favoritePlacesRepository,
        authHolder
    ) as PlaceRepository

    @PlaceScope
    @Provides
    fun providePlaceDataUseCase(
        placeRepository: PlaceRepository,
        countriesWithCitiesRepository: CountriesWithCitiesRepository
    ) = PlaceDataUseCase(
        placeRepository,
        countriesWithCitiesRepository
    )

    @PlaceScope
    @Provides
    fun providePlaceFavoriteUseCase(
        placeRepository: PlaceRepository
    ) = PlaceFavoriteUseCase(
        placeRepository
    )

    /**
     * PlaceLoyaltyUseCase is not provided here, so it must come from elsewhere in the graph. The
     * cast again exposes only the interface type.
     */
    @PlaceScope
    @Provides
    fun providePlaceScreenUseCase(
        placeDataUseCase: PlaceDataUseCase,
        placeLoyaltyUseCase: PlaceLoyaltyUseCase,
        placeFavoriteUseCase: PlaceFavoriteUseCase,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ) = PlaceScreenUseCaseImpl(
        placeDataUseCase,
        placeLoyaltyUseCase,
        placeFavoriteUseCase,
        resourceManager,
        analytics,
        crashReporter
    ) as PlaceScreenUseCase
}
