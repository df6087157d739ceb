/*
 * Builds the main search pieces. A tag repository and a search repository are built on the shared
 * ApiHolder, and a SearchUseCase combines tags and search with favorites, location, resources,
 * analytics and crash reporting. The three functions are independent factories: the use case takes
 * repository interfaces as parameters and does not call the two functions below, so whatever
 * supplies its arguments decides which instances it gets. Each function is marked MapScope.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.business_logic.main_search.PlaceTagDataRepository
import ru.evnovel.guestapp.business_logic.main_search.SearchDataRepository
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.PlaceTagRepository
import ru.evnovel.guestapp.repository.SearchRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.search.SearchUseCase

class MainSearchModule {

    /**
     * SearchUseCase receives only repository interfaces, so it never refers to
     * PlaceTagDataRepository or SearchDataRepository directly. Swapping an implementation only
     * touches the matching provider below.
     */
    @MapScope
    fun provideSearchTagsUseCase(
        tagRepository: PlaceTagRepository,
        searchRepository: SearchRepository,
        favoritePlacesRepository: FavoritePlacesRepository,
        locationRepository: LocationRepository,
        resourceManager: ResourceProvider,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): SearchUseCase =
        SearchUseCase(
            tagRepository = tagRepository,
            searchRepository = searchRepository,
            favoritePlacesRepository = favoritePlacesRepository,
            locationRepository = locationRepository,
            resourceManager = resourceManager,
            analytics = analytics,
            crashReporter = crashReporter,
        )

    /**
     * PersistentStorage is split here: its tag-specific store goes to placeTagStorage and its
     * general store to commonStorage. Each store is fetched through its own call at construction
     * time.
     */
    @MapScope
    fun providePlaceTagRepository(
        api: ApiHolder<Api>,
        storage: PersistentStorage,
    ): PlaceTagRepository =
        PlaceTagDataRepository(
            api = api,
            placeTagStorage = storage.placeTagStorage(),
            commonStorage = storage.storage()
        )

    /**
     * The search repository gets the user session as authHolder alongside the API.
     */
    @MapScope
    fun provideMainSearchRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): SearchRepository =
        SearchDataRepository(
            api = api,
            authHolder = authHolder
        )
}
