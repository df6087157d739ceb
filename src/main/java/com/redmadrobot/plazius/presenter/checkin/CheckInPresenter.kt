/*
 * Drives a check-in popup for nearby places: the first entry is shown as the current place and the
 * rest as a list. Dependencies are injected on construction. After the first view attach, each tap
 * logs an event and routes the place either to the preorder path or, through a feature toggle, to
 * reject or confirm.
 */
package com.redmadrobot.plazius.presenter.checkin

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.checkin.CheckInListView
import com.redmadrobot.plazius.session.FeatureToggles
import javax.inject.Inject

@InjectViewState
class CheckInPresenter(
    private val nearbyPlaces: List<OrganizationCheckInInfo>
) : BasePresenter<CheckInListView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var eventDurationTracker: EventDurationTracker

    @Inject
    internal lateinit var appConfigManager: FeatureToggles

    init {
        // Injection runs here so the lateinit fields are set before any view callback reads them.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // first() throws on an empty list, so nearbyPlaces must hold at least one place.
        with(nearbyPlaces.first()) {
            // The flag is true only when other places exist: size 3 gives signum(2) = 1, and size
            // 1 gives signum(0) = 0.
            analytics.trackEvent(Events.popupCheckInOpen(id, name, Integer.signum(nearbyPlaces.size - 1) > 0))
        }
        viewState.showCheckIn(nearbyPlaces.first())
        viewState.showCheckInList(nearbyPlaces.drop(1))
    }

    fun onAcceptTap() {
        with(nearbyPlaces.first()) {
            analytics.trackEvent(Events.popupCheckInCurrentOrganizationAcceptTap(id, name))
            if (onlySupportsPreorder()) openPreorderMenu(this) else openOrganizationScreen(this)
        }

    }

    fun onPlaceSelected(place: OrganizationCheckInInfo) {
        with(place) {
            analytics.trackEvent(Events.popupCheckInOrganizationFromListTap(id, name))
            if (onlySupportsPreorder()) openPreorderMenu(this) else openOrganizationScreen(this)
        }
    }

    private fun openOrganizationScreen(checkInInfo: OrganizationCheckInInfo) {
        if (appConfigManager.isOrganizationServicesPopUpEnabled()) {
            viewState.rejectCheckIn(checkInInfo)
        } else {
            viewState.confirmCheckIn(checkInInfo)
        }
    }

    private fun openPreorderMenu(checkInInfo: OrganizationCheckInInfo) {
        // The timer starts before the view cancels the check-in, so its measurement begins before
        // the view reacts.
        eventDurationTracker.startEvent(DurationEvent.PreorderToMenuEvent())
        viewState.cancelCheckIn(checkInInfo)
    }
}
