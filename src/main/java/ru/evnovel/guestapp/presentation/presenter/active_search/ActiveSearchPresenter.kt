/*
 * Drives an as-you-type search screen. Typed text goes into querySource, is debounced and
 * normalised, and is sent to the use case's search along with the selected tag ids. Each result
 * list is turned into adapter items and diffed against the previous list held in searchResultState
 * before the view is updated. Click handlers look up the clicked domain object in that same state,
 * save it to history, and only then navigate. Location updates are forwarded to the view only when
 * location is enabled at creation time.
 */
package ru.evnovel.guestapp.presentation.presenter.active_search

import com.arellomobile.mvp.InjectViewState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.subscribeOnSuccess
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.adapter.calculateDiff
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.active_search.ShortPlaceItem
import ru.evnovel.guestapp.model.active_search.SuggestItem
import ru.evnovel.guestapp.model.active_search.TagItem
import ru.evnovel.guestapp.model.active_search.TitleItem
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.common.StubItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.priceRating
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.presentation.view.active_search.ActiveSearchView
import ru.evnovel.guestapp.ui.adapters.diff.ActiveSearchDiffUtilsCallback
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase

/**
 * selectedTagsId is held by reference and passed to every search, so clearing it in
 * onClearFilterClicked changes which tags the next search uses.
 */
@InjectViewState
class ActiveSearchPresenter(private val selectedTagsId: MutableSet<Int>) : BasePresenter<ActiveSearchView>() {

    @Inject
    lateinit var activeSearchUseCase: ActiveSearchUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    /**
     * Set to true only by onClearFilterClicked and never reset; it is passed along with every
     * navigation to the search tab.
     */
    private var isTagsCleared: Boolean = false

    /**
     * The relay keeps the latest query, so onStubClicked and onClearFilterClicked can replay it;
     * it starts with no value, so no search runs before the first query.
     */
    private val querySource: BehaviorRelay<String> = BehaviorRelay.create()

    /**
     * Holds the last emitted results; it is the base for the next diff and the lookup source for
     * item clicks.
     */
    private var searchResultState = listOf<ActiveSearchResult>()

    init {
        // Injection must come first, because the lateinit use case is read on the next line.
        ComponentRegistry.instance.componentManager.getActiveSearchComponent().inject(this)
        if (activeSearchUseCase.getUserLocationState() == LocationState.LocationEnabled) {
            checkLocationUpdates()
        }

        safeSubscribe {
            // Debouncing means fast typing of "caf" produces one search for "caf", made once input
            // has been quiet for DEBOUNCE_TIME ms, and switchMap drops any search still running
            // when a newer query arrives.
            val observable = querySource
                    .debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    // Queries not longer than the barrier are searched as an empty query
                    .map {
                        // With a barrier of 1, "a" is searched as "" while "ab" is searched as
                        // typed.
                        if (it.length <= SEARCH_REQUEST_BARRIER) {
                            ""
                        } else {
                            it
                        }
                    }
                    .switchMap { activeSearchUseCase.search(it, selectedTagsId) }
                    .map { newSearchList ->
                        val oldItems = toAdapterList(searchResultState)
                        // The old items must be built before searchResultState is overwritten; if
                        // the state were assigned first, the new list would be diffed against
                        // itself.
                        val newItems = toAdapterList(newSearchList)

                        searchResultState = newSearchList

                        // The diff result, not the raw list, is handed to showContent so the
                        // adapter can apply only the changes.
                        return@map calculateDiff(oldItems, newItems) {
                            oldList, newList -> ActiveSearchDiffUtilsCallback(oldList, newList)
                        }
                    }

                    // applyIoToMain moves delivery to the main thread before the view is touched.
                    observable.applyIoToMain().subscribeIgnore { result ->
                       viewState.showContent(result)
                    }
        }
    }

    fun onQueryEntered(query: String) {
        querySource.accept(query)
    }

    fun onClearSearchFieldClicked() {
        viewState.clearSearchField()
    }

    fun onSearchButtonClicked(query: String) {
        safeSubscribe {
            // Navigation uses the value emitted by the save, not the raw query argument.
            activeSearchUseCase.saveSuggestToHistory(query).applyIoToMain().subscribeIgnore {
                viewState.switchToSearchTab(SearchParamsData.Query(it, isTagsCleared))
            }
        }
    }

    fun onPlaceItemClicked(item: ShortPlaceItem) {
        // Items are matched by idAfisha; if the clicked item is no longer in the current state,
        // the click does nothing.
        val place: ActiveSearchResult.Place? = searchResultState.asSequence()
                .filterIsInstance(ActiveSearchResult.Place::class.java)
                .firstOrNull { it.place.idAfisha == item.afishaId }

        place?.let {
            savePlaceAndSwitchToPlaceScreen(it.place)
        }
    }

