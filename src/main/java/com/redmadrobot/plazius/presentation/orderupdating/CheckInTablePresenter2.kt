/*
 * Drives the table check-in screen for one organization taken from CheckInParams. On first attach
 * it records a screen-open analytics event and shows the organization logo along with the state of
 * the extra check-in button. Entering a table number starts a check-in duration measurement,
 * records analytics and hands OrderWaitingParams to the view for the next step. The fast-food and
 * cheque-code taps open their flows only when the organization supports them. Both trackers are
 * injected from the device component in init, before any of these calls.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.evnovel.checkin2.AdditionalButtonState
import com.redmadrobot.evnovel.checkin2.CheckInTableData2
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.plazius.presentation.order.view.CheckInActionsView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import javax.inject.Inject
import timber.log.Timber

class CheckInTablePresenter2(private val params: CheckInParams) :
    BasePresenter<CheckInActionsView>() {

    companion object {
        private const val LOG_TAG = "CheckInTablePresenter"
    }

    @Inject
    lateinit var eventDurationTracker: EventDurationTracker

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager
            .getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        logTableScreenOpen()
        val viewData = CheckInTableData2(
            params.organization.logoImageUrl,
            resolveCheckInType()
        )
        viewState.showOrderItem(viewData)
    }

    /**
     * Rpk is checked before cheque code, so an organization that supports both gets Rpk; one that
     * supports neither gets Gone.
     */
    private fun resolveCheckInType(): AdditionalButtonState =
        when {
            params.organization.isCheckInWithRpkCodeSupported() -> AdditionalButtonState.Rpk
            params.organization.isCheckInWithChequeCodeSupported() -> AdditionalButtonState.ChequeCode
            else -> AdditionalButtonState.Gone
        }

    /**
     * The duration event starts before navigation. The entered string is wrapped as a TableNumber
     * marked with source TABLE, and fromSplash and the organization are passed through unchanged.
     */
    fun checkInTable(tableNumber: String) {
        eventDurationTracker.startEvent(TableCheckInDurationEvent.TableCheckInWithoutOrderEvent())
        val orderWaitingParams = OrderWaitingParams(
            TableNumber(tableNumber, TableNumberSource.TABLE),
            params.fromSplash,
            params.organization
        )

        analytics.trackEvent(
            Events.checkInTableNumberEntered(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithRpkCodeSupported()
            )
        )
        viewState.showOrderAction(orderWaitingParams)
    }

    /**
     * Opens the RPK check-in only under the same condition that makes resolveCheckInType choose
     * Rpk. Otherwise nothing is shown and an UnsupportedOperationException is logged under
     * LOG_TAG, because the button is expected to be hidden.
     */
    fun onFastFoodTap() {
        analytics.trackEvent(
            Events.checkInFastFoodTapEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithRpkCodeSupported()
            )
        )
        if (params.organization.isCheckInWithRpkCodeSupported()) viewState.showCheckIn(
            params.organization
        ) else {
            Timber
                .tag(LOG_TAG)
                .e(UnsupportedOperationException("BUTTON MUST BE HIDDEN"), "Ошибка! Кнопка должна быть спрятана")
        }
    }

    /**
     * Follows the same pattern as onFastFoodTap, but is gated on cheque-code support and opens the
     * check-in details screen instead.
     */
    fun onChequeCodeTap() {
        analytics.trackEvent(
            Events.checkInChequeCodeTapEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithChequeCodeSupported()
            )
        )
        if (params.organization.isCheckInWithChequeCodeSupported()) viewState.showCheckInDetails(
            params.organization
        ) else {
            Timber
                .tag(LOG_TAG)
                .e(UnsupportedOperationException("BUTTON MUST BE HIDDEN"), "Ошибка! Кнопка должна быть спрятана")
        }
    }

    /**
     * Called once from onFirstViewAttach; the event carries the organization id and name, true,
     * and the RPK support flag.
     */
    private fun logTableScreenOpen() {
        analytics.trackEvent(
            Events.checkInEnterTableScreenOpenEvent(
                params.organization.id,
                params.organization.name,
                true,
                params.organization.isCheckInWithRpkCodeSupported()
            )
        )
    }
}
