/*
 * Drives the map screen's location-permission coaches. It reads the current permission level from
 * LocationPermissions, turns it into a coach type and tells the MapView which coach, settings
 * screen or map action to show. Dialog results mark a coach as shown through CoachUseCase under
 * one of two string keys. The permission-result path reads one of those flags back before it
 * decides what to display. coachPending carries state across permission results, so the first
 * granted result is handled differently from later ones.
 */
package com.redmadrobot.evnovel.map.presenter

import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.LocationPermissionType
import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.coach.toMapCoachType
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.map.coach.MapView2 as MapView
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog
import javax.inject.Inject
import timber.log.Timber

class MapPresenter : BasePresenter<MapView>() {

    @Inject
    lateinit var permissionsManager: LocationPermissions

    @Inject
    lateinit var coachUseCase: CoachUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    // Cleared after the app location coach has been shown once on a denied permission
    private var coachPending: Boolean = true

    init {
        // Fills the three lateinit fields that every handler reads; it runs in the constructor, so
        // they are set before any handler can be called.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    fun showPermissionDialog(hasPermission: Boolean) {
        // With permission every coach is hidden; without it, the coach mapped from the permission
        // type is shown, or coaches are cleared when no type maps.
        if (hasPermission) {
            viewState.hideCoaches()
        } else {
            // Overrides the default dismiss action, so the no-coach case calls clearCoaches here
            // instead of hideCoaches.
            showCoachForType(force = false) { viewState.clearCoaches() }
        }
    }

    fun showMapCoach() {
        showCoachForType(force = false, hideAll = true)
    }

    fun onAllowLocationClick() {
        analytics.trackEvent(Events.PLACES_MAP_LOCATION_CLICK_TO_ALLOW)
        when (permissionsManager.getLocationPermissionType()) {
            // Only full ALL permission hides coaches; any partial or missing level falls through
            // to the else branch.
            LocationPermissionType.ALL -> viewState.hideCoaches()
            else -> viewState.onMapReady()
        }
    }

    fun onLocationSettingsClick() {
        when (permissionsManager.getLocationPermissionType()) {
            LocationPermissionType.ALL -> viewState.hideCoaches()
            else -> viewState.showSettings(MapSettingsMode.Device)
        }
    }

    fun onDialogAction(dialogMode: LocationDialog.DialogMode) {
        // Modes other than CONTINUE and SETTINGS trigger no view action but are still marked as
        // shown below.
        when (dialogMode) {
            LocationDialog.DialogMode.CONTINUE -> viewState.onMapReady()
            LocationDialog.DialogMode.SETTINGS -> viewState.showSettings(MapSettingsMode.App)
            else -> Unit
        }

        // CONTINUE marks "MapAppGeoCoach"; every other mode marks "MapSettingsGeoCoach".
        dismissCoach(getCoachKey(dialogMode))
    }

    fun onDialogSkipped(dialogMode: LocationDialog.DialogMode) {
        dismissCoach(getCoachKey(dialogMode))
        // Forced, so the app location coach appears even though a key was just marked.
        viewState.showCoach(force = true, coachType = MapCoachType.APP_LOCATION)
    }

    fun onAllowLocationPermission() {
        analytics.trackEvent(Events.PERMISSION_LOCATION_ALLOW)
        when (permissionsManager.getLocationPermissionType()) {
            LocationPermissionType.ALL -> viewState.centerMap()
            else -> showCoachForType(force = true)
        }
    }

    fun onLocationPermissionResult(granted: Boolean) {
        analytics.trackEvent(Events.PERMISSION_LOCATION_NOT_ALLOW)
        val showAppCoach = { viewState.showCoach(force = true, coachType = MapCoachType.APP_LOCATION) }
        // Reads the flag that dismissCoach sets for non-CONTINUE dialogs; if the lookup errors, it
        // is only logged and no branch runs.
        subscribeCoachShown("MapSettingsGeoCoach") { geoShown ->
            when {
                // For example, the first granted result shows the app coach and clears the flag; a
                // second granted result, with the settings coach not yet seen, takes the next
                // branch instead.
                granted && coachPending -> {
                    showAppCoach()
                    coachPending = false
                }
                granted && !geoShown -> {
                    viewState.hideCoaches()
                    viewState.showSettingsItem(LocationDialog.DialogMode.SETTINGS)
                }
                else -> {
                    showAppCoach()
                    if (granted) {
                        viewState.showSettings(MapSettingsMode.App)
                    }
                }
            }
        }
    }

    fun onClusterClick() {
        analytics.trackEvent(Events.PLACES_MAP_CLUSTER)
    }

    /**
     * The default dismissAction captures hideAll and runs when toMapCoachType yields null for the
     * current permission level.
     */
    private fun showCoachForType(
        force: Boolean,
        hideAll: Boolean = false,
        dismissAction: () -> Unit = { viewState.hideCoaches(hideAll) }
    ) {
        permissionsManager
            .getLocationPermissionType()
            .toMapCoachType()
            ?.let { viewState.showCoach(force, it) }
            ?: dismissAction()
    }

    private fun subscribeCoachShown(key: String, onResult: (coachShown: Boolean) -> Unit) {
        // Errors go to the Timber log, and onResult is not called.
        safeSubscribe {
            coachUseCase
                .isCoachShown(key)
                .applyIoToMain()
                .subscribe({ isDialogShowed ->
                    onResult(isDialogShowed)
                }, Timber.tag(TAG)::e)
        }
    }

    private fun dismissCoach(key: String) {
        safeSubscribe {
            coachUseCase
                .markCoachShown(key)
                .subscribe(
                    { Timber.tag(TAG).e("app location dialog dismissed") },
                    Timber.tag(TAG)::e)
        }
    }

    private fun getCoachKey(dialogMode: LocationDialog.DialogMode): String {
        return when (dialogMode) {
            LocationDialog.DialogMode.CONTINUE -> "MapAppGeoCoach"
            else -> "MapSettingsGeoCoach"
        }
    }

    companion object {
        private const val TAG = "MapPresenter"
    }
}