    fun onTagItemClicked(item: TagItem) {
        val tag: ActiveSearchResult.Tag? = searchResultState.asSequence()
                .filterIsInstance(ActiveSearchResult.Tag::class.java)
                .firstOrNull { it.tag.id == item.id }

        tag?.let {
            saveTagAndSwitchToSearchTab(it.tag)
        }
    }

    fun onSuggestItemClicked(item: SuggestItem) {
        // Suggestions are matched by text, so with duplicate texts the first one wins.
        val suggestion = searchResultState.asSequence()
                .filterIsInstance(ActiveSearchResult.Suggest::class.java)
                .firstOrNull { it.text == item.text }

        suggestion?.let {
            saveSuggestAndSwitchToSearchTab(it.text)
        }
    }

    fun onClearFilterClicked() {
        // The set is cleared before the query is replayed, so the repeated search runs without
        // tags.
        selectedTagsId.clear()
        viewState.clearSearchFilters()
        isTagsCleared = true

        safeSubscribe {
            // On a BehaviorRelay, firstElement emits the current query at once; if none has been
            // entered yet, it waits for the next one.
            val firstElement = querySource.firstElement()
            firstElement.subscribeOnSuccess(querySource::accept)
        }
    }

    fun onStubClicked() {
        // value is null before any query, in which case nothing is replayed.
        querySource.value?.let(querySource::accept)
    }

    fun onBackPressed() {
        viewState.closeScreen()
    }

    override fun onDestroy() {
        // The use case is torn down before its DI component is released.
        activeSearchUseCase.onDestroy()
        ComponentRegistry.instance.componentManager.clearActiveSearchComponent()
        super.onDestroy()
    }

    private fun checkLocationUpdates() {
        safeSubscribe {
            // Errors from the location stream are routed to onLocationUpdateError instead of being
            // left unhandled.
            activeSearchUseCase.getUserLocationUpdates().subscribe(
                    { userLocation -> onLocationUpdated(userLocation) },
                    { error -> onLocationUpdateError(error) }
            )
        }
    }

    private fun onLocationUpdated(coordinates: Coordinates) {
        viewState.onCoordinatesUpdated(coordinates)
    }

    private fun onLocationUpdateError(e: Throwable) {
        // The error itself is discarded; null tells the view the coordinates are unknown.
        viewState.onCoordinatesUpdated(null)
    }

    private fun savePlaceAndSwitchToPlaceScreen(place: ShortPlace) {
        safeSubscribe {
            activeSearchUseCase.savePlaceToHistory(place).applyIoToMain().subscribeIgnore {
                viewState.switchToPlaceScreen(it.idAfisha)
            }
        }
    }

    private fun saveTagAndSwitchToSearchTab(placeTag: PlaceTag) {
        safeSubscribe {
            activeSearchUseCase.saveTagToHistory(placeTag).applyIoToMain().subscribeIgnore {
                // A tag click passes a set holding only that tag's id, whatever other tags are
                // selected.
                viewState.switchToSearchTab(SearchParamsData.TagId(setOf(it.id), isTagsCleared))
            }
        }
    }

    private fun saveSuggestAndSwitchToSearchTab(suggestString: String) {
        safeSubscribe {
            activeSearchUseCase.saveSuggestToHistory(suggestString).applyIoToMain().subscribeIgnore {
                viewState.switchToSearchTab(SearchParamsData.Query(it, isTagsCleared))
            }
        }
    }

    /**
     * Maps results one-to-one, keeping their order, so the old and new lists line up for the diff
     * callback.
     */
    private fun toAdapterList(list: List<ActiveSearchResult>): List<DisplayableItem> {
        return list.map {
            when(it) {
                is ActiveSearchResult.Title -> TitleItem(it.title)
                is ActiveSearchResult.Suggest -> SuggestItem(it.text)
                is ActiveSearchResult.Tag -> TagItem(it.tag.id, it.tag.name)
                is ActiveSearchResult.Stub -> StubItem(it.text)
                is ActiveSearchResult.Empty -> EmptyItem()
                is ActiveSearchResult.Place -> {
                    ShortPlaceItem(
                            it.place.idAfisha,
                            it.place.name,
                            it.place.coordinates.toLocation(),
                            it.place.address,
                            it.place.rating,
                            it.place.priceRating
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "ActiveSearchPresenter"
        private const val SEARCH_REQUEST_BARRIER: Int = 1
        private const val DEBOUNCE_TIME = 300L
    }
}
