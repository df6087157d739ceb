/*
 * Turns actions accepted into actionObserver into the actions passed to observe's callback, with
 * one branch per action type over a shared subscription. Most branches pass their type through
 * unchanged. LoadPlaces fetches a location and then nearby places, ShowNearPlaces yields a
 * filtered UpdateLastShowedPlaces and a stream of MapDataChanged, and RequestLocation passes only
 * while tracking is allowed. Data pushed into carouselsData flows back in, because an empty
 * visible list puts CloseCarousel into actionObserver. Since a PublishRelay does not replay,
 * observe must run before actions arrive.
 */
package com.redmadrobot.evnovel.location2

import android.location.Location
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.places.LocationAndServerPlaces
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import timber.log.Timber

/**
 * extraTransformer is applied to the merged output of every branch before onAction sees it. The
 * default passes actions through untouched.
 */
class PlacesLoadUseCase(
    private val locationProvider: LocationProvider,
    private val placesRepository: PlacesRepository,
    private val actionObserver: PublishRelay<Action>,
    private val carouselsData: BehaviorRelay<MapPlacesData>,
    private val extraTransformer: ObservableTransformer<Action, Action> = ObservableTransformer { it }
) {

    // Starts as a no-op, so close works before any listener is set. setOnCloseListener replaces
    // it, and only the last listener is kept.
    private var closeListener: () -> Unit = {}

    private val locationNotInitializedTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.LocationNotInitialized::class.java)
            .map { it }
    }

    private fun loadPlacesTransformer(onPlacesLoaded: (LocationAndServerPlaces?) -> Unit) =
        ObservableTransformer<Action, Action> { actions ->
            actions
                .ofType(Action.LoadPlaces::class.java)
                .switchMapSingle { action ->
                    val state = action.state
                    // switchMapSingle drops a pending fetch when a newer LoadPlaces arrives. A
                    // null result starts a location fetch and then a server fetch. A failure in
                    // either is logged and becomes a PlacesLoaded carrying the error, so the
                    // merged stream keeps running. onPlacesLoaded is called only for an already
                    // loaded result.
                    if (state.result == null) {
                        locationProvider.location
                            .flatMap { loadServerPlaces(it) }
                            .map<Action> { Action.PlacesLoaded(ProcessingState(result = it)) }
                            .doOnError { Timber.tag(TAG).e(it, "error on init") }
                            .onErrorResumeNext(::toErrorAction)
                    } else {
                        // places are already loaded, only report the cached result
                        Single.just(Action.PlacesLoaded(state))
                            .doOnSuccess { onPlacesLoaded(state.result) }
                    }
                }
        }

    // Each ShowNearPlaces restarts the subscription to mapData, and each emitted value is pushed to
    // carouselsData before becoming MapDataChanged.
    private fun mapDataTransformer(mapData: Observable<MapPlacesData>) =
        ObservableTransformer<Action, Action> { actions ->
            actions
                .publish { shared ->
                    shared
                        .ofType(Action.ShowNearPlaces::class.java)
                        .switchMap { mapData }
                        .doOnNext(carouselsData::accept)
                        .map<Action> { Action.MapDataChanged(it) }
                }
                .map { it }
        }

    // Passes the RequestLocation on only when the first value of trackingSubject is true, and
    // drops it otherwise. With flatMapSingle, several requests can wait at once and may come out
    // in any order.
    private val requestLocationTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.RequestLocation::class.java)
            .flatMapSingle { action ->
                locationProvider.locationUseCase.trackingSubject.firstOrError().map { action to it }
            }
            .filter { it.second }
            .map { it.first }
    }

    private val successLocationInitTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.SuccessLocationInit::class.java)
            .map { it }
    }

    private val restartTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.RemoveActionsForUseCaseRestart::class.java)
            .map { it }
    }

    private val clearPlacesTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.ClearPlaces::class.java)
            .map { it }
    }

    // Keeps only organizations that support some check-in or preorder, while mapPlaces pass
    // unfiltered. The two lists swap argument positions between ShowNearPlaces and
    // UpdateLastShowedPlaces.
    private val nearPlacesTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.ShowNearPlaces::class.java)
            .map { action ->
                Action.UpdateLastShowedPlaces(
                    action.organizations.filter { it.isAnyCheckInSupported() || it.supportsPreorder() },
                    action.mapPlaces,
                    action.needsCarousel,
                    action.coachType
                )
            }
            .map { it }
    }

    private val closeCarouselTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.CloseCarousel::class.java)
            .map { it }
    }

    private val refreshPlacesTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.RefreshPlaces::class.java)
            .map { it }
    }

    // Drops an update whose visiblePlaces equals the previous update's, so lists A, A, B pass as
    // A, B.
    private val visiblePlacesTransformer = ObservableTransformer<Action, Action> { actions ->
        actions
            .ofType(Action.UpdateVisiblePlaces::class.java)
            .distinctUntilChanged { t: Action.UpdateVisiblePlaces -> t.data.visiblePlaces }
            .map { it }
    }

    // Sorts ascending by metres from location to each place's coordinates. sortedBy is stable, so
    // equally distant places keep their input order.
    fun sortByDistance(places: List<OrganizationMapInfo>, location: Location): List<OrganizationMapInfo> =
        places.sortedBy { location.distanceTo(it.coordinates.toLocation()) }

    // Keeps the location used for the request next to the server result, so consumers know which
    // position the places belong to.
    private fun loadServerPlaces(location: Location): Single<LocationAndServerPlaces> =
        placesRepository
            .getPlacesNearLocation(location)
            .map { LocationAndServerPlaces(location, it) }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = { listener() }
    }

    // publish shares one subscription to actionObserver among all branches, so each branch sees
    // every action once. The carouselsData branch emits no actions. Because a BehaviorRelay
    // replays its latest value on subscribe, an empty list already stored there closes the
    // carousel at once. The returned Disposable is the only handle on this subscription. Errors
    // are logged, then rethrown.
    fun observe(
        mapData: Observable<MapPlacesData>,
        onPlacesLoaded: (LocationAndServerPlaces?) -> Unit,
        onAction: (Action) -> Unit
    ) = actionObserver
        .publish { shared ->
            Observable.mergeArray(
                shared.compose(locationNotInitializedTransformer),
                shared.compose(loadPlacesTransformer(onPlacesLoaded)),
                shared.compose(mapDataTransformer(mapData)),
                shared.compose(requestLocationTransformer),
                shared.compose(successLocationInitTransformer),
                shared.compose(restartTransformer),
                shared.compose(clearPlacesTransformer),
                shared.compose(nearPlacesTransformer),
                shared.compose(closeCarouselTransformer),
                shared.compose(refreshPlacesTransformer),
                shared.compose(visiblePlacesTransformer),
                carouselsData
                    .doOnNext(::closeCarouselIfNeeded)
                    .ignoreElements()
                    .toObservable<Action>()
            )
        }
        .compose(extraTransformer)
        .subscribe(
            { onAction(it) },
            { error ->
                Timber.tag(TAG).e(error)
                throw error
            }
        )

    // Stops location tracking before running the close listener. The subscription made by observe
    // is left as it is.
    fun close() {
        locationProvider.stopUpdates()
        closeListener()
    }

    // Used instead of an error signal, so a failed load does not end the stream built in observe.
    private fun toErrorAction(error: Throwable): Single<Action.PlacesLoaded> =
        Single.just(Action.PlacesLoaded(ProcessingState(error = error)))

    // Pushes back into the relay that observe reads, so CloseCarousel reaches
    // closeCarouselTransformer and then onAction. Non-empty data does nothing.
    private fun closeCarouselIfNeeded(data: MapPlacesData) {
        if (data.visiblePlaces.isEmpty()) {
            actionObserver.accept(Action.CloseCarousel())
        }
    }

    // observe matches each subtype by class. MapDataChanged, PlacesLoaded and
    // UpdateLastShowedPlaces have no branch there, so accepting them into actionObserver yields
    // nothing.
    sealed class Action {

        class LocationNotInitialized : Action()

        class LoadPlaces(val state: ProcessingState<LocationAndServerPlaces>) : Action()

        class RequestLocation : Action()

        class MapDataChanged(val data: MapPlacesData) : Action()

        class SuccessLocationInit(val location: Location) : Action()

        class PlacesLoaded(val state: ProcessingState<LocationAndServerPlaces>) : Action()

        class RemoveActionsForUseCaseRestart : Action()

        class ClearPlaces : Action()

        class ShowNearPlaces(
            val mapPlaces: List<OrganizationMapInfo>,
            val organizations: List<OrganizationInfo>,
            val needsCarousel: Boolean,
            val coachType: MapCoachType
        ) : Action()

        class CloseCarousel : Action()

        class RefreshPlaces : Action()

        class UpdateVisiblePlaces(val data: MapPlacesData) : Action()

        class UpdateLastShowedPlaces(
            val organizations: List<OrganizationInfo>,
            val mapPlaces: List<OrganizationMapInfo>,
            val needsCarousel: Boolean,
            val coachType: MapCoachType
        ) : Action()
    }

    companion object {
        private const val TAG = "PlacesLoadUseCase"
    }

}
