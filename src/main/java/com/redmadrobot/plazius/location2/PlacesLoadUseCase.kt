/*
 * Drives the places map screen: it finds the user's location, loads nearby organizations, and
 * turns user actions on the map into a state stream and a stream of one-off UI events. Public
 * methods post Action objects into actionsRelay. subscribeActions routes each Action through its
 * own transformer, which may emit events, post follow-up actions back into the same relay, or pass
 * actions on. Those actions are then folded by reduce into a PlacesLoadState, which is published
 * through _stateRelay. Many transformers read the latest value of _stateRelay, so their decisions
 * depend on the state left by earlier actions. Nothing is processed until resetUseCase has
 * subscribed the pipelines.
 */
package com.redmadrobot.plazius.location2

import android.location.Location
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.extensions.takeIfNotEmpty
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.plazius.model.app.toMapPlaceInfo
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.app.places.LocationAndServerPlaces
import com.redmadrobot.evnovel.model.app.places.PlacesLoadState
import com.redmadrobot.evnovel.model.app.places.PlacesZoomType
import com.redmadrobot.evnovel.model.common.ProcessingState
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.coach.toMapCoachType
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster
import com.redmadrobot.evnovel.repository2.LocationApi
import com.redmadrobot.evnovel.repository2.MapPlacesApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.location2.LocationProvider
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.plazius.push.ResourceProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Although it extends BaseViewModel, it is used as a use case: subscriptions are opened with
 * safeSubscribe and torn down with dispose() from the base class.
 */
