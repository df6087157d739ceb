/*
 * Drives the search screen by turning user actions on the map, carousel, bottom-sheet list and
 * filters into calls on SearchUseCase, and by rendering what that use case emits. Places arrive as
 * SearchAction values on the main thread, refill the quad tree and the rating-sorted list
 * inherited from BaseMapPresenter, and are diffed against listState off the main thread before the
 * view shows them. Selected tag ids are read once with firstElement() for one-off edits, and are
 * also watched continuously to set the title and filter chips. Camera moves the presenter starts
 * itself raise ignoreCameraChange, so the next onCameraChanged does not send that region to the
 * use case. Tag loading and place updates start only when the first view attaches.
 */
package ru.evnovel.guestapp.presentation.presenter.search

import com.arellomobile.mvp.InjectViewState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyComputationToMain
import com.redmadrobot.evnovel.extensions.applyIoSchedulers
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.isNotNullOrEmpty
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.subscribeNext
import com.redmadrobot.evnovel.extensions.subscribeOnSuccess
import com.redmadrobot.evnovel.extensions.subscribeResult
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import javax.inject.Inject
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.toLatLon
import ru.evnovel.guestapp.model.search.SearchListState
import ru.evnovel.guestapp.model.search.SearchStrategy
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.presentation.view.main_search.SearchView
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceDiffUtilsCallback
import ru.evnovel.guestapp.ui.model.PriceLevel
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.usecase.search.GetTagsAction
import ru.evnovel.guestapp.usecase.search.SearchAction
import ru.evnovel.guestapp.usecase.search.SearchUseCase
import ru.evnovel.guestapp.utils.recycler.calculateDiff
import ru.evnovel.meyramgroup.R
import timber.log.Timber

@InjectViewState
class SearchPresenter : BaseMapPresenter<SearchView>() {

    companion object {
        private const val TAG = "SearchPresenter"
    }

    @Inject
    lateinit var searchUseCase: SearchUseCase
    /**
     * Last list handed to the adapter. It is replaced only after a diff finishes, and it serves as
     * the old side of the next diff and as the source for result analytics.
     */
    var listState: List<DisplayableItem> = emptyList()

    /**
     * Places from the latest ShowList, highest rating first. It is emptied when map pins are
     * cleared.
     */
    override val sortedPlaces: MutableList<ShortPlace> = arrayListOf()
    /**
     * Set when a search-driven zoom starts, so that only the camera change it produces sends the
     * results-shown analytics.
     */
    private var searchCameraZoomStarted = false
    /**
     * One-shot flag. The next onCameraChanged consumes it instead of passing that region to the
     * use case.
     */
    private var ignoreCameraChange = false
    /**
     * Region from the last skipped camera change, kept so a later filter change can still search
     * that area. It is reset to null once a camera change is handled normally.
     */
    private var lastIgnoredCameraChange: VisibleRegion? = null

    init {
        // Injection must run before anything else here touches searchUseCase.
        ComponentRegistry.instance.componentManager.getMapComponent().inject(this)
        addPlacesToQuadTree(listOf())
        // The title subscription starts before any view is attached, while the places subscription
        // waits for onFirstViewAttach.
        subscribeToSearchTitle()
    }

    override fun onFirstViewAttach() {
        loadTags()
        subscribeToPlaces()
    }

    override fun isFavorite(id: Long): Boolean = searchUseCase.isFavorite(id)

