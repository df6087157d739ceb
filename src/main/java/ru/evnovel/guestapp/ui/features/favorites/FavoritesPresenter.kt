/*
 * Drives the favorites map screen: favorites are loaded through the use case, each result is
 * mapped to a screen action on the IO scheduler, and processAction applies it on the main thread.
 * ShowPlaces and ShowEmpty replace rawPlaces and rawGroupedPlaces, which feed both the map markers
 * and the list. listState holds the last items sent to the view, so the loading delay and
 * placeholders appear only while nothing has been shown. An orientation change rebuilds the list
 * from the stored grouped places without reloading them.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.CollectionUtils
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.ui.features.favorites.FavoritesScreenAction.ShowEmpty
import ru.evnovel.guestapp.ui.features.favorites.FavoritesScreenAction.ShowError
import ru.evnovel.guestapp.ui.features.favorites.FavoritesScreenAction.ShowLoading
import ru.evnovel.guestapp.ui.features.favorites.FavoritesScreenAction.ShowPlaces
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase

class FavoritesPresenter : BaseMapPresenter<FavoritesView>() {

    companion object {

        /**
         * Passed to the use case only while listState is still empty; every later load passes
         * zero.
         */
        private const val LOADING_DELAY_IN_MILLIS = 600L

        /**
         * Count of LoadingItem placeholders that showLoading builds; 4 gives indices 0 to 3.
         */
        private const val EXPANDED_LIST_LOADING_ITEMS_COUNT = 4

    }

    @Inject
    internal lateinit var useCase: FavoritesScreenUseCase

    /**
     * Refilled by updateMapPlaces with the current places, sorted from highest to lowest rating.
     */
    override val sortedPlaces = mutableListOf<ShortPlace>()

    /**
     * An empty list means nothing has been shown yet, which enables the load delay and the
     * placeholders.
     */
    private var listState: List<DisplayableItem> = listOf()
    private var rawPlaces: List<ShortPlace> = listOf()
    private var rawGroupedPlaces: Map<City?, List<ShortPlace>> = mapOf()

    @Volatile
    private var currentIsVerticalState = true

    init {
        // Injection has to run before any method touches useCase.
        ComponentRegistry.instance.componentManager.getMapComponent().inject(this)

        // The map starts with an empty quad tree until favorites arrive.
        addPlacesToQuadTree(listOf())
    }

    override fun onFirstViewAttach() {
        observeLocation()
    }

    /**
     * Every place on this screen comes from the favorites list, so each id counts as a favorite.
     */
    override fun isFavorite(id: Long) = true

    override fun onUserStartCameraMove() {
        viewState.hideBottomSheet()
    }

    override fun onPlaceFocusedOnMap(place: ShortPlace) {
        viewState.scrollListToPlace(place)
    }

    override fun onPlaceClicked(place: ShortPlace) {
        viewState.switchToPlacesScreen(
                placeId = place.idAfisha,
                placeScreenSource = Events.PlaceScreenSource.FAVORITES,
                placeName = place.name
        )
    }

    private fun observeLocation() {
        // The handler is empty, so only the side effects of subscribing to the location stream
        // matter here.
        safeSubscribe {
            useCase
                    .locationObservable()
                    .applyIoToMain()
                    .subscribeSafe {}
        }
    }

    fun updateFavorites() {
        loadFavorites()
    }

    fun onReloadClick() {
        loadFavorites()
    }

    /**
     * The removal result is mapped into a screen action the same way a load is, so the list and
     * markers refresh from the returned data.
     */
    fun removeFromFavorites(placeToDelete: ShortPlace) {
        safeSubscribe {
            useCase
                    .removeFromFavorites(placeToDelete)
                    .observeOn(Schedulers.io())
                    .map {
                        it.toFavoritesScreenAction(resourceManager, currentIsVerticalState)
                    }
                    .applyIoToMain()
                    .subscribeIgnore(this::processAction)
        }
    }

    /**
     * Rebuilds only on a real change, and updatePlaceList gets the new value as an argument
     * because the field is updated afterwards.
     */
    fun onRecyclerOrientationChanged(currentIsVerticalState: Boolean) {
        if (currentIsVerticalState != this.currentIsVerticalState) {
            updatePlaceList(currentIsVerticalState)
            this.currentIsVerticalState = currentIsVerticalState
        }
    }

    /**
     * With fitBounds and two or more target coordinates, the camera fits their bounds with 310
     * padding. With exactly one, it centres on that point at the given zoom. Otherwise null is
     * passed. Example: three coordinates and fitBounds true give bounds around all three.
     */
    fun onCarouselPlaceFocused(zoom: Float, place: ShortPlace, fitBounds: Boolean) {
        val targetCoordinates = useCase.getTargetCoordinates(place)
        val updateCamera = if (fitBounds && targetCoordinates.size > 1) {
            val builder = LatLngBounds.builder()
            targetCoordinates
                    .forEach { builder.include(it.toLatLong()) }

            CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    310)
        } else if (fitBounds && CollectionUtils.isNotEmpty(targetCoordinates)) {
            CameraUpdateFactory
                    .newLatLngZoom(targetCoordinates.first().toLatLong(), zoom)
        } else {
            null
        }

        onPlaceFocused(zoom, place, updateCamera)
    }

    private fun logOpenScreenEvent(list: List<ShortPlace>) {
        useCase.logFavoritesScreenShowEvent(list)
    }

    private fun loadFavorites() {
        safeSubscribe {
            useCase
                    .loadFavorites(if (listState.isEmpty()) LOADING_DELAY_IN_MILLIS else 0L)
                    .observeOn(Schedulers.io())
                    .map {
                        it.toFavoritesScreenAction(resourceManager, currentIsVerticalState)
                    }
                    .applyIoToMain()
                    .subscribeIgnore(this::processAction)
        }
    }

    private fun processAction(action: FavoritesScreenAction) {
        when (action) {
            is ShowLoading -> if (listState.isEmpty()) {
                showLoading()
            }
            is ShowPlaces -> {
                // The first part is the displayable list. The second part, the grouped places, is
                // kept so that an orientation change can rebuild the list.
                val (list, groupedPlaces) = action.places

                rawPlaces = action.rawPlaces
                rawGroupedPlaces = groupedPlaces

                updateMarkers()
                showContent(list)

                // Open screen log event
                logOpenScreenEvent(action.rawPlaces)
            }
            is ShowEmpty -> {
                // After this, both a later orientation change and a marker update work from empty
                // data.
                rawPlaces = listOf()
                rawGroupedPlaces = mapOf()

                updateMarkers()

                viewState.showEmpty()
            }
            is ShowError -> {
                viewState.showError(action.errorText)
            }
        }
    }

    private fun updatePlaceList(isVerticalState: Boolean) {
        safeSubscribe {
            // Reuses the stored grouped places instead of loading them again.
            Single
                    .just(rawGroupedPlaces)
                    .observeOn(Schedulers.io())
                    .map { toDisplayableItems(it, resourceManager, isVerticalState) }
                    .applyIoToMain()
                    .subscribeIgnore { list ->
                        showContent(list)
                        // Logs only the ShortPlace entries of the rebuilt list and skips other
                        // displayable items.
                        logOpenScreenEvent(list.filterIsInstance<ShortPlace>())
                    }
        }
    }

    private fun updateMarkers() {
        safeSubscribe {
            // Switches the quad tree and sorted-list update onto the IO scheduler, off the main
            // thread.
            Single.just(rawPlaces)
                    .applyIoToIo()
                    .subscribeSafe {
                        updateMapPlaces(it)
                    }
        }
    }

    private fun updateMapPlaces(list: List<ShortPlace>) {
        // The quad tree and sortedPlaces are rebuilt from the same list, so markers and the sorted
        // order stay consistent.
        addPlacesToQuadTree(list)
        sortedPlaces.clear()
        sortedPlaces.addAll(list.sortedByDescending { it.rating })
    }

    private fun showLoading() {
        val loadingList = arrayListOf<LoadingItem>()

        // The range is inclusive, so 0 to count - 1 runs exactly count times.
        IntRange(0, EXPANDED_LIST_LOADING_ITEMS_COUNT - 1).forEach {
            loadingList.add(LoadingItem)
        }

        listState = loadingList
        showContent(listState, true)
    }

    private fun showContent(listState: List<DisplayableItem>, isLoading: Boolean = false) {
        // Also tells the view whether no place is currently selected on the map.
        viewState.showContent(listState, selectedPlace == null, isLoading)
        // Stored after sending, so listState matches what the view last received.
        this.listState = listState
    }

}
