/*
 * Picks which check-in screen to show when the view first attaches, hands it to the view, and logs
 * a close event on request. Dependencies are injected in init, so analytics is set before
 * onFirstViewAttach or logCloseEvent can run. When forceCheckInType is set, the requested type
 * decides the screen. Otherwise the organization's supported methods are tried in the order table,
 * RPK, cheque code, and cheque code is the fallback.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.plazius.presentation.order.view.PaymentDataView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.evnovel.checkin2.CheckInScreen2 as CheckInScreen
import javax.inject.Inject

class CheckInPresenter(private val params: CheckInParams) : BasePresenter<PaymentDataView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        val screen =
                if (params.forceCheckInType) {
                    when (params.checkInType) {
                        CheckInType.TABLE -> CheckInScreen.ParamsScreen(params)
                        CheckInType.RPK -> CheckInScreen.RpkScreen(CheckInRpkParams(params.organization, CheckInRpkParams.RpkNavigationType.NONE))
                        else -> CheckInScreen.ChequeCodeScreen(CheckInChequeCodeParams(params.organization, CheckInChequeCodeParams.ChequeCodeNavigationType.NONE, Events.ChequeCodeScreenType.CheckInScreen))
                    }
                } else {
                    // The order of these checks sets the priority, so an organization that
                    // supports both table and RPK check-in gets the table screen.
                    if (params.organization.isCheckInTableSupported()) {
                        CheckInScreen.ParamsScreen(params)
                    } else if (params.organization.isCheckInWithRpkCodeSupported()) {
                        CheckInScreen.RpkScreen(CheckInRpkParams(params.organization, CheckInRpkParams.RpkNavigationType.NONE))
                    } else {
                        CheckInScreen.ChequeCodeScreen(CheckInChequeCodeParams(params.organization, CheckInChequeCodeParams.ChequeCodeNavigationType.NONE, Events.ChequeCodeScreenType.CheckInScreen))
                    }
                }


        // One screen object is chosen and handed to the view once, on the first attach only.
        viewState.showPaymentItem(screen)
    }

    fun logCloseEvent() {
        analytics.trackEvent(Events.checkInCloseEnterTableScreen(params.organization.id))
    }
}