    override fun onCameraChanged(visibleRegion: VisibleRegion, distance: Float) {
        super.onCameraChanged(visibleRegion, distance)

        // Only the first camera change after a search zoom reports analytics, and the flag is
        // reset at once.
        if (searchCameraZoomStarted) {
            searchCameraZoomStarted = false
            sendSearchResultAnalytics(visibleRegion)
        }

        when {
            ignoreCameraChange -> {
                lastIgnoredCameraChange = visibleRegion
                ignoreCameraChange = false

            }
            ignoreCameraChange.not() -> {
                lastIgnoredCameraChange = null

                // Each of query and selectedTags contributes its current value once. The selected
                // place is cleared only when the query is blank, no tags are selected and the
                // place lies outside the visible bounds. For example, an empty query, no tags and
                // the place off-screen clears it, while a selected tag {5} keeps it.
                Maybe.zip(
                    Maybe.just(visibleRegion),
                    searchUseCase.query.firstElement(),
                    searchUseCase.selectedTags.firstElement(),
                    Function3<VisibleRegion, String, Set<Int>, Boolean> { visibleRegion, query, tags ->
                        selectedPlace != null && query.isBlank() && tags.isEmpty() &&
                            !visibleRegion.latLngBounds.contains(selectedPlace?.toLatLon())
                    }
                ).subscribeIgnore { clearSelectedPlace -> if (clearSelectedPlace) clearSelectedPlace() }

                // Only camera changes the user caused reach the use case.
                searchUseCase.updateCameraPosition(visibleRegion)
            }
        }
    }

    /**
     * Reports three values: ShortPlaces from listState inside the region, the full listState size
     * (non-place items included), and the nearest place distance truncated to Int. The distance is
     * null when there is no user location or no places, because minOrNull returns null on an empty
     * list.
     */
    private fun sendSearchResultAnalytics(region: VisibleRegion) {
        val itemsOnMapCount = listState.filterIsInstance<ShortPlace>()
            .filter {
                region.latLngBounds.contains(it.toLatLon())
            }.size

        val userLocation = searchUseCase.getUserLocation()
        val minDistanceToClosePlace = if (userLocation != null) {
            listState.filterIsInstance<ShortPlace>()
                .map {
                    it.getDistanceTo(userLocation.toLocation())
                }.minOrNull()
                ?.toInt()
        } else {
            null
        }


        searchUseCase.logSearchSearchResultsShown(
            itemsOnMapCount,
            listState.size,
            minDistanceToClosePlace
        )
    }

    override fun onDestroy() {
        searchUseCase.onDestroy()
        super.onDestroy()
    }

    override fun onUserStartCameraMove() {
        // A user drag hides the bottom sheet.
        viewState.hideBottomSheet()
    }

    fun onCarouselPlaceFocused(
        zoomLevel: Float,
        place: ShortPlace,
        shouldZoom: Boolean
    ) {
        val targetCoordinates = searchUseCase.getTargetCoordinates(place)

        // With zoom requested, two or more coordinates fit into bounds with 310 px padding, and
        // one coordinate is centred at zoomLevel. Otherwise the updater is null and the camera
        // stays put. Both zoom cases flag the coming camera change as ignored.
        val updater = when {
            shouldZoom && targetCoordinates.size > 1 -> {
                ignoreNextCameraChange()
                LatLngBounds.builder()
                    .let { builder ->
                        targetCoordinates.forEach { builder.include(it.toLatLong()) }
                        builder
                    }.build()
                    .let { CameraUpdateFactory.newLatLngBounds(it, 310) }
            }
            shouldZoom && targetCoordinates.isNotNullOrEmpty() -> {
                ignoreNextCameraChange()
                CameraUpdateFactory.newLatLngZoom(targetCoordinates.first().toLatLong(), zoomLevel)
            }
            else -> {
                null
            }
        }

        onPlaceFocused(zoomLevel, place, updater)
    }

    override fun onPlaceFocusedOnMap(place: ShortPlace) {
        viewState.scrollListToPlace(place)
    }

