/*
 * Shows a Google MapView inside a fragment and connects it to a presenter of type T through an
 * MvpDelegate, forwarding Fragment lifecycle calls to the MapView and attaching the presenter only
 * once a GoogleMap exists. Control flows from onViewCreated through initViews to getMapAsync. Its
 * callback, onMapReady, configures the map, installs camera listeners, and then attaches and
 * notifies the presenter. The presenter drives the map back through the BaseMapView methods:
 * showData diffs marker data against currentMarkersMap and selectedId, camera methods wait until
 * the MapView has a size, and location methods toggle the my-location layer. Permission requests
 * go through PermissionsDispatcher's generated code, and dialog or settings results are passed
 * back to the presenter.
 */
package ru.evnovel.guestapp.ui.fragment.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.arellomobile.mvp.MvpDelegate
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.hostActivity
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.activity.MessageDisplay
import timber.log.Timber
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter
import ru.evnovel.guestapp.presentation.view.map.BaseMapView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog.DialogMode
import ru.evnovel.guestapp.ui.dialog.location.LocationSettingsDialog
import ru.evnovel.guestapp.ui.model.MarkerIconData
import ru.evnovel.guestapp.ui.model.MarkerState
import ru.evnovel.guestapp.utils.getState
import ru.evnovel.guestapp.utils.placeId
import ru.evnovel.meyramgroup.R

/**
 * PermissionsDispatcher generates onLocationPermissionGrantedWithCheck and the two-argument
 * onRequestPermissionsResult used below from the three annotated permission methods at the end of
 * the class. Subclasses pick the presenter type T and supply the layout.
 */
