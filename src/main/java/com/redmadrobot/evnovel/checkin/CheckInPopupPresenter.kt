/*
 * Drives a check-in popup over a list of nearby places by binding CheckInState values to the view.
 * On first attach it binds an idle state, and each later call binds a state carrying an
 * organization and its check-in parameters. showCheckIn and showOrganizationInfo record the
 * selected organization, and the table, RPK and cheque-code methods reuse that record.
 * Dependencies are injected from the order component at construction, and destroying the presenter
 * sends a close event to analytics.
 */
package com.redmadrobot.evnovel.checkin

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.plazius.checkin.state.CheckInState
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.root.SelectionView
import com.redmadrobot.plazius.session.FeatureToggles
import javax.inject.Inject

class CheckInPopupPresenter(
    val nearbyPlaces: List<OrganizationCheckInInfo>
) : BasePresenter<SelectionView>() {

    @Inject lateinit var router: FeatureToggles
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Set only by showCheckIn and showOrganizationInfo. While it is null, showTableCheckIn,
     * showRpkCheckIn and showChequeCode bind nothing.
     */
    private var selectedOrganization: OrganizationCheckInInfo? = null

    init {
        // Injecting in init fills router and analytics before any lifecycle callback, so onDestroy
        // can read analytics without an uninitialized lateinit error.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.bind(CheckInState.Idle())
    }

    fun showCheckIn(organization: OrganizationCheckInInfo) {
        selectedOrganization = organization
        // Picks the first screen from the main check-in type: RPK and cheque code get navigation
        // type NONE here, while the follow-up methods below use BACK. Any other type binds nothing
        // but still stores the selection.
        when (organization.mainCheckInType) {
            CheckInType.TABLE -> viewState.bind(CheckInState.QrCheckInParams(CheckInParams(organization, CheckInType.TABLE)))
            CheckInType.RPK -> viewState.bind(CheckInState.OrderParamsLoaded(CheckInRpkParams(organization, CheckInRpkParams.RpkNavigationType.NONE)))
            CheckInType.CHEQUE_CODE -> viewState.bind(CheckInState.CartParamsLoaded(
                CheckInChequeCodeParams(
                    organization,
                    CheckInChequeCodeParams.ChequeCodeNavigationType.NONE,
                    Events.ChequeCodeScreenType.CheckInPopup
                )
            ))
            else -> {
            }
        }
    }

    fun showOrganizationInfo(organization: OrganizationCheckInInfo) {
        selectedOrganization = organization
        viewState.bind(CheckInState.OrganizationLoaded(organization))
    }

    fun showTableCheckIn() {
        selectedOrganization?.let {organization ->
            viewState.bind(CheckInState.QrCheckInParams(CheckInParams(organization, CheckInType.TABLE)))
        }
    }

    fun showRpkCheckIn() {
        selectedOrganization?.let { organization ->
            viewState.bind(
                CheckInState.OrderParamsLoaded(CheckInRpkParams(
                    organization,
                    CheckInRpkParams.RpkNavigationType.BACK
                ))
            )
        }
    }

    fun showChequeCode() {
        selectedOrganization?.let { organization ->
            viewState.bind(
                CheckInState.CartParamsLoaded(CheckInChequeCodeParams(
                    organization,
                    CheckInChequeCodeParams.ChequeCodeNavigationType.BACK,
                    Events.ChequeCodeScreenType.CheckInPopup
                ))
            )
        }
    }

    fun closePopup() {
        // Only forwards to the view's load call; the selection and the bound state are left as
        // they are.
        viewState.load()
    }

    override fun onDestroy() {
        // Reports the last entry of nearbyPlaces, not the selected organization; last() throws
        // NoSuchElementException when the list is empty.
        analytics.trackEvent(Events.popupCheckInCloseTap(nearbyPlaces.last().id, nearbyPlaces.last().name))
        super.onDestroy()
    }
}