class PlacesLoadUseCase @Inject constructor(
    private val placesMapCameraUseCase: PlacesMapCameraUseCase,
    private val placesLocationUseCase: LocationProvider,
    private val locationRepository: LocationApi,
    private val coachUseCase: CoachUseCase,
    private val infoRepository: SettingsApi,
    private val mapInfoRepository: MapPlacesApi,
    private val analytics: AnalyticsTracker,
    private val appConfigManager: FeatureToggles,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) : BaseViewModel() {
    /**
     * Read once, on first use, from the resource provider. It serves both as the radius passed to
     * the nearby-organizations request and as the cap on how many places go into the carousel
     * list.
     */
    private val maxLoadNearbyPlaces: Int by lazy {
        resourceManager.getColorValue(
            AppResources.IntegerRes.max_load_nearby_places
        )
    }

    /**
     * Input bus for every Action, including follow-up actions that transformers post while they
     * run. It is a PublishRelay, so actions posted before subscribeActions has subscribed are
     * dropped.
     */
    private val actionsRelay = PublishRelay.create<Action>()
    /**
     * A BehaviorRelay, so a new observer at once receives the last emitted event (carousel, zoom,
     * popup or pin selection) in addition to later ones.
     */
    private val _eventsRelay = BehaviorRelay.create<Event>()
    /**
     * Holds the latest reduced state. Transformers read its value synchronously; the value is null
     * until the first scan output arrives.
     */
    private val _stateRelay = BehaviorRelay.create<PlacesLoadState>()
    /**
     * Mirror of map camera and visible-place data. It feeds showCarouselIfNeeded through
     * subscribeMapCameraChanges.
     */
    private val mapPlacesRelay = BehaviorRelay.create<MapPlacesData>()

    /**
     * Read-only views of the private relays, so callers can observe them but cannot push into
     * them.
     */
    private val eventsRelay: Observable<Event> = _eventsRelay
    private val stateRelay: Observable<PlacesLoadState> = _stateRelay

    fun observeEvents() = eventsRelay

    fun observeState() = stateRelay

    /**
     * Posts an Initialize action. The defaults are a 1500 ms delay before reading the location and
     * a forced reload even when server places are already cached.
     */
    fun initialize(
        delayLocationUpdate: Boolean = true,
        forceUserLocationUpdate: Boolean = true,
        previousLocationResolver: () -> Location?
    ) {
        // Starts observing the user's location when no server result is cached yet, or when a
        // refresh is forced. A cached result with no forcing reuses the stored places and skips
        // this.
        if (_stateRelay.value?.serverPlaces?.result == null || forceUserLocationUpdate) {
            placesLocationUseCase.locationUseCase.observeLocation()
        }
        actionsRelay.accept(
            Action.Initialize(
                previousLocationResolver,
                delayLocationUpdate,
                forceUserLocationUpdate
            )
        )
    }

    /**
     * selectPin decides whether the ShowActivePin follow-up is posted through boundsResolver once
     * the carousel reacts.
     */
    fun showActivePin(placeItem: OrganizationMapInfo, selectPin: Boolean) {
        actionsRelay.accept(Action.UpdateBySelectedPin(placeItem, selectPin))
    }

    fun showCluster(placesCluster: EvnovelCluster) {
        actionsRelay.accept(Action.UpdateBySelectedCluster(placesCluster))
    }

    /**
     * When the showAllPlacesInCarousel toggle is on, the carousel stays open, so the call does
     * nothing.
     */
    fun closeCarouselIfNeeded() {
        if (!appConfigManager.showAllPlacesInCarousel())
            actionsRelay.accept(Action.CloseCarousel())
    }

    fun showPlaceLocation(placeItem: OrganizationMapInfo) {
        actionsRelay.accept(Action.ShowCarouselPlaceLocation(placeItem))
    }

    fun openCarousel(selectedPlaceId: String?) {
        actionsRelay.accept(Action.OpenCarousel(selectedPlaceId))
    }

    /**
     * With showImmediately it reinitializes with a delay but without forcing a reload. Otherwise
     * it reinitializes only if the location permission changed since the last state; if it did
     * not, it just switches the coach to mapCoachType with the current permission type.
     */
    fun showGeoCoach(
        showImmediately: Boolean,
        mapCoachType: MapCoachType,
        previousLocationResolver: () -> Location?
    ) {
        Timber.tag("PlacesLoadUseCase").d("showGeoCoach $mapCoachType")
        // Runs only on the branch where the permission type is unchanged, through
        // initializeIfPermissionChanged.
        val backward: () -> Unit = {
            val type = locationRepository.getLocationPermissionType()
            actionsRelay.accept(Action.UpdateCoach(type, mapCoachType))
        }
        if (showImmediately)
            initialize(true, false, previousLocationResolver)
        else
            initializeIfPermissionChanged(previousLocationResolver, backward)
    }

    /**
     * An error from the last server load shows the ERROR coach with the permission type stored in
     * state. Otherwise it reinitializes only on a permission change and does nothing else.
     */
    fun showErrorCoachIfNeed(previousLocationResolver: () -> Location?) {
        Timber.tag("PlacesLoadUseCase").d("showErrorCoachIfNeed")
        val state = _stateRelay.value
        if (state?.serverPlaces?.error != null) {
            actionsRelay.accept(Action.UpdateCoach(state.locationPermissionType, MapCoachType.ERROR))
        } else
            initializeIfPermissionChanged(previousLocationResolver)
    }

    /**
     * Clears the coach (mapCoachType null) and may reload. After a load error it only hides the
     * coach. Otherwise it hides the coach unless forceUpdate is set, then reloads immediately or,
     * when some state has already been built, only if the permission changed.
     */
    fun hideCoaches(
        showImmediately: Boolean,
        forceUpdate: Boolean,
        previousLocation: () -> Location?
    ) {
        Timber.tag("PlacesLoadUseCase").d("hideCoaches")
        val state = _stateRelay.value
        val hide: () -> Unit = {
            val type = locationRepository.getLocationPermissionType()
            actionsRelay.accept(Action.UpdateCoach(type, null))
        }
        if (state?.serverPlaces?.error != null) hide()
        else {
            if (!forceUpdate) hide()
            when {
                // Uses the defaults delayLocationUpdate = true and forceUserLocationUpdate = true,
                // so the cached places are ignored.
                showImmediately -> initialize(true, previousLocationResolver = previousLocation)
                // When the state equals the default (nothing loaded yet), no reinitialization is
                // triggered from here.
                state != PlacesLoadState.default ->
                    initializeIfPermissionChanged(previousLocation)
            }
        }
    }

    /**
     * Stops the camera use case and location updates, then disposes the subscriptions opened
     * through safeSubscribe.
     */
    fun disposeUseCase() {
        placesMapCameraUseCase.dispose()
        placesLocationUseCase.stopUpdates()
        dispose()
    }

    /**
     * Tears down and then re-creates both pipelines. The scan in subscribeActions restarts from
     * PlacesLoadState.default, while the relays keep their last values.
     */
    fun resetUseCase(){
        disposeUseCase()
        subscribeMapCameraChanges()
        subscribeActions()
    }

    /**
     * The inverse of the toggle: the carousel is shown (and may be auto-closed) only when not
     * every place is forced into it.
     */
    fun shouldShowCarousel() = !appConfigManager.showAllPlacesInCarousel()


    private fun subscribeMapCameraChanges() {
        safeSubscribe {
            // distinctUntilChanged skips repeated equal camera data, so the carousel check runs
            // only when the map data actually changes.
            mapPlacesRelay.distinctUntilChanged()
                .doOnNext { showCarouselIfNeeded(it) }
                .subscribe()
        }
    }

    /**
     * Auto-closes the carousel after a camera change when nothing on screen justifies it. It never
     * opens the carousel.
     */
    private fun showCarouselIfNeeded(data: MapPlacesData) {
        val state = _stateRelay.value
        val places = state?.carouselData.orEmpty()

        // Searches the events the behavior relay currently holds for an UpdateCarousel whose state
        // is Close. Finding one counts as a user-opened carousel in the check below, despite the
        // Close state.
        val manualOpenEvent = _eventsRelay.values
            .findLast { it is Event.UpdateCarousel && it.state is CarouselState.Close }
        val wasCarouselOpenedByUser = manualOpenEvent != null
        val carouselWasOpenedByUser = state?.carouselWasOpenedByUser == true
        // Example: zoom level 4 gives true (zoomed out to country level), 12 gives false, and a
        // null zoom gives false.
        val zoomToNearCountry = data.cameraZoomLevel?.let { it <= 5 } ?: false
        val containOrganizations = containsOrganizations(data, places)
        val shouldCloseCarousel = !appConfigManager.showAllPlacesInCarousel()
        // The close event is sent only when all three hold: no user-open flag is set, the map is
        // zoomed out or shows none of the carousel's organizations, and the toggle does not keep
        // every place in the carousel.
        if (!wasCarouselOpenedByUser && !carouselWasOpenedByUser
            && (zoomToNearCountry || !containOrganizations)
            && shouldCloseCarousel
        ) {
            _eventsRelay.accept(Event.UpdateCarousel(CarouselState.Close()))
        }
    }


    private fun subscribeActions() {
        safeSubscribe {
            // Actions are processed on the computation scheduler. After the transformers, scan
            // folds each resulting action into the state, starting from the default, and every
            // intermediate state is pushed to _stateRelay.
            actionsRelay.subscribeOn(Schedulers.computation())
                .compose(createActionTransformer())
                .scan(PlacesLoadState.default) { state: PlacesLoadState, action: Action ->
                    reduce(state, action)
                }
                .subscribe({ _stateRelay.accept(it) }, {})
        }
    }

    /**
     * A pure fold for most actions. LocationNotInitialized is the exception, because it reads the
     * current permission type from the repository. Actions not listed, such as OpenCarousel or
     * ShowActivePin, leave the state unchanged.
     */
    private fun reduce(state: PlacesLoadState, action: Action): PlacesLoadState {
        return when (action) {
            is Action.SetLocationState -> {
                // Starts from the default state rather than copying the current one. Each location
                // load therefore drops the carousel data, popup data, camera data and selection of
                // the previous one.
                PlacesLoadState.default.copy(
                    serverPlaces = action.state,
                    userSelectedItemType = PlacesLoadState.SelectedItemType.Nothing,
                    mapCoachType = when (action.state.error) {
                        // A load without an error resets the coach to UNKNOWN; any error selects
                        // ERROR.
                        null -> MapCoachType.UNKNOWN
                        else -> MapCoachType.ERROR
                    }
                )
            }
            is Action.LocationInitialized -> state.copy(
                locationPermissionType = LocationPermissionType.ALL
            )
            is Action.UpdateBySelectedPin -> state.copy(
                userSelectedItemType = PlacesLoadState.SelectedItemType.Pin
            )
            is Action.UpdateBySelectedCluster -> state.copy(
                userSelectedItemType = PlacesLoadState.SelectedItemType.Cluster
            )
            is Action.CloseCarousel -> state.copy(
                userSelectedItemType = PlacesLoadState.SelectedItemType.Nothing
            )
            is Action.UpdateLastShowedPlaces -> state.copy(
                popUpData = action.popUpData,
                carouselData = action.carouselData,
                isDefaultLocation = action.isDefaultLocation,
                mapCoachType = action.mapCoachType
            )
            is Action.MapCameraChanged -> state.copy(
                mapPlacesData = action.data
            )
            is Action.UpdateCoach -> state.copy(
                mapCoachType = action.mapCoachType,
                locationPermissionType = action.locationPermissionType
            )
            is Action.LocationNotInitialized -> state.copy(
                locationPermissionType = locationRepository.getLocationPermissionType()
            )
            else -> state
        }
    }

    /**
     * publish gives all branches one shared subscription to the action stream, so each action is
     * seen once by the branch matching its type. The branch outputs are merged into a single
     * action stream for the reducer. SetLocationState, UpdateLastShowedPlaces and MapCameraChanged
     * have no branch here; they reach the reducer only as outputs of other branches.
     */
    private fun createActionTransformer(): ObservableTransformer<Action, Action> {
        return ObservableTransformer { actions ->
            actions.publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(Action.Initialize::class.java)
                            .compose(createInitializeTransformer()),
                        shared.ofType(Action.LocationNotInitialized::class.java)
                            .compose(createLocationNotInitializedTransformer()),
                        shared.ofType(Action.LocationInitialized::class.java)
                            .compose(createLocationInitializedTransformer()),
                        shared.ofType(Action.ShowCarouselPlaceLocation::class.java)
                            .compose(createShowPlaceLocationTransformer()),
                        shared.ofType(Action.ShowNearPlaces::class.java)
                            .compose(createShowPopupTransformer()),
                        shared.ofType(Action.UpdateBySelectedPin::class.java)
                            .compose(createSelectPlaceTransformer()),
                        shared.ofType(Action.UpdateBySelectedCluster::class.java)
                            .compose(createShowClusterTransformer()),
                        shared.ofType(Action.ShowActivePin::class.java)
                            .compose(createShowActivePinTransformer()),
                        shared.ofType(Action.CloseCarousel::class.java)
                            .compose(createCloseCarouselTransformer()),
                        shared.ofType(Action.OpenCarousel::class.java)
                            .compose(createOpenCarouselTransformer()),
                        shared.ofType(Action.UpdateCoach::class.java)
                            .compose(createUpdateCoachTransformer()),
                        shared.ofType(Action.UpdateCarouselOnCameraChanged::class.java)
                            .compose(createUpdateCarouselOnCameraChangedTransformer())
                    )
                )
            }
        }
    }

    /**
     * An identity branch: UpdateCoach needs no side effects and is passed through only so that
     * reduce can store the coach and permission type.
     */
    private fun createUpdateCoachTransformer(): ObservableTransformer<Action, Action> {
        return ObservableTransformer { actions -> actions }
    }

    /**
     * Each CloseCarousel emits a close event and is then forwarded, so reduce also clears the
     * selected item type.
     */
    private fun createCloseCarouselTransformer(): ObservableTransformer<Action.CloseCarousel, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext {
                _eventsRelay.accept(
                    Event.UpdateCarousel(CarouselState.Close())
                )
            }.map<Action> { it }
        }
    }

    /**
     * Every Initialize first closes the carousel. switchMap then drops any location or places load
     * still in flight from an earlier Initialize.
     */
    private fun createInitializeTransformer(): ObservableTransformer<Action.Initialize, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext {
                _eventsRelay.accept(Event.UpdateCarousel(CarouselState.Close()))
            }.switchMap { initializeAction ->
                val type = locationRepository.getLocationPermissionType()
                // A 1500 ms delay is applied to subscribing to the location read when requested;
                // otherwise the read starts at once.
                val duration = if (initializeAction.delayLocationUpdate) 1500L else 0L
                val state = _stateRelay.value
                // Reads the cached places from the current state, falling back to an empty
                // processing state when there is no state yet.
                val serverPlaces = state?.serverPlaces ?: ProcessingState.default()
                // Posts a follow-up action chosen by the permission type read when this Initialize
                // was handled: full permission (ALL) leads to LocationInitialized, any other type
                // to LocationNotInitialized.
                val insertLocationAndInitAction: (LocationAndServerPlaces) -> Unit = {
                    val action = when (type) {
                        LocationPermissionType.ALL -> Action.LocationInitialized(it)
                        else -> Action.LocationNotInitialized(it)
                    }
                    actionsRelay.accept(action)
                }
                when {
                    // Reuse path: a cached result with no forced update emits that result again
                    // without any location or network call. The follow-up action is still posted,
                    // so the map and carousel are rebuilt.
                    serverPlaces.result != null && !initializeAction.forceUserLocationUpdate ->
                        Single.just<Action>(
                            Action.SetLocationState(serverPlaces)
                        ).doOnSuccess { insertLocationAndInitAction(serverPlaces.result!!) }
                            .toObservable()
                    else -> {
                        // Fresh path: read the location, fetch organizations around it, post the
                        // follow-up action, then turn the pair into a successful SetLocationState.
                        // Any failure along the chain becomes the error action from
                        // handleLoadError. startWith first emits a processing state, so the
                        // reducer marks loading before any result arrives.
                        loadLocation(initializeAction.previousLocationResolver)
                            .delaySubscription(duration, TimeUnit.MILLISECONDS)
                            .flatMap { loadNearbyPlaces(it) }
                            .doOnSuccess{ insertLocationAndInitAction(it) }
                            .map<Action> { Action.SetLocationState(ProcessingState(result = it)) }
                            .doOnError { Timber.e(it) }
                            .onErrorResumeNext { error: Throwable -> handleLoadError(error) }
                            .toObservable()
                            .startWith(Action.SetLocationState(ProcessingState(isProcessing = true)))
                    }
                }
            }
        }
    }

    /**
     * Handles a load done with full location permission: it zooms the map, then keeps tracking
     * camera changes until the next LocationInitialized arrives.
     */
    private fun createLocationInitializedTransformer():
            ObservableTransformer<Action.LocationInitialized, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext { action ->
                val place = action.serverPlaces.nearbyPlaces.firstOrNull()
                // The zoom targets the first server place together with the user, or only the user
                // when there is no place or the location is the default one.
                val zoomType = zoomTypeFor(
                    action.serverPlaces.currentLocation,
                    place?.toMapPlaceInfo(),
                    true
                )
                _eventsRelay.accept(Event.ZoomToLocation(zoomType))
            }.switchMap { action ->
                val mapPlaces = placesMapCameraUseCase.observeMapPlaces()
                // The first camera snapshot is used to build and post ShowNearPlaces with no
                // coach. All later snapshots are mirrored into mapPlacesRelay and stored through
                // MapCameraChanged. startWith forwards the triggering action first, so reduce
                // records the ALL permission.
                mapPlaces.firstOrError()
                    .map { createShowNearPlacesAction(action.serverPlaces, it, null) }
                    .doOnSuccess { actionsRelay.accept(it) }
                    .flatMapObservable { mapPlaces }
                    .doOnNext { mapPlacesRelay.accept(it) }
                    .map<Action> { Action.MapCameraChanged(it) }
                    .onErrorResumeNext { error: Throwable -> handleLoadError(error).toObservable() }
                    .startWith(action)
            }.map<Action> { it }
        }
    }

    private fun createLocationNotInitializedTransformer():
            ObservableTransformer<Action.LocationNotInitialized, Action> {
        // flatMapSingle asks, for each action, whether the coach stored under "MapAppGeoCoach" has
        // been shown, and pairs the action with that answer.
        return ObservableTransformer { actions ->
            actions.flatMapSingle { action ->
                coachUseCase.isCoachShown("MapAppGeoCoach").map { action to it }
            }.doOnNext { (action, isCoachShown) ->
                val mapCoachType = locationRepository.getLocationPermissionType().toMapCoachType()
                // A permission type that maps to no coach type causes no event and no follow-up
                // action; only the state update through the passed-on action happens.
                if (mapCoachType != null) {
                    // An APP_LOCATION coach that has not been shown yet only closes the carousel.
                    // Every other coach type posts ShowNearPlaces with empty default map data and
                    // that coach type.
                    if (mapCoachType == MapCoachType.APP_LOCATION && !isCoachShown) {
                        _eventsRelay.accept(Event.CloseCarouselEvent())
                    } else {
                        actionsRelay.accept(
                            createShowNearPlacesAction(action.serverPlaces, MapPlacesData.default, mapCoachType)
                        )
                    }
                }
            }.map<Action> { it.first }
        }
    }

    /**
     * Logs and reports the failure, then builds a state action that carries the error. doOnSuccess
     * sits before delay, so the empty carousel event fires at once and the error state reaches the
     * reducer about 300 ms later.
     */
    private fun handleLoadError(error: Throwable): Single<Action.SetLocationState> {
        Timber.tag("PlacesLoadUseCase").e(error)
        crashReporter.recordException(error)
        return Single.just(Action.SetLocationState(ProcessingState(error = error)))
            .doOnSuccess {
                _eventsRelay.accept(Event.UpdateCarousel(CarouselState.Empty(false, false)))
            }
            .delay(300L, TimeUnit.MILLISECONDS)
    }

    /**
     * Repeated actions with equal map data are skipped, so the carousel check runs once per
     * distinct camera state before the action is forwarded.
     */
    private fun createUpdateCarouselOnCameraChangedTransformer():
            ObservableTransformer<Action.UpdateCarouselOnCameraChanged, Action> {
        return ObservableTransformer { actions ->
            actions.distinctUntilChanged { action: Action.UpdateCarouselOnCameraChanged -> action.data }
                .doOnNext { (data) ->
                    showCarouselIfNeeded(data)
                }
                .map<Action> { it }
        }
    }

    /**
     * A pin that is already in the carousel list is highlighted within the full list. A pin
     * outside the list is shown alone, with a callback built by boundsResolver.
     */
    private fun createSelectPlaceTransformer(): ObservableTransformer<Action.UpdateBySelectedPin, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext { action ->
                val state = _stateRelay.value
                // Both orEmpty and the ?: false defaults cover a null state, so with no state the
                // pin always takes the single-item branch.
                if (state?.carouselData.orEmpty().contains(action.placeItem)) {
                    _eventsRelay.accept(
                        Event.UpdateCarousel(
                            CarouselState.Items(
                                showTitle = state?.isDefaultLocation ?: false,
                                allPlaces = state?.carouselData.orEmpty(),
                                selectedPlace = action.placeItem
                            )
                        )
                    )
                } else {
                    val resolver = boundsResolver(action.selectPin, action.placeItem)
                    _eventsRelay.accept(
                        Event.UpdateCarousel(
                            CarouselState.Item(
                                action.placeItem,
                                state?.isDefaultLocation ?: false,
                                resolver
                            )
                        )
                    )
                }
            }.map<Action> { it }
        }
    }

    /**
     * Nothing happens when there is no state, or when the stored carousel data is null or empty
     * after takeIfNotEmpty.
     */
    private fun createOpenCarouselTransformer(): ObservableTransformer<Action.OpenCarousel, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext { action ->
                val state = _stateRelay.value ?: return@doOnNext
                val data = state.carouselData?.takeIfNotEmpty() ?: return@doOnNext
                // The selected place is the last entry whose id equals selectedPlaceId. A null or
                // unknown id leaves no place selected.
                _eventsRelay.accept(
                    Event.UpdateCarousel(CarouselState.Items(
                        allPlaces = data.toList(),
                        showTitle = state.isDefaultLocation,
                        selectedPlace = data.findLast { it.id == action.selectedPlaceId }
                    ))
                )
            }.map<Action> { it }
        }
    }

    /**
     * Moves the map to a place chosen in the carousel. This requires a server result with a
     * current location; without one no zoom event is sent.
     */
    private fun createShowPlaceLocationTransformer():
            ObservableTransformer<Action.ShowCarouselPlaceLocation, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext { action ->
                val state = _stateRelay.value
                val currentLocation: Location? = state?.serverPlaces?.result?.currentLocation
                val mapPlacesData = state?.mapPlacesData ?: MapPlacesData.default
                val carouselData: List<OrganizationMapInfo> = state?.carouselData ?: emptyList()
                val containOrganizations = containsOrganizations(mapPlacesData, carouselData)
                if (currentLocation != null) {
                    // The toggle always wins and zooms to the place with the default zoom.
                    // Otherwise, if the visible map already contains carousel organizations, the
                    // zoom frames the user and the place. If not, the zoom fits the place's bounds
                    // and selects its pin through the callback.
                    val mapPlacesZoomType = when {
                        appConfigManager.showAllPlacesInCarousel() ->
                            PlacesZoomType.LocationWithDefaultZoom(
                                location = action.place.coordinates.toLocation()
                            )
                        containOrganizations -> zoomTypeFor(currentLocation, action.place, true)
                        else -> PlacesZoomType.BoundsPlace(
                            location = action.place.coordinates.toLocation(),
                            onItemZoomingFinished = boundsResolver(true, action.place)
                        )
                    }
                    _eventsRelay.accept(Event.ZoomToLocation(mapPlacesZoomType))
                }
            }.map<Action> { it }
        }
    }

    /**
     * Emits a pin selection for the place only when it is present in the stored map data and the
     * user's current selection is not a cluster.
     */
    private fun createShowActivePinTransformer(): ObservableTransformer<Action.ShowActivePin, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext { action ->
                val state = _stateRelay.value
                val isClusterSelected =
                    state?.userSelectedItemType == PlacesLoadState.SelectedItemType.Cluster
                // Matches by id against all places in the last camera data, not only the visible
                // ones.
                val item = state?.mapPlacesData?.allPlaces
                    ?.firstOrNull { action.data.id == it.place.id }
                if (item != null && !isClusterSelected) {
                    _eventsRelay.accept(Event.SelectActivePin(item))
                }
            }.map<Action> { it }
        }
    }

    /**
     * Builds a callback that posts ShowActivePin for info; when selectPin is false the callback
     * does nothing.
     */
    private fun boundsResolver(
        selectPin: Boolean,
        info: OrganizationMapInfo
    ): () -> Unit = {
        if(selectPin) {
            actionsRelay.accept(Action.ShowActivePin(info))
        }
    }

    /**
     * A cluster tap always switches the carousel to that cluster. The title flag follows whether
     * the stored location is the default one.
     */
    private fun createShowClusterTransformer(): ObservableTransformer<Action.UpdateBySelectedCluster, Action> {
        return ObservableTransformer { actions ->
            actions.doOnNext { action ->
                val state = _stateRelay.value
                val carouselState = CarouselState.Cluster(
                    cluster = action.placesCluster,
                    showTitle = state?.isDefaultLocation ?: false
                )
                _eventsRelay.accept(Event.UpdateCarousel(carouselState))
            }.map<Action> { it }
        }
    }

    /**
     * Maps ShowNearPlaces into UpdateLastShowedPlaces, which reduce stores, and emits exactly one
     * UI event for it.
     */
    private fun createShowPopupTransformer(): ObservableTransformer<Action.ShowNearPlaces, Action> {
        return ObservableTransformer { actions ->
            actions.map {
                Action.UpdateLastShowedPlaces(
                    popUpData = it.placesNear200m,
                    carouselData = it.placesNear1km,
                    isDefaultLocation = it.isDefaultLocation,
                    mapCoachType = it.mapCoachType
                )
            }.doOnNext { action ->
                val event = when {
                    // Priority order: a popup when there are places within 200 m and notifications
                    // are enabled; otherwise the carousel list when there are places within 1 km;
                    // otherwise an empty carousel. Example: 2 places within 200 m with
                    // notifications off and 5 within 1 km gives a carousel of those 5.
                    action.popUpData.isNotEmpty() && infoRepository.isNotificationsEnabled() ->
                        Event.ShowPopup(
                            filteredData = action.popUpData,
                        )
                    action.carouselData.isNotEmpty() -> {
                        // The title flag here comes from the live permission type (anything but
                        // ALL), not from the stored isDefaultLocation.
                        val isDefaultLocation = locationRepository.getLocationPermissionType() !=
                                LocationPermissionType.ALL
                        Event.UpdateCarousel(
                            CarouselState.Items(
                                showTitle = isDefaultLocation,
                                allPlaces = action.carouselData,
                                selectedPlace = null
                            )
                        )
                    }
                    else -> Event.UpdateCarousel(
                        CarouselState.Empty()
                    )
                }
                _eventsRelay.accept(event)
            }.map<Action> { it }
        }
    }

    /**
     * Compares the permission type saved in state with the one the repository reports now. A null
     * state always counts as changed.
     */
    private fun initializeIfPermissionChanged(
        previous: () -> Location?,
        backward: (() -> Unit)? = null
    ) {
        val state: PlacesLoadState? = _stateRelay.value
        val type = locationRepository.getLocationPermissionType()
        if (state?.locationPermissionType != type) {
            Timber.tag("PlacesLoadUseCase")
                .d("initializeIfPermissionChanged initialize, last: ${state?.locationPermissionType}, new " +
                    "$type")
            // A change triggers a delayed and forced reload; with no change, only the optional
            // backward callback runs.
            initialize(true, previousLocationResolver = previous)
        } else {
            Timber.tag("PlacesLoadUseCase").d("initializeIfPermissionChanged backward")
            backward?.invoke()
        }
    }

    /**
     * A default location or a missing place gives a plain zoom on the location. Otherwise the zoom
     * frames both points, and isMerge becomes withShift.
     */
    private fun zoomTypeFor(
        location: Location,
        info: OrganizationMapInfo?,
        isMerge: Boolean
    ): PlacesZoomType = if (location.isDefault() || info == null)
        PlacesZoomType.LocationWithDefaultZoom(location)
    else PlacesZoomType.BoundsUserAndPlace(
        userLocation = location,
        nearbyPlaceCoordinates = info.coordinates,
        withShift = isMerge
    )


    /**
     * True when at least one currently visible map place equals an entry of list; an empty list or
     * no visible places gives false.
     */
    private fun containsOrganizations(data: MapPlacesData, list: List<OrganizationMapInfo>) =
        data.visiblePlaces.map { it.place }.any { list.contains(it) }

    /**
     * Builds the carousel and popup lists from one location.
     */
    private fun createShowNearPlacesAction(
        serverPlaces: LocationAndServerPlaces,
        data: MapPlacesData,
        mapCoachType: MapCoachType?
    ): Action.ShowNearPlaces {
        val currentLocation = serverPlaces.currentLocation
        // Carousel candidates come from all places in the camera data, filtered to within 1 km and
        // sorted nearest first. Popup candidates are server places no more than 200 m away.
        var placesNear1km = filterNearPlaces(data.allPlaces.map { it.place }, currentLocation)
        var placesNear200m = serverPlaces.nearbyPlaces.filter {
            currentLocation.distanceTo(it.coordinates.toLocation()) <= 200
        }
        // With the default location, distances mean nothing. The popup is suppressed, and the
        // carousel takes every server place in server order without a distance filter.
        if (currentLocation.isDefault()) {
            placesNear200m = emptyList()
        }
        if (currentLocation.isDefault()) {
            placesNear1km = serverPlaces.nearbyPlaces.map { it.toMapPlaceInfo() }
        } else if (hasPlacesWithSameCoordinates(placesNear1km)) {
            placesNear1km = filterNearPlaces(serverPlaces.nearbyPlaces.map { it.toMapPlaceInfo() }, currentLocation)
        }
        // Only the carousel list is capped. Example: with a cap of 10 and 14 places within 1 km,
        // the 10 nearest are kept; the popup list is not capped.
        return Action.ShowNearPlaces(
            currentLocation,
            placesNear1km.take(maxLoadNearbyPlaces),
            placesNear200m,
            currentLocation.isDefault(),
            mapCoachType
        )
    }

    /**
     * Groups by exact coordinates. A group with two or more entries makes singleOrNull return
     * null, so, for example, two places at identical coordinates give true.
     */
    private fun hasPlacesWithSameCoordinates(places: List<OrganizationMapInfo>): Boolean =
        places.groupBy { it.coordinates }
            .filter { it.value.singleOrNull() == null }
            .isNotEmpty()

    // Keeps places within 1 km (or all when the carousel shows every place), nearest first
    private fun filterNearPlaces(
        places: List<OrganizationMapInfo>,
        location: Location
    ): List<OrganizationMapInfo> =
        places.filter {
            // distanceTo returns meters. Example: a place 999 m away is kept, and one 1200 m away
            // is dropped unless the toggle is on.
            location.distanceTo(it.coordinates.toLocation()) <= 1000 ||
                    appConfigManager.showAllPlacesInCarousel()
        }.sortedBy { location.distanceTo(it.coordinates.toLocation()) }

    /**
     * The response is paired with the location it was requested for, so later distance checks use
     * that same location.
     */
    private fun loadNearbyPlaces(location: Location): Single<LocationAndServerPlaces> {
        return mapInfoRepository.getOrganizationsNearby(
            lat = location.latitude,
            lon = location.longitude,
            radius = maxLoadNearbyPlaces
        ).map { LocationAndServerPlaces(location, it) }
    }

    /**
     * The location source is picked in a fixed order: when the repository reports no available
     * location, the provider's location; when a last known location exists, continued updates;
     * otherwise the resolver's previous location, or the default location if the resolver returns
     * null.
     */
    private fun loadLocation(previousLocationResolver: () -> Location?): Single<Location> {
        return if (!locationRepository.isLocationAvailable()) {
            placesLocationUseCase.location
        } else if (locationRepository.getLastKnownLocation() != null)
            placesLocationUseCase.continueLocationUpdates()
        else
            Single.just(
                previousLocationResolver() ?: placesLocationUseCase.locationUseCase.getDefaultLocation()
            )
    }

    /**
     * Inputs and internal steps of the pipeline. Some are posted by public methods, others only by
     * transformers.
     */
    sealed class Action {
        /**
         * Holds a lambda, so equality compares the lambda reference together with the two flags.
         */
        data class Initialize(
            val previousLocationResolver: () -> Location?,
            val delayLocationUpdate: Boolean,
            val forceUserLocationUpdate: Boolean
        ) : Action()

        /**
         * The only action that replaces the whole state in reduce.
         */
        data class SetLocationState(
            val state: ProcessingState<LocationAndServerPlaces>
        ) : Action()

        /**
         * Posted after a load when the permission type is ALL.
         */
        data class LocationInitialized(val serverPlaces: LocationAndServerPlaces) : Action()

        /**
         * Posted after a load for any permission type other than ALL.
         */
        data class LocationNotInitialized(val serverPlaces: LocationAndServerPlaces) : Action()

        data class ShowCarouselPlaceLocation(val place: OrganizationMapInfo) : Action()

        /**
         * A null mapCoachType hides every coach.
         */
        data class UpdateCoach(
            val locationPermissionType: LocationPermissionType,
            val mapCoachType: MapCoachType?
        ) : Action()

        /**
         * placesNear1km feeds the carousel and placesNear200m the popup; isDefaultLocation is true
         * when the location came from the default fallback.
         */
        data class ShowNearPlaces(
            val currentLocation: Location,
            val placesNear1km: List<OrganizationMapInfo>,
            val placesNear200m: List<OrganizationInfo>,
            val isDefaultLocation: Boolean,
            val mapCoachType: MapCoachType?
        ) : Action()

        /**
         * Carries the same lists as ShowNearPlaces, in the form the reducer stores.
         */
        data class UpdateLastShowedPlaces(
            val popUpData: List<OrganizationInfo>,
            val carouselData: List<OrganizationMapInfo>,
            val isDefaultLocation: Boolean,
            val mapCoachType: MapCoachType?
        ) : Action()

        /**
         * Posted only by callbacks from boundsResolver.
         */
        data class ShowActivePin(val data: OrganizationMapInfo) : Action()

        data class MapCameraChanged(val data: MapPlacesData) : Action()

        data class UpdateBySelectedPin(
            val placeItem: OrganizationMapInfo,
            val selectPin: Boolean
        ) : Action()

        data class UpdateBySelectedCluster(val placesCluster: EvnovelCluster) : Action()

        /**
         * A plain class, so no two instances are equal, and each one is handled as a separate
         * action.
         */
        class CloseCarousel : Action()

        data class OpenCarousel(val selectedPlaceId: String? = null) : Action()

        /**
         * distinctUntilChanged in its transformer compares only data.
         */
        data class UpdateCarouselOnCameraChanged(val data: MapPlacesData) : Action()
    }

    /**
     * One-off UI commands. The behavior relay replays the latest one to new observers.
     */
    sealed class Event {
        /**
         * Carries the map item found by matching the place id in the stored camera data.
         */
        data class SelectActivePin(val item: MapPlacesItem) : Event()

        /**
         * A plain class like CloseCarousel, so no two instances are equal.
         */
        class CloseCarouselEvent : Event()

        data class ShowPopup(
            val filteredData: List<OrganizationInfo>,
        ) : Event()

        /**
         * Carries the target carousel state: closed, empty, a single item, a list, or a cluster.
         */
        data class UpdateCarousel(
            val state: CarouselState
        ) : Event()

        /**
         * Carries how the map should move: to a point, to bounds around a place, or to bounds
         * around the user and a place.
         */
        data class ZoomToLocation(val zoomType: PlacesZoomType) : Event()
    }

    /**
     * Passes the event straight to the analytics tracker; no state or relay is involved.
     */
    fun trackEvent(event: AnalyticEvent) {
        analytics.trackEvent(event)
    }

    companion object
}
