/*
 * Drives automatic detection of the user's city and falls back to manual selection when detection
 * is not possible. On first attach it shows loading and asks the use case for the location state.
 * If location is enabled it detects the nearest city; otherwise it shows a permission or
 * device-location dialog. The view reports dialog, settings, permission and API-resolution
 * outcomes back here, and most of them re-enter checkLocationState, so the check repeats until
 * detection runs or the user is sent to the choose-location screen. A successful detection
 * navigates through startRouter and releases the shared user-location component.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.session.UserSession
import javax.inject.Inject
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.city_select.AutoLocationDetectView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase
import ru.evnovel.guestapp.usecase.city_select.CityDetectAction
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction

class AutoLocationDetectPresenter(
    private val userLocationData: UserLocationData
) : BasePresenter<AutoLocationDetectView>() {

    /**
     * Injected lateinit fields must be set before onFirstViewAttach runs, because reading an unset
     * lateinit property throws.
     */
    @Inject
    internal lateinit var chooseUserLocationUseCase: ChooseUserLocationUseCase

    @Inject
    internal lateinit var authHolder: UserSession

    @Inject
    internal lateinit var startRouter: StartRouter

    override fun onFirstViewAttach() {
        viewState.showLoadingState()
        checkLocationState()
    }

    /**
     * The base teardown runs first, then the use case is released, since it is the only injected
     * dependency this presenter tears down.
     */
    override fun onDestroy() {
        super.onDestroy()
        chooseUserLocationUseCase.onDestroy()
    }

    fun onChooseCityClicked() {
        viewState.switchToChooseLocationScreen(userLocationData.externalAction)
    }

    fun onTryAgainClicked() = checkLocationState()

    /**
     * CONTINUE_PERMISSION asks the view to request the permission again, while APP_SETTINGS opens
     * settings in App mode, unlike the Device mode used by the location-settings dialog.
     */
    fun onLocationDialogConfirmClicked(dialogMode: LocationPermissionsDialog.DialogMode) {
        when (dialogMode) {
            LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION -> viewState.requestLocationPermission()
            LocationPermissionsDialog.DialogMode.APP_SETTINGS -> viewState.showSettingsScreen(
                MapSettingsMode.App
            )
        }
    }

    fun onLocationDialogCancelClicked() = onCityDetectionFailed()

    /**
     * The never-ask-again flag is stored through the use case before falling back to manual city
     * choice.
     */
    fun onLocationPermissionNotAllowed() {
        chooseUserLocationUseCase.setNeverAskAgainLocationPermission()
        onCityDetectionFailed()
    }

    fun onLocationSettingsDialogConfirmClicked() {
        viewState.showSettingsScreen(MapSettingsMode.Device)
    }

    fun onLocationSettingsDialogCancelClicked() = onCityDetectionFailed()

    fun onReturnedFromSettings() = checkLocationState()

    fun onSuccessfulReturnedFromApiResolution() = checkLocationState()

    /**
     * Dismissing the resolution shows the error state instead of the choose-location screen,
     * leaving a retry through onTryAgainClicked.
     */
    fun onDismissReturnedFromApiResolution() = viewState.showErrorState()

    fun onLocationPermissionGranted() = checkLocationState()

    /**
     * Every retry path re-enters here. Because the when ends in exhaustive, it is used as an
     * expression, so each LocationState subtype needs its own branch.
     */
    private fun checkLocationState() {
        when (val locationState = chooseUserLocationUseCase.getUserLocationState()) {
            is LocationState.LocationEnabled -> detectNearestCity()
            is LocationState.PermissionsNotGranted,
            is LocationState.DeviceLocationDisabled -> viewState.showLocationDialog(locationState)
        }.exhaustive
    }

    private fun detectNearestCity() {
        safeSubscribe {
            chooseUserLocationUseCase.detectNearestCity()
                .applyIoToMain()
                .doOnSubscribe {
                    // Loading is shown again on each subscription because detection can restart
                    // from the error state or a dialog, not only from first attach.
                    viewState.showLoadingState()
                }.subscribe({ action ->
                    onCityDetectAction(action)
                }, { e ->
                    onCityDetectError(e)
                })
        }
    }

    /**
     * Timeouts show the retryable error state, and API exceptions go to the view for resolution,
     * whose outcome returns through the ApiResolution callbacks. Every other failure opens manual
     * selection.
     */
    fun onCityDetectAction(action: CityDetectAction) {
        when (action) {
            is CityDetectAction.CityFound -> onCityDetected()
            is CityDetectAction.CityNotFound -> onCityDetectionFailed()
            is CityDetectAction.ErrorFetchingNearestCity -> onCityDetectionFailed()
            is CityDetectAction.ErrorFetchLocationTimeout -> viewState.showErrorState()
            is CityDetectAction.ErrorFetchingLocation -> onCityDetectionFailed()
            is CityDetectAction.ErrorFetchLocationApi ->
                viewState.resolveApiException(action.apiException)
        }.exhaustive
    }

    /**
     * The throwable is ignored, so any stream error leads to manual city choice.
     */
    fun onCityDetectError(e: Throwable) = onCityDetectionFailed()

    /**
     * Navigation is issued before the user-location component is cleared, while the external
     * action is still read from this presenter's data.
     */
    private fun onCityDetected() {
        startRouter.navigate(
            StartNavigationAction.SwitchToPerformAction(
                userLocationData.externalAction
            )
        )

        ComponentRegistry.componentManager.clearUserLocationComponent()
    }

    /**
     * The external action is passed on so manual selection can complete the same pending action.
     */
    private fun onCityDetectionFailed() {
        viewState.switchToChooseLocationScreen(userLocationData.externalAction)
    }
}
