/*
 * Drives a map screen that lists places. On first attach it shows placeholder rows, then loads
 * places from the list in the params or from one of the use case's sources, and passes every
 * result through processAction. Each result refills the quad tree and the rating-sorted place
 * list. A diff against the previous adapter state is then computed off the main thread before the
 * view shows it. When a carousel item gains focus, a camera update is built from the place's
 * target coordinates and handed to the base onPlaceFocused.
 */
package ru.evnovel.guestapp.presentation.presenter.map

import com.arellomobile.mvp.InjectViewState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyComputationToMain
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.isNotNullOrEmpty
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import io.reactivex.Single
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.common.LoadingItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.PlacesListMapView
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceDiffUtilsCallback
import ru.evnovel.guestapp.usecase.place.map.PlacesAction
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase
import ru.evnovel.guestapp.utils.recycler.calculateDiff
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class PlacesListMapPresenter(
    private val params: MapParams
) : BaseMapPresenter<PlacesListMapView>() {

    @Inject
    internal lateinit var useCase: PlacesUseCase

    /**
     * Replaced in full on each update with only the ShortPlace items, highest rating first;
     * placeholders never appear here.
     */
    override val sortedPlaces: MutableList<ShortPlace> = ArrayList()

    /**
     * Last list sent to the view, used as the old side of the next diff; it is reassigned only
     * after a diff succeeds.
     */
    private var listState: List<DisplayableItem> = emptyList()

    init {
        ComponentRegistry.instance.componentManager.getMapComponent().inject(this)
        addPlacesToQuadTree(emptyList())
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            // Location values are not handled here; the location state is read with
            // getLocationState when content is shown.
            useCase.locationObservable()
                .applyIoToMain()
                .subscribeSafe {}
        }

        refreshPlaces()
    }

    override fun isFavorite(id: Long) = useCase.isFavorite(id)

    override fun onPlaceClicked(place: ShortPlace) {
        // For example, CampaignPlacesParams maps to CAMPAIGN, and any params type not listed maps
        // to OTHER.
        val placeSource = when (params) {
            is MapParams.FixedPlacesParams -> Events.PlaceScreenSource.LIST
            is MapParams.CampaignPlacesParams -> Events.PlaceScreenSource.CAMPAIGN
            else -> Events.PlaceScreenSource.OTHER
        }
        // Null for every params type except FixedPlacesParams, so the view then receives an empty
        // string.
        val compilationId =
            (params as? MapParams.FixedPlacesParams)?.compilationId?.toString()
        viewState.switchToPlacesScreen(place.idAfisha, placeSource, compilationId.orEmpty())
    }

    private fun refreshPlaces() {
        // Placeholders go in first, so the first real result is diffed against the loading rows
        // rather than an empty list.
        processAction(
            PlacesAction.ShowPlaces(
                List(EXPANDED_LIST_LOADING_ITEMS_COUNT) { LoadingItem }
            )
        )

        when (params) {
            is MapParams.FixedPlacesParams -> showCompilationPlaces(params.places)

            is MapParams.NetworkPlacesPrams -> fetchPlaces(
                useCase.getNetworkPlaces(params.networkId)
            )

            is MapParams.CampaignPlacesParams -> fetchPlaces(
                useCase.getCampaignPlaces(params.campaignId)
            )

            is MapParams.CouponPlacesParams -> fetchPlaces(
                useCase.getCouponPlaces(params.couponId)
            )

            is MapParams.AbonementPlacesParams -> fetchPlaces(
                useCase.getAbonementPlaces(params.abonementId)
            )

            is MapParams.GiftPlacesParams -> fetchPlaces(
                useCase.getGiftPlaces(params.giftId)
            )
        }
    }

    private fun showCompilationPlaces(compilationPlaces: List<ShortPlace>) {
        // Places passed in with the params are not fetched; they are shown after a fixed 1200 ms
        // delay, sorted by descending rating.
        Single.just(compilationPlaces)
            .delay(1200L, TimeUnit.MILLISECONDS)
            .map { list -> list.sortedByDescending { it.rating } }
            .applyComputationToMain()
            .subscribeSafe { places ->
                processAction(PlacesAction.ShowPlaces(places))
            }
    }

    /**
     * Each source already yields a PlacesAction, either ShowPlaces or ShowError, so the result
     * goes straight to processAction.
     */
    private fun fetchPlaces(placesObservable: Single<PlacesAction>) {
        safeSubscribe {
            placesObservable
                .applyIoToMain()
                .subscribeIgnore(::processAction)
        }
    }

    private fun processAction(action: PlacesAction) {
        when (action) {
            is PlacesAction.ShowPlaces -> updateAdapterList(action.places)
            is PlacesAction.ShowError -> {
                // The data that comes with an error is still shown, and the error text is shown
                // after it.
                updateAdapterList(action.data)
                viewState.showError(action.errorText)
            }
        }
    }

    private fun updateAdapterList(
        list: List<DisplayableItem>,
        willZoom: Boolean = false
    ) {
        // Placeholder rows are filtered out, so showing the loading state clears sortedPlaces and
        // gives the quad tree an empty list.
        val places = list.filterIsInstance<ShortPlace>()

        addPlacesToQuadTree(places)

        sortedPlaces.apply {
            clear()
            addAll(places.sortedByDescending { it.rating })
        }

        safeSubscribe {
            Single
                .fromCallable {
                    // Runs on the computation scheduler; the result's data becomes listState on
                    // the main thread before the view gets the diff.
                    ShortPlaceDiffUtilsCallback(listState, list).calculateDiff(list)
                }
                .applyComputationToMain()
                .doOnSuccess { newState -> listState = newState.data }
                .subscribeIgnore {
                    // The second flag is true only when no place is selected and willZoom is
                    // false; every call in this presenter keeps the default false.
                    viewState.showContent(
                        it,
                        selectedPlace == null && !willZoom,
                        useCase.getLocationState() is LocationState.LocationEnabled
                    )
                }
        }
    }

    fun onCarouselPlaceFocused(zoom: Float, place: ShortPlace, animate: Boolean) {
        val coordinates = useCase.getTargetCoordinates(place)
        // With animate set and 3 coordinates, the camera fits bounds over all of them. With
        // exactly 1 coordinate, it zooms to that point at the given zoom. Without animate, the
        // result is null.
        val cameraUpdate = when {
            (animate && coordinates.size > 1) ->
                with(LatLngBounds.builder()) {
                    coordinates.forEach { include(it.toLatLong()) }
                    // 310 px padding around the bounds
                    CameraUpdateFactory.newLatLngBounds(build(), 310)
                }

            (animate && coordinates.isNotNullOrEmpty()) ->
                CameraUpdateFactory.newLatLngZoom(coordinates.last().toLatLong(), zoom)

            else -> null

        }

        // A null camera update is passed when no animation is wanted.
        onPlaceFocused(zoom, place, cameraUpdate)
    }

    override fun onUserStartCameraMove() {
        viewState.hideBottomSheet()
    }

    override fun onPlaceFocusedOnMap(place: ShortPlace) {
        viewState.scrollListToPlace(place)
    }

    fun onBackClick() {
        viewState.close()
    }

    companion object {
        private const val TAG = "PlacesListMapPresenter"
        /**
         * Number of LoadingItem rows shown while places load.
         */
        const val EXPANDED_LIST_LOADING_ITEMS_COUNT = 5
    }
}
