/*
 * Abstract map screen that hosts a subclass-supplied map view, forwards lifecycle calls to it and
 * drives a Moxy MvpDelegate by hand. The presenter is attached only once the map reports ready, or
 * was ready before a state save, and is destroyed only when the activity finishes or this fragment
 * or one of its ancestors is being removed. Location permission results, the location dialog and
 * settings screens all report back to localMapPresenter.
 */
package com.redmadrobot.plazius.ui.fragment.map

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import com.redmadrobot.plazius.extensions.activityOf
import com.redmadrobot.evnovel.x.map.MapReadyLayoutListener
import com.redmadrobot.evnovel.extensions.openAppSettings
import com.redmadrobot.evnovel.extensions.openDeviceSettings
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.map.presenter.MapPresenter
import com.redmadrobot.plazius.map.coach.MapView2
import com.redmadrobot.evnovel.ui.activity.MessageDisplay
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog
import com.redmadrobot.plazius.ui.view.MapView

abstract class MapFragment : Fragment(), MapView2, MessageDisplay, LocationDialog.LocationDialogListener {
    abstract fun createMapView(): MapView

    /**
     * Must be set before onHiddenChanged, dialog callbacks, activity results or the location
     * methods run, or the access throws.
     */
    lateinit var localMapPresenter: MapPresenter
    /**
     * Created in onViewCreated; onResume, onPause, onDestroyView and saveMapState all assume it
     * exists.
     */
    protected lateinit var mapView: MapView
    protected var googleMap: GoogleMap? = null

    private var mapLayout: MapReadyLayoutListener? = null
    /**
     * Set by onSaveInstanceState and cleared in onStart and onResume; onDestroy reads it to keep
     * the presenter when destruction follows a state save.
     */
    private var isSavingState = false
    /**
     * Becomes true in the map-ready callback and is also restored from saved state.
     */
    private var mapReady = false
    protected val mvpDelegate: MvpDelegate<MapFragment> by lazy { MvpDelegate(this) }

    override fun getMainView(): View? = view

    override fun clearCoaches() {
    }

    override fun hideCoaches(hide: Boolean) {
    }

    override fun showCoach(show: Boolean, geoCoachType: MapCoachType) {
    }

    override fun centerMap() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMapView(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        isSavingState = false
        // Before the map is ready attaching is skipped; the ready callback attaches through
        // restoreMap instead.
        if (mapReady) {
            mvpDelegate.onAttach()
        }
    }

    override fun onResume() {
        super.onResume()
        isSavingState = false
        mapView.onResume()
        if (mapReady) {
            mvpDelegate.onAttach()
        }
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSavingState = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
        // Runs after the delegate has written its state, so the map keys go into the same bundle.
        saveMapState(outState)
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        mapView.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()

        var isParentRemoving = false

        // A finishing activity always destroys the presenter.
        if (activityOf(this).isFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        // Destruction right after a state save keeps the presenter; the flag is reset so a later
        // real destroy is not skipped.
        if (isSavingState) {
            isSavingState = false
            return
        }

        // Walks up ancestors and stops at the first one being removed, so a map inside a parent
        // that is being removed still destroys its presenter.
        var parent = parentFragment
        while (!isParentRemoving && parent != null) {
            isParentRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        if (isRemoving || isParentRemoving) {
            mvpDelegate.onDestroy()
        }
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        localMapPresenter.showPermissionDialog(hidden)
    }

    /**
     * Called from the ready callback with the state given to onViewCreated; an override should
     * still attach the delegate, since onStart and onResume attach only while mapReady is true.
     */
    protected open fun restoreMap(bundle: Bundle?) {
        mvpDelegate.onAttach()
    }

    protected open fun configureUiSettings(uiSettings: UiSettings) {
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isMapToolbarEnabled = false
    }

    override fun onMapReady() {
        // Permission is requested only after the map exists, so the helper's result methods below
        // can act on googleMap.
        LocationPermissionHelper.requestLocationPermission(this)
    }

    override fun showSettingsItem(mode: LocationDialog.DialogMode) {
        showDialog(
            LocationDialog.newInstance(mode, 0),
            LOCATION_DIALOG_TAG
        )
    }

    override fun onAccepted(mode: LocationDialog.DialogMode, requestCode: Int) {
        localMapPresenter.onDialogAction(mode)
    }

    override fun onDeclined(mode: LocationDialog.DialogMode, requestCode: Int) {
        localMapPresenter.onDialogSkipped(mode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LocationPermissionHelper.handlePermissionResult(this, requestCode, grantResults)
    }

    override fun showSettings(mode: MapSettingsMode) {
        when (mode) {
            MapSettingsMode.App -> openAppSettings(this, LAUNCH_SETTINGS_REQUEST)
            // Other modes open nothing.
            MapSettingsMode.Device -> openDeviceSettings(this, LAUNCH_SETTINGS_REQUEST)
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any return from the settings screen, whatever its resultCode, asks the presenter for the
        // map coach.
        if (requestCode == LAUNCH_SETTINGS_REQUEST) {
            localMapPresenter.showMapCoach()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        // Readiness restored from the earlier instance lets onStart attach the presenter before
        // this map is ready again.
        this.mapReady = savedInstanceState?.getBoolean(KEY_MAP_IS_READY) ?: false
        mapView = createMapView()
        // The map view reads only its own nested bundle, written by saveMapState.
        mapView.onCreate(savedInstanceState?.getBundle(KEY_MAP_VIEW_STATE))

        view?.let {
            // The map view from createMapView must also be a Google Maps MapView, or this cast
            // throws.
            mapLayout = MapReadyLayoutListener(mapView as com.google.android.gms.maps.MapView, it) { map ->
                googleMap = map

                googleMap?.let {
                    configureUiSettings(it.uiSettings)
                }

                // Set before restoreMap, so from here on onStart and onResume attach the delegate
                // directly.
                mapReady = true
                restoreMap(savedInstanceState)
            }
        }
    }

    private fun saveMapState(bundle: Bundle?) {
        bundle?.putBoolean(KEY_MAP_IS_READY, mapReady)

        try {
            // Copying the outgoing bundle means the nested map state also carries the fragment's
            // own entries; a NullPointerException from this copy or from the map view is swallowed
            // and no map state is stored.
            val mapData = Bundle(bundle)
            mapView.onSaveInstanceState(mapData)
            bundle?.putBundle(KEY_MAP_VIEW_STATE, mapData)
        } catch (e: NullPointerException) {
            //failed to save instance state. It's ok.
        }
    }

    /**
     * These three methods set the map's location layer and differ in what they report: enable
     * calls onAllowLocationPermission, disable passes false and hide passes true to
     * onLocationPermissionResult.
     */
    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        googleMap?.isMyLocationEnabled = true
        localMapPresenter.onAllowLocationPermission()
    }

    @SuppressLint("MissingPermission")
    fun disableMyLocation() {
        googleMap?.isMyLocationEnabled = false
        localMapPresenter.onLocationPermissionResult(false)
    }

    @SuppressLint("MissingPermission")
    fun hideMyLocation() {
        googleMap?.isMyLocationEnabled = false
        localMapPresenter.onLocationPermissionResult(true)
    }

    companion object {
        private const val LOCATION_DIALOG_TAG = "LocationDialog"

        private const val KEY_MAP_VIEW_STATE = "MapFragment.map_data"

        private const val KEY_MAP_IS_READY = "MapFragment.map_is_ready"

        /**
         * Only this code is handled in onActivityResult; every other code goes to the superclass.
         */
        private const val LAUNCH_SETTINGS_REQUEST = 101
    }
}
