/*
 * Contract for detecting the user's location: loading and error states, a location dialog, a
 * permission request, a settings screen, resolving a Play services ApiException, and a switch to
 * manual location choice.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.dto.LocationState

interface AutoLocationDetectView : RootView {

    fun showLoadingState()

    fun showErrorState()

    fun switchToChooseLocationScreen(externalAction: ExternalAction?)

    fun showLocationDialog(locationState: LocationState)

    fun requestLocationPermission()

    fun showSettingsScreen(mode: MapSettingsMode)

    fun resolveApiException(apiException: ApiException)
}
