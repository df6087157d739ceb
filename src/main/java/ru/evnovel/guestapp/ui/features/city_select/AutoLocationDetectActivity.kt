/*
 * Runs the automatic location-detection screen. It injects its dependencies with the optional
 * external action taken from the intent, and the change-city flag is always false. The presenter
 * drives it through loading and error states, the permission and location-settings dialogs, the
 * settings screens and Google Play services resolution. Every result, whether a dialog button, a
 * permission outcome or a return via onActivityResult, is handed straight back to the presenter.
 * From the error state the user can retry or move on to manual city selection, which replaces this
 * activity.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.openAppSettings
import com.redmadrobot.evnovel.extensions.openDeviceSettings
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.showFragment
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter
import ru.evnovel.guestapp.presentation.view.city_select.AutoLocationDetectView
import ru.evnovel.guestapp.ui.dialog.location.LocationPermissionsDialog
import ru.evnovel.guestapp.ui.dialog.location.LocationSettingsDialog
import ru.evnovel.guestapp.ui.view.LoaderView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.meyramgroup.R

class AutoLocationDetectActivity : BaseActivity(), AutoLocationDetectView,
    LocationPermissionsDialog.DialogListener, LocationSettingsDialog.DialogListener {

    /**
     * Set in onCreate by the injection call before super.onCreate. The presenters binder reads it
     * through providePresenter and writes the bound instance back into it.
     */
    internal lateinit var presenter: AutoLocationDetectPresenter

    fun providePresenter(): AutoLocationDetectPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so presenter is initialised before anything can call
        // providePresenter. A missing or wrong-typed extra becomes a null action through the safe
        // cast.
        ComponentRegistry.instance.componentManager
            .getUserLocationComponent(
                UserLocationData(
                    intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction,
                    false
                )
            )
            .inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_location_detect)
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code belongs to one launch path, and any other code is left to the base
        // class.
        when (requestCode) {
            REQUEST_CODE_SETTINGS -> {
                // Returned from App settings or Location settings
                presenter.onReturnedFromSettings()
            }

            REQUEST_CHECK_SETTINGS -> {
                // Returned from location settings API resolution
                when (resultCode) {
                    // RESULT_OK means the user accepted the resolution dialog. Any other code,
                    // such as a cancel, counts as a dismissal.
                    RESULT_OK -> presenter.onSuccessfulReturnedFromApiResolution()
                    else -> presenter.onDismissReturnedFromApiResolution()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initViews() {
        findViewById<MaterialButton>(ViewIds.auto_location_try_again_button)
            .setOnClickListener { presenter.onTryAgainClicked() }

        findViewById<MaterialButton>(ViewIds.auto_location_select_city_button)
            .setOnClickListener { presenter.onChooseCityClicked() }
    }

    override fun showLoadingState() {
        findViewById<LoaderView>(ViewIds.auto_location_loading).startAnimation()

        // The transition has to start before the visibility change so that hiding the controls is
        // animated.
        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(ViewIds.auto_location_root_view),
            AutoTransition()
        )

        findViewById<Group>(ViewIds.auto_location_controls_group).setGone()
    }

    override fun showErrorState() {
        findViewById<LoaderView>(ViewIds.auto_location_loading).stopAnimation()

        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(ViewIds.auto_location_root_view),
            AutoTransition()
        )

        // Shows the retry and choose-city buttons again, animated by the transition started above.
        findViewById<Group>(ViewIds.auto_location_controls_group).setVisible()
    }

    override fun switchToChooseLocationScreen(action: ExternalAction?) {
        startActivity(ChooseUserLocationActivity.getIntent(this, action))
        // Finishing removes this screen, so pressing back on the city chooser does not return
        // here.
        finish()
    }

    override fun showLocationDialog(locationState: LocationState) {
        when (locationState) {
            is LocationState.PermissionsNotGranted -> {
                // After "never ask again" the system dialog cannot appear, so the user is offered
                // app settings instead of another request.
                val mode = if (locationState.isNeverAskAgain) {
                    LocationPermissionsDialog.DialogMode.APP_SETTINGS
                } else {
                    LocationPermissionsDialog.DialogMode.CONTINUE_PERMISSION
                }

                showFragment(
                    LocationPermissionsDialog.newInstance(mode),
                    "LocationPermissionsDialog"
                )
            }

            // Location Settings dialog
            is LocationState.DeviceLocationDisabled -> {
                showFragment(
                    LocationSettingsDialog.newInstance(),
                    "LocationSettingsDialog"
                )
            }

            // Location is available: there is nothing to ask the user.
            is LocationState.LocationEnabled -> Unit
        }
    }

    /**
     * Both targets use the same request code, so coming back from either one reaches
     * onReturnedFromSettings.
     */
    override fun showSettingsScreen(mode: MapSettingsMode) {
        when (mode) {
            MapSettingsMode.App -> openAppSettings(this, REQUEST_CODE_SETTINGS)
            MapSettingsMode.Device -> openDeviceSettings(this, REQUEST_CODE_SETTINGS)
        }
    }

    // =================================================================================================================
    // Location permission
    // =================================================================================================================

    override fun requestLocationPermission() {
        // The PermissionsDispatcher helper calls onLocationPermissionGranted at once if both
        // permissions are held. Otherwise it requests them, and the outcome arrives in
        // onRequestPermissionsResult.
        onLocationPermissionGrantedWithCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets PermissionsDispatcher route the outcome to the annotated methods: granted, denied
        // or never ask again.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @SuppressLint("MissingPermission")
    @NeedsPermission(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun onLocationPermissionGranted() {
        presenter.onLocationPermissionGranted()
    }

    @SuppressLint("MissingPermission")
    @OnPermissionDenied(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * A refusal in the system dialog is reported like a cancel in the permissions dialog.
     */
    fun onLocationPermissionRejected() {
        presenter.onLocationDialogCancelClicked()
    }

    @SuppressLint("MissingPermission")
    @OnNeverAskAgain(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun onLocationPermissionNotAllowed() {
        presenter.onLocationPermissionNotAllowed()
    }

    override fun onLocationPermissionAccessAllowed(dialogMode: LocationPermissionsDialog.DialogMode) {
        presenter.onLocationDialogConfirmClicked(dialogMode)
    }

    override fun onLocationPermissionAccessDenied(dialogMode: LocationPermissionsDialog.DialogMode) {
        // dialogMode is not used: a cancel in either mode leads to the same presenter call.
        presenter.onLocationDialogCancelClicked()
    }

    // =================================================================================================================
    // LocationSettings dialog
    // =================================================================================================================

    override fun onLocationSettingsAccessAllowed() {
        presenter.onLocationSettingsDialogConfirmClicked()
    }

    override fun onLocationSettingsAccessDenied() {
        presenter.onLocationSettingsDialogCancelClicked()
    }

    override fun resolveApiException(apiException: ApiException) {
        // Precondition: the presenter passes only resolvable exceptions, because a plain
        // ApiException makes this cast throw ClassCastException.
        val resolvable = apiException as ResolvableApiException
        resolvable.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
    }

    // =================================================================================================================
    // Public API
    // =================================================================================================================

    companion object {

        fun getIntent(
            context: Context,
            externalAction: ExternalAction?
        ): Intent =
            Intent(context, AutoLocationDetectActivity::class.java).apply {
                // The extra is written only when there is an action, and onCreate reads its
                // absence as null.
                if (externalAction != null) putExtra(KEY_EXTERNAL_ACTION, externalAction)
            }

        private const val TAG = "AutoLocationDetectActivity"

        private const val KEY_EXTERNAL_ACTION = "AutoLocationDetectActivity.EXTERNAL_ACTION"

        /**
         * The two codes must differ so that onActivityResult can tell a settings return from a
         * resolution return.
         */
        private const val REQUEST_CODE_SETTINGS = 1011
        private const val REQUEST_CHECK_SETTINGS = 1012

    }
}
