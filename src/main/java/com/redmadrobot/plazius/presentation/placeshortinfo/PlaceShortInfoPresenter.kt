/*
 * Drives the short place card shown for an organization on the map. It sets whether check-in is
 * enabled from a feature toggle. It then follows location updates and shows either the distance to
 * the place or its address. The other methods pass the organization's id, or its check-in info for
 * the current locale, to the view. Dependencies are injected in init from the map info builder
 * component.
 */
package com.redmadrobot.plazius.presentation.placeshortinfo

import android.location.Location
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.view.organization.CheckInView
import javax.inject.Inject
import timber.log.Timber

class PlaceShortInfoPresenter : BasePresenter<CheckInView>() {

    @Inject
    internal lateinit var appConfigManager: FeatureToggles

    @Inject
    internal lateinit var locationUseCase: LocationUseCase

    @Inject
    internal lateinit var locationPermissions: LocationPermissions

    @Inject
    internal lateinit var eventDurationTracker: EventDurationTracker

    init {
        // Injection happens during construction, so every lateinit field is ready before any
        // public method runs.
        ComponentRegistry
            .instance
            .componentManager.getMapInfoBuilderComponent()
            .inject(this)
    }

    fun showDistanceOrAddress(organizationMapInfo: OrganizationMapInfo) {
        // The check-in state is set once per call, before any location arrives, and does not
        // depend on the location stream.
        viewState.setCheckInEnabled(appConfigManager.mapCarouselShowCheckInButton())
        safeSubscribe {
            // Each emitted location updates the view again, so the distance follows the user while
            // the subscription lives.
            locationUseCase.observeLocationChanges()
                .applyIoToMain()
                .subscribe({
                    if (it.isDefault()) {
                        // When the location counts as default, the address is shown instead of a
                        // distance. If the address is null, the view gets nothing for that update.
                        organizationMapInfo.address?.let { address -> viewState.showCode(address) }
                    } else {
                        // A Location is built from the place's coordinates so that Android's
                        // distanceTo can measure between the user and the place.
                        val placeLocation = Location("")
                        placeLocation.longitude = organizationMapInfo.coordinates.lon
                        placeLocation.latitude = organizationMapInfo.coordinates.lat
                        // distanceTo returns metres as a Float, which is widened to Double for the
                        // view.
                        val distance = it.distanceTo(placeLocation).toDouble()
                        viewState.setBalance(distance)
                    }
                }, {
                    // Errors are only logged, and the view keeps whatever it last showed.
                    Timber.tag("PlaceShortInfoPresenter").e(it)
                })
        }
    }

    fun openMenu(organizationInfo: OrganizationMapInfo) {
        // The duration event starts timing at this call, before the view is told to act on the
        // organization id.
        eventDurationTracker.startEvent(DurationEvent.PreorderToMenuEvent())
        viewState.showMessage(organizationInfo.id)
    }

    fun showPlace(organizationInfo: OrganizationMapInfo) {
        viewState.showWarning(organizationInfo.id)
    }

    fun showCheckInInfo(organizationInfo: OrganizationMapInfo) {
        // The organization is mapped to check-in info using the locale current at call time.
        viewState.showCheckInInfo(
            organizationInfo.toCheckInPlaceInfo(
                LocaleProvider.currentLocale()
            )
        )
    }

    fun openPlaceOnMap(organizationInfo: OrganizationMapInfo) {
        viewState.showSuccess(organizationInfo.id)
    }

    companion object
}
