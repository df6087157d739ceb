/*
 * Drives the place-search screen: it combines the search query, the selected tag ids and the map's
 * visible region into search requests, sends them to the search repository, and turns each
 * response into UI actions such as a list, a camera zoom or an error. Mutable fields (strategy,
 * list state, last location, last region and one-shot flags) are read inside the combining mapper
 * and the response handler. Setters such as updateListState or zoomNextPlace therefore take effect
 * on the next emitted request rather than starting one themselves. No search runs until a camera
 * region has been pushed, because that relay has no initial value. Tag groups are loaded
 * separately, and selected tags are kept near the front of each group.
 */
package ru.evnovel.guestapp.usecase.search

import android.location.Location
import com.google.android.gms.maps.model.VisibleRegion
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.nullIfEmpty
import com.redmadrobot.evnovel.extensions.singletonListOf
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.evnovel.model.app.toLocation
import ru.evnovel.meyramgroup.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchListState
import ru.evnovel.guestapp.model.search.SearchRequestData
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.PlaceTagRepository
import ru.evnovel.guestapp.repository.SearchRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.utils.getErrorMessage
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Passes itself to locationRepository as the tracking owner in locationObservable and onDestroy.
 */
class SearchUseCase(
    private val tagRepository: PlaceTagRepository,
    private val searchRepository: SearchRepository,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceProvider,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) : BaseViewModel(), LocationToggler {

    companion object {
        const val TAG = "SearchUseCase"

        //количество выводимых заглушек
        const val EXPANDED_LIST_LOADING_ITEMS_COUNT = 5
        //Максимальное количество мест в коллапснутом списке
        const val COLLAPSED_LIST_SIZE = 50
        //Максимальное количество мест в разлапснутом списке
        const val EXPANDED_LIST_SIZE = 100
        //Максимальное расстояние до намеченной цели
        const val MAX_DISTANCE_TO_ZOOM_WITH_LOCATION = 2000
    }

    /**
     * Emitted first by searchActionObservable, so the list shows EXPANDED_LIST_LOADING_ITEMS_COUNT
     * (5) loading placeholders before any response arrives.
     */
    private val initAction by lazy {
        SearchAction.ShowList(
            data = List(EXPANDED_LIST_LOADING_ITEMS_COUNT) { LoadingItem }
        )
    }
    /**
     * Last region seen by the mapper; it is null until the first emission, so the camera-moved
     * check cannot match on the first request.
     */
    private var currentVisibleRegion: VisibleRegion? = null
    /**
     * One-shot flag that the mapper clears once it has been used with a non-empty tag set; with an
     * empty set it stays true for later emissions.
     */
    private var isNewSearch = false
    /**
     * One-shot flag that is cleared only when a response actually has a closest place to zoom to.
     */
    private var zoomToNextPlace = false

    //текущее состояние выбранных тегов
    private val selectedTagsIdsSource = BehaviorRelay.createDefault<Set<Int>>(emptySet())

    //текущее состояние поисковой строки
    private val querySource = BehaviorRelay.createDefault<String>("")

    // источник значений видимой области карты
    private val cameraPositionSource = PublishRelay.create<VisibleRegion>()

    val query: Observable<String> = querySource

    val selectedTags: Observable<Set<Int>> = selectedTagsIdsSource

    // последняя используемая стратегия
    private var searchStrategy = SearchStrategy.region
    /**
     * Read only when a request is built: EXPANDED gives a limit of 100, COLLAPSED gives 50.
     */
    private var listState = SearchListState.COLLAPSED
    /**
     * Starts at the repository's default coordinates; getTargetCoordinates and getUserLocation
     * treat a location equal to that default as "no real fix yet".
     */
    private var location = locationRepository.getDefaultCoordinates().toLocation()
    /**
     * Delays only the first successful response by 600 ms, because requestSearchData sets it to 0
     * afterwards.
     */
    private var animationDelay = 600L

    override fun onDestroy() {
        dispose()
        locationRepository.stopTracking(this)
    }

    val isTagsEmpty: Boolean
        get() = selectedTagsIdsSource.value?.isEmpty() ?: true

    fun isFavorite(placeId: Long): Boolean {
        return favoritePlacesRepository.isFavorite(placeId)
    }

    fun updateQuery(query: String) {
        querySource.accept(query)
    }

    fun updateCameraPosition(region: VisibleRegion) {
        cameraPositionSource.accept(region)
    }

    /**
     * The flag is set before accept so that the mapper run by this very emission already sees it.
     */
    fun updateSelectedTagsIds(tagsIds: Set<Int>, isNewSearch: Boolean = false) {
        this.isNewSearch = isNewSearch
        selectedTagsIdsSource.accept(tagsIds)
    }

    fun updateListState(state: SearchListState) {
        this.listState = state
    }

    fun updateSearchStrategy(strategy: SearchStrategy) {
        this.searchStrategy = strategy
    }

    fun zoomNextPlace() {
        this.zoomToNextPlace = true
    }

    /**
     * Groups whose tags are null pass through unchanged; an empty group list becomes Empty, and a
     * failure becomes ShowError with a message from getErrorMessage.
     */
    fun getTags(selectedTagsId: Set<Int> = emptySet()): Single<GetTagsAction> {
        return tagRepository.getPlaceTagGroups()
            .map {
                it.map { group ->
                    group.tags?.let { tags -> group.copy(tags = sortData(tags, selectedTagsId)) }
                        ?: group
                }
            }
            .mapResult(
                onSuccess = ::processTags,
                onError = {
                    GetTagsAction.ShowError(
                        it.getErrorMessage(
                            resourceManager,
                            crashReporter,
                            TAG
                        )
                    )
                }
            )
    }

    /**
     * combineLatest emits only after all three sources have a value, and the query and tags relays
     * have defaults, so the first camera region triggers the first search. switchMap drops an
     * in-flight search when any input changes.
     */
    fun searchActionObservable(): Observable<SearchAction> {
        return Observable
            .combineLatest(
                querySource,
                selectedTagsIdsSource,
                cameraPositionSource,
                searchRequestMapper()
            )
            .observeOn(Schedulers.io())
            .switchMap { requestSearchData(it) }
            .startWith(initAction)
    }

    /**
     * When location is not enabled, this returns an observable that completes without items and no
     * tracking starts. Otherwise tracking starts on subscribe, and every fix is cached in location
     * for later distance checks.
     */
    fun locationObservable(): Observable<Location> {
        return if (locationRepository.getLocationState() == LocationState.LocationEnabled) {
            locationRepository.locationObservable()
                .doOnSubscribe {
                    locationRepository.startTracking(this)
                }
                .doOnNext {
                    location = it
                }
        } else {
            Completable.complete().toObservable<Location>()
        }
    }

    //метод необходим для позиционирования камеры
    fun getTargetCoordinates(place: ShortPlace): List<Coordinates> {
        val defaultLocation = locationRepository.getDefaultCoordinates().toLocation()
        // The user's position is included only when it is a real fix (not the default) and the
        // place is closer than MAX_DISTANCE_TO_ZOOM_WITH_LOCATION. For example, a place 1500 away
        // yields [user, place], while one 3000 away yields only [place].
        val currentLocation = when {
            location.toCoordinates() != defaultLocation.toCoordinates() -> {
                if (place.getDistanceTo(location) < MAX_DISTANCE_TO_ZOOM_WITH_LOCATION) {
                    location.toCoordinates()
                } else null
            }
            else -> null
        }
        return listOfNotNull(currentLocation, place.coordinates)
    }

    //метод необходим для возвращения к геопозиции пользователя
    fun getUserLocation(): Coordinates? {
        val defaultLocation = locationRepository.getDefaultCoordinates().toLocation()
        // Returns null while no fix has replaced the default coordinates.
        return when {
            location.toCoordinates() != defaultLocation.toCoordinates() -> location.toCoordinates()
            else -> null
        }
    }

    fun logSearchListScroll(
        direction: Events.SearchResultsScrollDirection,
        searchTime: Long,
        limit: Int
    ) {
        analytics.trackEvent(Events.searchResultsListScroll(direction, searchTime, limit))
    }

    fun logSearchListHide(searchTime: Long, limit: Int) {
        analytics.trackEvent(Events.searchResultsListHide(searchTime, limit))
    }

    /**
     * Both counts default to 0, so a caller that supplies only searchTime reports zero
     * suggestions.
     */
    fun logSearchSearchResultsShown(
        placesSuggested: Int = 0,
        categorySuggested: Int = 0,
        searchTime: Int?
    ) {
        analytics.trackEvent(Events.searchResultsShown(placesSuggested, categorySuggested, searchTime))
    }

    private fun searchRequestMapper(): Function3<String, Set<Int>, VisibleRegion, SearchRequestData> {
        // Rules are tried in order and the first match wins. A new search with tags uses region
        // and clears the flag; a camera move since the last emission uses region; no tags with a
        // blank query uses region. Anything else, such as typing a query over a still camera, uses
        // regionOrLocation.
        return Function3 { query, selectedTagsIds, visibleRegion: VisibleRegion ->
            searchStrategy = when {
                isNewSearch && selectedTagsIds.isNotEmpty() -> {
                    isNewSearch = false
                    SearchStrategy.region
                }
                currentVisibleRegion != null && visibleRegion != currentVisibleRegion -> {
                    SearchStrategy.region
                }
                selectedTagsIds.isEmpty() && query.isBlank() -> {
                    SearchStrategy.region
                }
                else -> SearchStrategy.regionOrLocation
            }
            // Stored after the comparison, so the next emission is compared against this region.
            currentVisibleRegion = visibleRegion
            Timber.tag(TAG).d("Search strategy - $searchStrategy")
            val bounds = visibleRegion.latLngBounds
            // With regionOrLocation the request is centred on the map bounds and sends no
            // accuracy. Every other strategy sends the cached user location and its accuracy. The
            // bounds pass through toNullIfNeed, which reads the strategy just chosen above.
            SearchRequestData(
                coordinates = if (this.searchStrategy == SearchStrategy.regionOrLocation) bounds.center.toCoordinates()
                else location.toCoordinates(),
                selectedTags = selectedTagsIds,
                swLat = bounds.southwest.latitude.toNullIfNeed(),
                swLon = bounds.southwest.longitude.toNullIfNeed(),
                neLat = bounds.northeast.latitude.toNullIfNeed(),
                neLon = bounds.northeast.longitude.toNullIfNeed(),
                query = query,
                acc = if (this.searchStrategy == SearchStrategy.regionOrLocation) {
                    null
                } else location.accuracy.toDouble(),
                searchStrategy = this.searchStrategy,
                limit = when (listState) {
                    SearchListState.EXPANDED -> EXPANDED_LIST_SIZE
                    SearchListState.COLLAPSED -> COLLAPSED_LIST_SIZE
                }
            )
        }
    }

    //для стратегии поиска одной геопозиции не передаем границы региона
    private fun Double.toNullIfNeed(): Double? {
        // Keeps the value for the three region-based strategies and returns null for any other
        // strategy.
        return when (searchStrategy) {
            SearchStrategy.regionOrLocation,
            SearchStrategy.region,
            SearchStrategy.regionAndLocation -> this
            else -> null
        }
    }

    private fun requestSearchData(data: SearchRequestData): Observable<SearchAction> {
        return searchRepository.search(data)
            .delay(animationDelay, TimeUnit.MILLISECONDS)
            .flatMapObservable { (places, strategy) ->
                animationDelay = 0
                Timber.tag(TAG).d("Search serverStrategy - $strategy")
                // Distances are measured from the cached location, which is the default point
                // until a real fix arrives.
                val closestPlace = places.sortedBy {
                    it.coordinates.toLocation().distanceTo(location)
                }.firstOrNull()
                // If the result is empty, zoomToNextPlace stays set and applies to a later search
                // that has places.
                val zoomToCoordinates = if (closestPlace != null && zoomToNextPlace) {
                    zoomToNextPlace = false
                    SearchAction.ZoomToCoordinates(getTargetCoordinates(closestPlace))
                } else null
                // With no places, a single EmptyItem replaces the list: the default one when no
                // tags are selected, otherwise one with the empty-search text and a clear-tags
                // button.
                val showList =
                    SearchAction.ShowList(
                        data = places
                            .nullIfEmpty() // service didn't return any data
                            ?: singletonListOf(
                                if (data.selectedTags.isEmpty()) EmptyItem()
                                else EmptyItem(
                                    title = resourceManager.getString(R.string.search_empty_text),
                                    buttonText = resourceManager.getString(R.string.search_empty_clear_button_text)
                                )
                            ),
                        willZoom = zoomToCoordinates != null
                    )
                // The strategy reported by the server becomes the current one, except that
                // regionAndLocation is stored as regionOrLocation.
                searchStrategy = if (strategy == SearchStrategy.regionAndLocation) {
                    // regionAndLocation не сохраняем для следующего запроса
                    SearchStrategy.regionOrLocation
                } else strategy
                // The zoom action, when present, is emitted before the list, and willZoom tells
                // the list that a zoom accompanies it.
                Observable.fromArray(*listOfNotNull(zoomToCoordinates, showList).toTypedArray())
            }
            .onErrorResumeNext { error: Throwable ->
                Timber.tag(TAG).e(error)
                // Handled inside the switchMap inner stream, so a failed search does not end
                // searchActionObservable. Map pins are cleared first, then a stub item carrying
                // the error message is shown.
                val errorMessage = error.getErrorMessage(resourceManager, crashReporter, TAG)
                Observable.fromArray(
                    SearchAction.ClearMapPins,
                    SearchAction.ShowError(
                        data = singletonListOf(StubItem(errorMessage)),
                        errorText = errorMessage
                    )
                )
            }
            .startWith(SearchAction.ShowToolbarLoader)
    }

    private fun processTags(list: List<PlaceTagGroup>): GetTagsAction {
        return if (list.isEmpty()) {
            GetTagsAction.Empty
        } else {
            GetTagsAction.ShowTags(list)
        }
    }

    // сортирует теги по весу и поднимает выбранные теги в первые i позиций
    fun sortData(data: List<PlaceTag>, selectedTagsId: Set<Int>, i: Int = 7): List<PlaceTag> {
        // Sorts by descending weight, then swaps selected tags found below the first i positions
        // with the lowest-weight unselected tags inside them. Example with i=7 and weights sorted
        // A..J, selecting {H, J}: H swaps with G, then J swaps with F, giving A B C D E J H G I F.
        val result = data.sortedByDescending { it.weight }.toMutableList()

        if (result.size > i) {
            val selectedTags = result.subList(i, result.size).filter {
                selectedTagsId.contains(
                    it.id
                )
            }
            if (selectedTags.isNotEmpty()) {
                val usualTags = result.subList(0, i).filter {
                    !selectedTagsId.contains(
                        it.id
                    )
                }
                // Walks upward from the weakest unselected tag in the first i; once none remain,
                // further selected tags keep their positions.
                var usualIndex = usualTags.size - 1
                selectedTags.forEach {
                    if (usualIndex >= 0) Collections.swap(
                        result,
                        result.indexOf(it),
                        result.indexOf(usualTags[usualIndex])
                    )
                    usualIndex--
                }
            }
        }

        return result
    }
}