    /**
     * Half-expanded counts as collapsed. Any other state, such as dragging or settling, leaves the
     * list state unchanged.
     */
    fun onListStateChanged(state: Int) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            searchUseCase.updateListState(SearchListState.EXPANDED)
        }
        if (
            state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
            state == BottomSheetBehavior.STATE_COLLAPSED
        ) {
            searchUseCase.updateListState(SearchListState.COLLAPSED)
        }
    }

    fun onAllFiltersClick() {
        safeSubscribe {
            // The current tag set is copied into a mutable set for the tags screen.
            searchUseCase.selectedTags.firstElement().subscribeIgnore { viewState.switchToTagsScreen(it.toMutableSet()) }
        }
    }

    fun onTagsSelected(selectedTagsId: Set<Int>) {
        searchUseCase.updateSelectedTagsIds(selectedTagsId)
        // The filter view is updated at once. The selectedTags subscription updates it again when
        // the use case emits.
        viewState.updateFiltersView(selectedTagsId.toMutableSet())
    }

    fun onFilterClicked(prices: List<PriceLevel>, isSelected: Boolean, placeTag: Int?) {

        safeSubscribe {
            // Builds the new set from the current one. placeTag is added or removed by isSelected,
            // and each price level by its own isSelected. For example, current {2, 7} with
            // placeTag 9 selected and price 7 unselected gives {2, 9}.
            searchUseCase.selectedTags.firstElement()
                .map { selectedTags ->
                    val newTags = selectedTags.toMutableSet()
                    placeTag?.let {
                        if (isSelected) {
                            newTags.add(it)
                        } else {
                            newTags.remove(it)
                        }
                    }
                    prices.forEach {
                        if (it.isSelected) {
                            newTags.add(it.id)
                        } else {
                            newTags.remove(it.id)
                        }
                    }
                    newTags
                }
                .doOnSuccess { selectedTags ->
                    val selectedPlaceTagIds = selectedPlace?.tags?.values
                        ?.map(PlaceTag::id)
                        ?.toSet()
                        ?: emptySet()
                    // Clears the selected place when any chosen tag is missing from that place's
                    // tags. With no selected place the id set is empty, so any non-empty selection
                    // triggers the call.
                    if (selectedTags.any { selectedPlaceTagIds.contains(it).not() }) {
                        clearSelectedPlace()
                    }
                }.subscribeOnSuccess {
                    // The region skipped by the last camera change is sent first, so the tag
                    // search covers the area now on screen.
                    lastIgnoredCameraChange?.let { region ->
                        searchUseCase.updateCameraPosition(region)
                    }
                    searchUseCase.updateSelectedTagsIds(it)
                }
        }
    }

    fun onSearchClicked() {
        safeSubscribe { searchUseCase.selectedTags.firstElement().subscribeIgnore { viewState.switchToActiveSearchScreen(it.toMutableSet()) } }
    }

    fun onReloadClicked() {
        // Re-sends the current query unchanged so the use case runs it again.
        safeSubscribe { searchUseCase.query.firstElement().subscribeIgnore(searchUseCase::updateQuery) }
    }

    fun onParamsReceived(params: SearchParamsData) {
        when (params) {
            //Search by tag, query or nothing
            is SearchParamsData.Default -> {
                // Both Default and Query drop the selected place, and reset tags only for a new
                // search.
                clearSelectedPlace()

                if (params.isNewSearch) {
                    searchUseCase.updateSelectedTagsIds(emptySet())
                }
            }
            is SearchParamsData.Query -> {
                clearSelectedPlace()

                if (params.isNewSearch) {
                    searchUseCase.updateSelectedTagsIds(emptySet())
                }
                searchUseCase.updateQuery(params.query)
                // A blank query shows the default active-search title with no clear button.
                viewState.setQuery(
                    query = if (params.query.isBlank()) resourceManager.getString(R.string.active_search_title) else params.query,
                    showClearButton = params.query.isBlank().not()
                )
            }
            is SearchParamsData.TagId -> {
                safeSubscribe {
                    searchUseCase.selectedTags.firstElement().subscribeIgnore {
                        // A new search replaces the selection with params.id. Otherwise params.id
                        // is added to the current selection.
                        val ids = if (params.isNewSearch) {
                            params.id
                        } else {
                            it + params.id
                        }
                        searchUseCase.updateSelectedTagsIds(ids, params.isNewSearch)
                        if (params.isNewSearch) {
                            // A new tag search also clears the query and restores the default
                            // title.
                            searchUseCase.updateQuery("")
                            viewState.setQuery(resourceManager.getString(R.string.active_search_title), false)
                        }
                    }
                }
                updateLocationState()
            }
        }
        // Runs for every params type after its branch, including TagId, whose branch does not
        // clear the place itself.
        clearSelectedPlace()
    }

    override fun updateLocationState(forceCheck: Boolean) {
        super.updateLocationState(forceCheck)
        // The empty handler discards emitted values. The subscription is held with the location
        // disposable.
        addToLocationDisposable(searchUseCase.locationObservable().applyIoToMain().subscribeSafe {})
    }

    fun onActiveSearchResult() {
        // After an active search returns, the strategy becomes region-or-location and the use case
        // moves to the next place.
        searchUseCase.updateSearchStrategy(SearchStrategy.regionOrLocation)
        searchUseCase.zoomNextPlace()
    }

    fun onClearSearchClicked() {
        viewState.setQuery(
            query = resourceManager.getString(R.string.active_search_title),
            showClearButton = false
        )
        // Clearing the query resets the title and switches to the location strategy. Selected tags
        // are left as they are.
        searchUseCase.updateSearchStrategy(SearchStrategy.location)
        searchUseCase.updateQuery("")
    }

    fun onClearFiltersClicked() {
        searchUseCase.updateSelectedTagsIds(emptySet())
    }

    fun onSearchResultScrolled(direction: Events.SearchResultsScrollDirection, place: Long, showedSlidesCount: Int) {
        searchUseCase.logSearchListScroll(direction, place, showedSlidesCount)
    }

    fun onSearchHide(place: Long, showedSlidesCount: Int) {
        searchUseCase.logSearchListHide(place, showedSlidesCount)
    }

    private fun ignoreNextCameraChange() {
        ignoreCameraChange = true
    }

    //-------------------------------------------------------------------------------------------------------------
    //Search&Title
    //---------------------------------------------------------------------------------------------------------------
    private fun subscribeToSearchTitle() {
        // The title depends on ids 100, 3 and -1. Exactly one of them present picks its title, and
        // any other mix gives an empty title. For example, {100, 5} picks the pre-order title,
        // while {100, 3} gives an empty one.
        safeSubscribe {
            searchUseCase.selectedTags.subscribeNext { selectedTags ->
                val isPreOrder = selectedTags.contains(100) && !selectedTags.contains(3) && !selectedTags.contains(-1)
                val isCheckIn = selectedTags.contains(-1) && !selectedTags.contains(100) && !selectedTags.contains(3)
                val isReservation = selectedTags.contains(3) && !selectedTags.contains(100) && !selectedTags.contains(-1)

                val title = when {
                    isPreOrder -> { resourceManager.getString(R.string.search_preorder_title) }
                    isCheckIn -> { resourceManager.getString(R.string.search_check_in_title) }
                    isReservation -> { resourceManager.getString(R.string.search_reservation_title) }
                    else -> { "" }
                }
                viewState.setTitle(title)
                // Filter chips refresh on every emission, whatever changed the tags.
                viewState.updateFiltersView(selectedTags.toMutableSet())
            }
        }
    }

    private fun subscribeToPlaces() {
        safeSubscribe {
            // observeOn is placed before the handler because processSearchAction touches the view
            // and the shared lists.
            searchUseCase.searchActionObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeNext(this::processSearchAction)
        }
    }

    private fun processSearchAction(action: SearchAction) {
        when (action) {
            is SearchAction.ShowList -> {
                // The selected place may be put at the head of the list before the quad tree and
                // sorting use it.
                val list = addSelectedPlaceIfNeed(action.data)
                val places = list.filterIsInstance<ShortPlace>()

                addPlacesToQuadTree(places)
                sortedPlaces.clear()
                sortedPlaces.addAll(places.sortedByDescending { it.rating })

                updateAdapterList(list, action.willZoom)
            }
            is SearchAction.ZoomToCoordinates -> {
                // A search zoom sets both flags. The resulting camera change sends analytics and
                // is not passed on as a new region.
                searchCameraZoomStarted = true
                ignoreNextCameraChange()
                moveCameraToPoints(action.coordinates)
            }
            is SearchAction.ClearMapPins -> {
                // An empty list removes all pins from the quad tree.
                addPlacesToQuadTree(listOf())
                sortedPlaces.clear()
                clearSelectedPlace()
            }
            is SearchAction.ShowError -> {
                // Error data still goes through the diff, so the list shows what the use case
                // supplied along with the error.
                updateAdapterList(action.data)
                viewState.showError(action.errorText)
            }
            is SearchAction.ShowToolbarLoader -> {
                viewState.showToolbarLoader()
            }
        }
    }

    /**
     * The selected place is put at the head only when it is not already in the list and no tags
     * are selected. For example, list [A, B] with C selected and no tags gives [C, A, B]. With
     * tags selected it stays [A, B].
     */
    private fun addSelectedPlaceIfNeed(list: List<DisplayableItem>): List<DisplayableItem> {
        val selectedPlace: ShortPlace? =
            if (selectedPlace != null && list.contains(selectedPlace as DisplayableItem?).not() && searchUseCase.isTagsEmpty) {
                selectedPlace
            } else {
                null
            }

        return listOfNotNull(selectedPlace) + list
    }

    private fun updateAdapterList(
        newList: List<DisplayableItem>,
        willZoom: Boolean = false
    ) {
        safeSubscribe {
            // The diff runs against listState on a computation thread. listState is replaced on
            // the main thread before the view is called, so the next diff compares with this list.
            Single.fromCallable<DataDiffResult<List<DisplayableItem>>> {
                calculateDiff(
                    ShortPlaceDiffUtilsCallback(listState, newList),
                    newList
                )
            }
                .applyComputationToMain()
                .doOnSuccess { listState = it.data }
                .subscribeResult {
                    // Any EmptyItem in the new list opens the bottom sheet.
                    if (newList.filterIsInstance<EmptyItem>().firstOrNull() != null) {
                        viewState.showBottomSheet()
                    }
                    // The second argument is true only when no place is selected and no zoom is
                    // pending.
                    viewState.showContent(it, selectedPlace == null && !willZoom)
                }
        }
    }

    private fun loadTags() {
        safeSubscribe {
            searchUseCase.getTags()
                .applyIoSchedulers()
                .subscribe(::processTagsAction, Timber.tag(TAG)::e)
        }
    }

    private fun processTagsAction(action: GetTagsAction) {
        // Only ShowTags changes the view. Using exhaustive on the when result makes it an
        // expression, so every GetTagsAction subtype must be handled.
        val result = when (action) {
            is GetTagsAction.ShowTags -> {
                viewState.initFiltersView(getCostRates(action.tagGroups))
            }
            is GetTagsAction.Empty -> Unit
            is GetTagsAction.ShowError -> Unit
        }

        result.exhaustive
    }

    private fun getCostRates(tagGroups: List<PlaceTagGroup>): List<PriceLevel> {
        val result = mutableListOf<PriceLevel>()

        // Only the first PRICE group is used. Its tag at index i becomes a PriceLevel titled with
        // the currency symbol repeated i + 1 times, so the third tag shows the symbol three times.
        // With no PRICE group the list is empty.
        tagGroups.firstOrNull { it.type == PlaceTag.Type.PRICE }
            ?.tags
            ?.forEachIndexed { index, tag ->
                result.add(PriceLevel(tag.id, getPriceLevelTitle(index + 1)))
            }

        return result
    }

    /**
     * Callers pass 1 or more. A level of 0 would give an empty title.
     */
    private fun getPriceLevelTitle(level: Int) = resourceManager
        .getString(R.string.currency_symbol)
        .repeat(level)
}