@RuntimePermissions
abstract class BaseMapFragment<T : BaseMapPresenter<out BaseMapView>>
    : Fragment(), MessageDisplay, BaseMapView, LocationPermissionsDialog.DialogListener, LocationSettingsDialog.DialogListener {

    companion object {
        private const val TAG: String = "BaseMapFragment"

        /**
         * Passed when opening app or device settings, so that onActivityResult can recognise the
         * user's return and tell the presenter.
         */
        private const val REQUEST_CODE_SETTINGS = 101

        /**
         * The ready flag lets a recreated fragment show its controls before the new map callback
         * arrives; the map data key holds a nested bundle that MapView saves into and later reads
         * in onCreate.
         */
        private const val KEY_MAP_IS_READY = "BaseMapFragment.map_is_ready"
        private const val KEY_MAP_DATA = "BaseMapFragment.map_data"

        /**
         * Delay in milliseconds before the enable-location snackbar, used only when
         * onLocationDisabled is asked to delay it; otherwise the delay is 0.
         */
        private const val ERROR_SHOW_DELAY = 1000L

        /**
         * moveCamera applies these as the minimum and maximum zoom preferences respectively for an
         * unanimated jump without an explicit zoom, so that jump is clamped to 5..17 until the
         * next camera idle resets them.
         */
        private const val INIT_MAX_ZOOM = 5f
        private const val INIT_MIN_ZOOM = 17f

        /**
         * Alpha of the locate-me button while the my-location layer is enabled and while it is
         * disabled.
         */
        const val MAP_CONTROLS_ALPHA_ACTIVE = 0.8f
        const val MAP_CONTROLS_ALPHA_DISABLED = 0.4f
    }

    /**
     * Created on first use; the onAttach and onDetach calls in this class decide when the
     * presenter has a view to talk to.
     */
    protected val mvpDelegate: MvpDelegate<BaseMapFragment<T>> by lazy { MvpDelegate(this) }
    /**
     * Set in onSaveInstanceState and cleared in onStart, onResume and onDestroy; onDestroy reads
     * it to keep the presenter alive across a recreation.
     */
    private var mIsStateSaved = false

    /**
     * lateinit: the button listeners, camera listeners and dialog callbacks all call it, so it has
     * to be set before any of them can fire.
     */
    internal lateinit var presenter: T


    /**
     * Place id of the marker last bound in SELECTED state. showData compares it with the new
     * selection to decide which markers to rebind, and clears it when nothing is selected.
     */
    private var selectedId: String? = null


    /**
     * Null until onMapReady; most map calls use safe calls and do nothing before then.
     */
    protected var map: GoogleMap? = null

    /**
     * True once onMapReady has run, or restored as true from saved state; gates presenter
     * attachment and showData.
     */
    private var mapIsReady: Boolean = false

    // The map is paused/resumed only when its state really has to change
    private var isMapPaused = true
    /**
     * Read only below API 24 by getExtraVisibilityInfo, so the first resume counts as visible even
     * if isVisible is still false.
     */
    private var isFirstLaunch = true

    /**
     * Maps place id to the marker now on the map; showData builds a new map and swaps it in with
     * one assignment rather than mutating this one.
     */
    @Volatile
    protected var currentMarkersMap: Map<String, Marker> = emptyMap()

    /**
     * The layout must contain map_view, map_controls_group and the zoom in, zoom out and locate-me
     * buttons; initViews throws if the MapView is missing.
     */
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the delegate restore or create presenter state before any view exists; attaching
        // waits until the map is ready.
        mvpDelegate.onCreate(savedInstanceState)
    }

    /**
     * Final, so subclasses can only change the layout through getLayoutId and keep the view ids
     * this class looks up.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(getLayoutId(), container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(savedInstanceState)

    }

    /**
     * Callback from getMapAsync. The map field, UI settings and listeners are set first, and only
     * then is the presenter attached and handed the map.
     */
    @SuppressLint("MissingPermission")
    protected fun onMapReady(googleMap: GoogleMap) {
        FirebaseCrashlytics.getInstance().log("onMapReady() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        map = googleMap
        // The built-in controls are turned off because the layout's own buttons provide zoom and
        // locate-me.
        with(googleMap.uiSettings) {
                isMapToolbarEnabled = false
                isMyLocationButtonEnabled = false
                isZoomControlsEnabled = false
                isCompassEnabled = false
        }

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(),
            R.raw.google_map_styles))


        // After any camera move ends, clears zoom limits left by moveCamera and reports the
        // visible region and zoom, so the presenter can react to what is on screen.
        googleMap.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                googleMap.resetMinMaxZoomPreference()
                val zoomLvl = googleMap.cameraPosition.zoom
                val visibleRegion = googleMap.projection.visibleRegion
                presenter.onCameraChanged(visibleRegion, zoomLvl)
            }
        })

        // Only user gestures are reported; moves started by this class through animateCamera or
        // moveCamera are not.
        googleMap.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
            override fun onCameraMoveStarted(reason: Int) {
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    presenter.onUserStartCameraMove()
                }
            }
        })


        // The flag is set before onAttach, so showData can draw markers if the presenter pushes
        // them while it attaches.
        mapIsReady = true
        toggleControlsVisibility(mapIsReady)

        mvpDelegate.onAttach()

        // Called after attaching, so view calls the presenter makes in response reach this
        // fragment.
        presenter.onMapReady(googleMap)
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // Restored as true after recreation so the controls show at once; map stays null until the
        // new callback, and showData returns early until then.
        mapIsReady = savedInstanceState?.getBoolean(KEY_MAP_IS_READY, false) ?: false

        // Fails immediately with a descriptive message when the subclass layout lacks the MapView.
        requireView().findViewById<MapView>(ViewIds.map_view)
            ?: throw NullPointerException("MapView(layout_map_with_controls.xml) not included in fragment layout")

        // The MapView gets back the nested bundle it wrote in onSaveInstanceState, or null on
        // first creation.
        requireView().findViewById<MapView>(ViewIds.map_view).onCreate(savedInstanceState?.getBundle(KEY_MAP_DATA))

        // Each zoom button passes the current zoom to the presenter, which works out the new
        // level.
        requireView().findViewById<FloatingActionButton>(ViewIds.map_zoom_in)
            .setOnClickListener { presenter.onZoomInClick(map!!.cameraPosition.zoom) }
        requireView().findViewById<FloatingActionButton>(ViewIds.map_zoom_out)
            .setOnClickListener { presenter.onZoomOutClick(map!!.cameraPosition.zoom) }
        requireView().findViewById<FloatingActionButton>(ViewIds.map_locate_me)
            .setOnClickListener { presenter.onLocateMeClick() }

        toggleControlsVisibility(mapIsReady)

        // onMapReady runs later, after the MapView has been created above.
        requireView().findViewById<MapView>(ViewIds.map_view).getMapAsync(::onMapReady)
    }

    override fun getMainView() = view

    /**
     * Called with mapIsReady from initViews and onMapReady; toggleGone decides how the flag maps
     * to visibility.
     */
    override fun toggleControlsVisibility(isVisible: Boolean) {
        val mapControlsView = requireView().findViewById<LinearLayout>(ViewIds.map_controls_group)
        mapControlsView.toggleGone(isVisible)
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("onStart() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        // MapView requires onStart to be forwarded; resuming is handled separately by resumeMap.
        requireView().findViewById<MapView>(ViewIds.map_view).onStart()
        mIsStateSaved = false
        // Re-attaches on start and resume only when the map exists, because onStop and
        // onSaveInstanceState detach the presenter.
        if (mapIsReady) {
            mvpDelegate.onAttach()
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("onResume() with isMapPaused=$isMapPaused  called for ${this.javaClass.canonicalName}")

        // resumeMap checks isMapPaused, so it does nothing if the map is already running.
        resumeMap()
        mIsStateSaved = false
        if (mapIsReady) {
            mvpDelegate.onAttach()
        }
    }

    /**
     * Hide and show transactions do not pause or resume a fragment, so the MapView is paused and
     * resumed here; resumeMap still requires isVisible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        FirebaseCrashlytics.getInstance().log("onHiddenChanged() with isMapPaused=$isMapPaused and hidden=$hidden called for ${this.javaClass.canonicalName}")

        super.onHiddenChanged(hidden)
        if (hidden) { // fragment became hidden - pause the map
            pauseMap()
        } else { // If fragment became visible again - resume it
            resumeMap()
        }
    }

    /**
     * Diffs the requested markers against currentMarkersMap instead of clearing the map, so
     * unchanged markers stay and only removed, changed or (de)selected ones are redrawn.
     */
    override fun showData(markerIconDataList: List<MarkerIconData>) {
        if (!mapIsReady) {
            return
        }

        val axis = map ?: return
        val updatedMarkers = mutableMapOf<String, Marker>()
        // Keyed by placeId; if two entries share an id, the last one wins.
        val requestedMarkers = markerIconDataList.associateBy { it.placeId }
        // First pass: markers no longer requested are removed; markers whose state is unchanged,
        // that are requested as SELECTED, or that are currently SELECTED are kept for now; all
        // others are removed so the second pass adds them again with the new state.
        val oldSelectedMarkerId = selectedId

        // remove unused markers from old pool
        currentMarkersMap.forEach { (placeId, marker) ->
            if (requestedMarkers[placeId] == null) {
                // clean useless marker
                marker.remove()
            } else if (
                requestedMarkers[placeId]?.state == marker.getState() ||
                requestedMarkers[placeId]?.state == MarkerState.SELECTED ||
                marker.getState() == MarkerState.SELECTED
            ) {
                // Don't touch markers if state not to change in new dataset.
                // We also need keep old selected marker for proper handling
                updatedMarkers[placeId] = marker
            } else {
                // state changed - remove the old marker, a new one is added below
                currentMarkersMap[placeId]?.remove()
            }
        }

        // add markers that are missing on the map
        requestedMarkers.forEach { (placeId, requestedMarker) ->
            if (updatedMarkers[placeId] == null && requestedMarker.state != MarkerState.SELECTED) {
                // Second pass: adds each requested marker that was not kept above, except a
                // SELECTED one, which the selection step below binds.
                bind(requestedMarker, axis, updatedMarkers)
            }
        }

        // re-stash selected marker
        val selectedMarkerData = markerIconDataList.firstOrNull { it.state == MarkerState.SELECTED }
        // Example: the map holds A and B with B SELECTED; the request has A unchanged, B
        // unselected and C SELECTED. The first pass keeps A and B and the second adds nothing;
        // here C differs from B, so B is removed and rebound unselected, C is bound, and
        // selectedId becomes C. If the selected id is unchanged, the kept marker is left as it is.
        if (selectedMarkerData != null) {
            // selected place changed - rebind the old and the new selected markers
            if (selectedMarkerData.placeId != oldSelectedMarkerId) {
                // bind overwrites these ids in updatedMarkers, so the old map objects are removed
                // first to keep a single marker per place on the map.
                currentMarkersMap[oldSelectedMarkerId]?.remove()
                currentMarkersMap[selectedMarkerData.placeId]?.remove()
                requestedMarkers[oldSelectedMarkerId]?.let { bind(it, axis, updatedMarkers) }
                requestedMarkers[selectedMarkerData.placeId]?.let {
                    bind(
                        it, axis,
                        updatedMarkers
                    )
                }
            }
        } else {
            // No selected place now - rebind the old selected one
            currentMarkersMap[oldSelectedMarkerId]?.remove()
            // With no selection, the old selected marker kept by the first pass is replaced by its
            // new unselected form, and the selection is cleared.
            requestedMarkers[oldSelectedMarkerId]?.let { bind(it, axis, updatedMarkers) }
            selectedId = null
        }

        // Published only after all removals and additions, as a single reference swap.
        currentMarkersMap = updatedMarkers
    }

    /**
     * Does nothing before the map is ready, because map is still null.
     */
    override fun setOnMarkerClickListener(onMarkerClickListener: GoogleMap.OnMarkerClickListener) {
        map?.setOnMarkerClickListener(onMarkerClickListener)
    }

    override fun changeZoomLevel(level: Float){
        doCameraChangeIfMapViewOnScreen { map?.animateCamera(CameraUpdateFactory.zoomTo(level)) }
    }

    /**
     * @param cameraUpdate camera update that is applied once the map view has a size
     */
    override fun moveCamera(cameraUpdate: CameraUpdate){
        // Camera updates built from bounds need a laid-out view, so the change waits for one.
        doCameraChangeIfMapViewOnScreen {
            map?.animateCamera(cameraUpdate)
        }
    }

    /**
     * @param location latitude + longitude
     * @param animeted если true - происходит анимация мува камеры
     * @param maxZoom  уровень зума; если null - берётся текущий зум карты
     */
    override fun moveCamera(location: LatLng, animeted: Boolean, maxZoom: Float?){

        // Without a map there is nothing to move, and nothing is queued.
        val googleMap = map ?: return

        // Example: an unanimated call with zoom null at current zoom 3 keeps target zoom 3, but
        // the minimum preference of 5 makes the map land at 5; at current zoom 20 it lands at 17.
        // The idle listener clears both limits afterwards.
        val maxZoomLevel = if (!animeted && maxZoom == null) {
            googleMap.setMinZoomPreference(INIT_MAX_ZOOM)
            googleMap.setMaxZoomPreference(INIT_MIN_ZOOM)
            maxZoom ?: googleMap.cameraPosition.zoom
        } else {
            maxZoom ?: googleMap.cameraPosition.zoom
        }

        // Both branches build the same update; the animeted flag only picks animateCamera or
        // moveCamera below.
        val cameraUpdateData = if (animeted) {
            CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(location, maxZoomLevel))
        } else {
            CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(location, maxZoomLevel))
        }

        doCameraChangeIfMapViewOnScreen {
            if (animeted) {
                map?.animateCamera(cameraUpdateData)
            } else {
                map?.moveCamera(cameraUpdateData)
            }
        }
    }

    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("onPause() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        // Does nothing if the map was already paused, for example after the fragment was hidden.
        pauseMap()
        super.onPause()
    }

    override fun onStop() {

        FirebaseCrashlytics.getInstance().log("onStop() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        // MapView requires onStop to be forwarded; the presenter is detached afterwards so it
        // stops sending view calls while the fragment is stopped.
        requireView().findViewById<MapView>(ViewIds.map_view).onStop()
        super.onStop()

        mvpDelegate.onDetach()

    }

    /**
     * Turns on the map's my-location layer and shows the locate-me button as active; the layer
     * change does nothing before the map is ready.
     */
    @SuppressLint("MissingPermission")
    override fun onLocationEnabled() {
        map?.isMyLocationEnabled = true
        requireView().findViewById<FloatingActionButton>(ViewIds.map_locate_me)
            .alpha = MAP_CONTROLS_ALPHA_ACTIVE
    }

    /**
     * Turns off the layer, dims the button and shows a snackbar whose action asks the presenter to
     * enable location for the given state.
     */
    @SuppressLint("MissingPermission")
    override fun onLocationDisabled(locationState: LocationState, delayedBottomInfo: Boolean) {
        map?.isMyLocationEnabled = false
        requireView().findViewById<FloatingActionButton>(ViewIds.map_locate_me)
            .alpha = MAP_CONTROLS_ALPHA_DISABLED

        // The delay is ERROR_SHOW_DELAY (1000 ms) when delayedBottomInfo is true, and 0 otherwise.
        Handler().postDelayed({

            // If the fragment has lost its activity by the time the delay ends, nothing is shown.
            activity?.let {

                showInfoSnack(it, getString(R.string.location_info_enable_text)) {
                    presenter.onLocationEnableClicked(locationState)
                }
            }
        }, if (delayedBottomInfo) ERROR_SHOW_DELAY else 0L)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            outState.putBoolean(KEY_MAP_IS_READY, mapIsReady)
            // Tells onDestroy not to destroy the presenter if destruction follows this save.
            mIsStateSaved = true

            mvpDelegate.onSaveInstanceState(outState)
            // Detaches after saving, so the presenter stops calling into a view whose state is
            // already saved.
            mvpDelegate.onDetach()

            // MapView state goes into a nested bundle under KEY_MAP_DATA. When
            // ListUtils.isNullOrEmpty reports it as null or empty, a new bundle is created and
            // stored first, and MapView then writes into that same bundle object.
            var mapViewSaveState = outState.getBundle(KEY_MAP_DATA)
            if (ListUtils.isNullOrEmpty(mapViewSaveState)) {
                mapViewSaveState = Bundle()
                putBundle(KEY_MAP_DATA, mapViewSaveState)
            }
            view?.findViewById<MapView>(ViewIds.map_view)?.onSaveInstanceState(mapViewSaveState)

        }

    }

    /**
     * The presenter is detached and its view state dropped along with the view, and then the
     * MapView is destroyed.
     */
    override fun onDestroyView() {

        super.onDestroyView()
        FirebaseCrashlytics.getInstance().log("onDestroyView() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()

        requireView().findViewById<MapView>(ViewIds.map_view)?.onDestroy()
    }

    /**
     * Forwards onDestroy to the MapView if the view still exists, then decides whether the
     * presenter is destroyed for good.
     */
    override fun onDestroy() {
        FirebaseCrashlytics.getInstance().log("onDestroy() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        view?.findViewById<MapView>(ViewIds.map_view)?.onDestroy()

        super.onDestroy()

        // The activity is finishing, so the presenter is never needed again.
        if (hostActivity().isFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        // state was saved - the presenter has to survive recreation
        if (mIsStateSaved) {
            mIsStateSaved = false
            return
        }

        // Walks up the parent fragments and stops at the first one being removed, since a removed
        // ancestor takes this fragment with it.
        var anyParentIsRemoving = false
        var parent = parentFragment
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        // The presenter is destroyed only when this fragment or an ancestor is being removed;
        // otherwise it is kept.
        if (
            isRemoving ||
            anyParentIsRemoving
        ) {
            mvpDelegate.onDestroy()
        }

    }

    override fun onLowMemory() {
        FirebaseCrashlytics.getInstance().log("onLowMemory() with isMapPaused=$isMapPaused called for ${this.javaClass.canonicalName}")

        super.onLowMemory()
        // MapView requires onLowMemory to be forwarded; it is skipped when there is no view.
        view?.findViewById<MapView>(ViewIds.map_view)?.onLowMemory()
    }

    /**
     * Handles only REQUEST_CODE_SETTINGS, and does not look at resultCode; any other request code
     * goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            REQUEST_CODE_SETTINGS -> {
                presenter.onReturnedFromSettings()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showLocationDialog(locationState: LocationState) {

        when (locationState){
            is LocationState.PermissionsNotGranted -> {
                // After a "never ask again" denial the system prompt will not appear again, so the
                // dialog opens in APP_SETTINGS mode; otherwise it asks to continue with the
                // permission request.
                val dialogMode = if (locationState.isNeverAskAgain) {
                    DialogMode.APP_SETTINGS
                } else {
                    DialogMode.CONTINUE_PERMISSION
                }
                showDialog(LocationPermissionsDialog.newInstance(dialogMode), "LocationPermissionsDialog")
            }
            is LocationState.DeviceLocationDisabled -> {
                showDialog(LocationSettingsDialog.newInstance(), "LocationSettingsDialog")
            }
            // Location is available: there is nothing to ask for.
            is LocationState.LocationEnabled -> Unit
        }

    }

    /**
     * These four dialog callbacks only forward to the presenter; the mode tells it which
     * permission dialog was answered.
     */
    override fun onLocationPermissionAccessAllowed(dialogMode: DialogMode) {
        presenter.onLocationDialogConfirmClicked(dialogMode)
    }

    override fun onLocationPermissionAccessDenied(dialogMode: DialogMode) {
        presenter.onLocationDialogCancelClicked(dialogMode)
    }

    override fun onLocationSettingsAccessAllowed() {
        presenter.onLocationSettingsDialogConfirmClicked()
    }

    override fun onLocationSettingsAccessDenied() {
        presenter.onLocationSettingsDialogCancelClicked()
    }


    override fun showSettingsScreen(mode: MapSettingsMode) {
        when(mode) {
            // Both settings screens open with REQUEST_CODE_SETTINGS, so returning from either one
            // reaches onActivityResult.
            MapSettingsMode.App -> PdfUtils.openAppSettings(this, REQUEST_CODE_SETTINGS)
            MapSettingsMode.Device -> PdfUtils.openDeviceSettings(this, REQUEST_CODE_SETTINGS)
        }

    }

    // Запрос разрешения на локацию через сгенерированный PermissionsDispatcher
    override fun requestLocationPermission() {
        // Generated helper: it runs onLocationPermissionGranted at once if the permissions are
        // held, and otherwise asks the system and later routes the answer to one of the three
        // annotated methods.
        onLocationPermissionGrantedWithCheck()
    }

    // Результат запроса разрешений передаётся в сгенерированный PermissionsDispatcher
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Generated overload that sends the system's answer to the annotated methods below.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Run by the generated code once the location permissions are granted.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission(value = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun onLocationPermissionGranted() {

        map?.isMyLocationEnabled = true
        presenter.onAppLocationPermissionGranted()
    }

    /**
     * Run by the generated code on a plain denial; the presenter is told the denial is not
     * permanent.
     */
    @SuppressLint("MissingPermission")
    @OnPermissionDenied(value = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun onLocationPermissionRejected() {

        map?.isMyLocationEnabled = false
        // isNeverAskAgain = false
        presenter.onAppLocationPermissionDenied(false)

    }

    /**
     * Run by the generated code when denial is permanent; the presenter receives true.
     */
    @SuppressLint("MissingPermission")
    @OnNeverAskAgain(value = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun onLocationPermissionNotAllowed() {

        map?.isMyLocationEnabled = false
        // isNeverAskAgain = true
        presenter.onAppLocationPermissionDenied(true)
    }

    // Runs the camera change right away if the map view has a size, otherwise after its next layout
    private fun doCameraChangeIfMapViewOnScreen(doCameraChange: () -> Unit) {

        // A width or height of zero means the view has not been laid out yet.
        if (requireView().findViewById<MapView>(ViewIds.map_view).height > 0
            && requireView().findViewById<MapView>(ViewIds.map_view).width > 0
        ) {
            FirebaseCrashlytics.getInstance().log(
                "Map height=${requireView().findViewById<MapView>(ViewIds.map_view).height} " +
                        "and width=${requireView().findViewById<MapView>(ViewIds.map_view).width}"
            )
            doCameraChange()
        } else {
            val mapView = requireView().findViewById<MapView>(ViewIds.map_view)
            mapView
                .viewTreeObserver
                .addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        // The listener removes itself after the first layout, so the change runs
                        // once; each call made before layout adds its own listener, and all of
                        // them run.
                        override fun onGlobalLayout() {
                            doCameraChange()
                            mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
        }

    }

    /**
     * The isMapPaused guard keeps MapView's onPause and onResume calls paired, even though
     * onPause, onResume and onHiddenChanged can all request them.
     */
    private fun pauseMap(){
        if (!isMapPaused) {
            requireView().findViewById<MapView>(ViewIds.map_view).onPause()
            isMapPaused = true
        }
    }

    private fun resumeMap(){
        if (isMapPaused) {
            // A hidden fragment still gets onResume, so the map is resumed only when the fragment
            // is visible.
            if (getExtraVisibilityInfo()) {
                requireView().findViewById<MapView>(ViewIds.map_view).onResume()
                isMapPaused = false
            }
        }
    }

    private fun getExtraVisibilityInfo(): Boolean {
        // On API 24 and above, isVisible decides. Below that, the first call returns true
        // regardless and clears isFirstLaunch.
        return if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 the first launch is always treated as visible
            val visibility = isFirstLaunch || isVisible
            isFirstLaunch = false
            visibility
        } else {
            isVisible
        }
    }

    /**
     * Returns true when the place's marker lies outside the free screen area, meaning the caller
     * should move the camera; returns false when there is no map or no marker for the place.
     */
    protected fun shouldMoveCameraToPlace(place: ShortPlace, navContainerHeight: Int, footerHeight: Int): Boolean {

        map?.let {
            currentMarkersMap.values.firstOrNull { newMarker ->
                newMarker.placeId() == place.idAfisha
            }?.let { newMarker ->
                val projection = it.projection

                // Marker position converted to screen pixels.
                val newMarkerPoint = projection.toScreenLocation(newMarker.position)
                val markerSize =
                    resources.getDimension(R.dimen.map_marker_with_icon_size).toInt()

                val mapControlGroupStartPointView = requireView()
                    .findViewById<LinearLayout>(ViewIds.map_controls_group)
                // The left edge of the controls group bounds the free area on the right.
                val rightBoundX = mapControlGroupStartPointView.left


                // the marker lies between the top container and the footer and left of the map controls
                val markerY = newMarkerPoint.y
                val markerX = newMarkerPoint.x
                // Example: markerSize 40, navContainerHeight 100, footerHeight 1500, controls left
                // 900; a marker at (500, 120) fails 140 <= 120, so it is not free and the method
                // returns true; at (500, 600) it is free and returns false. footerHeight acts as a
                // y coordinate here.
                val markerInFreeArea =
                    navContainerHeight + markerSize <= markerY && footerHeight - markerSize >= markerY
                            && markerSize <= markerX &&
                            rightBoundX >= markerX

                return !markerInFreeArea
            }
        }
        return false
    }

    /**
     * Adds a marker from the icon data, tags it with the place id, stores it in the given map
     * (replacing any entry for that id), and records it in selectedId when its state is SELECTED.
     */
    private fun bind(
        requestedMarker: MarkerIconData,
        axis: GoogleMap,
        currentMarkers: MutableMap<String, Marker>
    ): Marker {
        val newMarker = axis.addMarker(requestedMarker.icon)
        newMarker.tag = requestedMarker.placeId

        currentMarkers[requestedMarker.placeId] = newMarker

        if (requestedMarker.state == MarkerState.SELECTED) {
            Timber.tag(TAG).d("oldSelectedPlace - $selectedId, new selectedId - ${requestedMarker.placeId}")
            selectedId = requestedMarker.placeId
        }

        return newMarker
    }

}
