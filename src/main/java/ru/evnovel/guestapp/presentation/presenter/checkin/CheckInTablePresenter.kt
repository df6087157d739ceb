/*
 * Drives the screen where a guest enters a table number, with optional switches to barcode or
 * cheque-code check-in. On first attach it logs a screen-open event and passes the view the
 * organization logo and which other check-in methods the organization supports. Each later action
 * reports an analytics event and then navigates through the view. Entering a table starts a
 * duration measurement and hands the table number on to the order-waiting screen. The buttons for
 * the other methods check support again and only log an error, without navigating, when the method
 * is unsupported.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.analytics.TableCheckInDurationEvent
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.presentation.view.checkin.CheckInTableView
import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData
import timber.log.Timber
import javax.inject.Inject

class CheckInTablePresenter(
    private val params: CheckInParams
) : BasePresenter<CheckInTableView>() {

    companion object {
        private const val TAG = "CheckInTablePresenter"
    }

    @Inject
    internal lateinit var eventDurationTracker: EventDurationTracker

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection through the device component runs in the constructor, so eventDurationTracker
        // and analytics are ready before onFirstViewAttach logs its event.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        logOpenEnterTableScreenEvent()
        // The two availability flags let the view decide which alternative buttons to show; the
        // click handlers below check the same organization methods again.
        viewState.initViews(
            CheckInTableData(
                organizationIconUrl = params.organization.logoImageUrl,
                isCheckInByChequeCodeAvailable = params.organization.isCheckInWithChequeCodeSupported(),
                isCheckInByRpkAvailable = params.organization.isCheckInWithRpkCodeSupported()
            )
        )
    }

    fun onTableEntered(tableNumber: String) {
        // Timing starts at table entry, before navigation; this presenter only starts the
        // TableCheckInWithoutOrderEvent and never ends it.
        eventDurationTracker.startEvent(
            TableCheckInDurationEvent.TableCheckInWithoutOrderEvent()
        )
        // The entered text is passed on as is, with no trimming or checks here, and tagged with
        // source TABLE; fromSplash and the organization go along to the next screen.
        val orderWaitingParams =
            OrderWaitingParams(
                tableNumber = TableNumber(tableNumber, TableNumberSource.TABLE),
                isFromSplash = params.fromSplash,
                organizationCheckInInfo = params.organization
            )
        // isTableCheckinEnabled is fixed to true in every event this presenter sends; only the
        // other flag depends on the organization.
        analytics.trackEvent(
            Events.checkInTableNumberEntered(
                id = params.organization.id,
                name = params.organization.name,
                isTableCheckinEnabled = true,
                isFastFoodEnabled = params.organization.isCheckInWithRpkCodeSupported()
            )
        )
        viewState.showOrderWaitingScreen(orderWaitingParams)
    }

    fun onRpkCheckInClicked() {
        analytics.trackEvent(
            Events.checkInFastFoodTapEvent(
                id = params.organization.id,
                name = params.organization.name,
                isTableCheckinEnabled = true,
                isFastFoodEnabled = params.organization.isCheckInWithRpkCodeSupported()
            )
        )
        // The event above is tracked before this check, so taps are counted even when the method
        // is unsupported; in that case nothing opens and the UnsupportedOperationException is only
        // logged, never thrown.
        if (params.organization.isCheckInWithRpkCodeSupported()) {
            viewState.showRpkCheckInScreen(params.organization)
        } else {
            Timber
                .tag(TAG)
                .e(
                    UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                    "Ошибка! Кнопка должна быть спрятана"
                )
        }
    }

    fun onChequeCodeCheckInClicked() {
        analytics.trackEvent(
            Events.checkInChequeCodeTapEvent(
                id = params.organization.id,
                name = params.organization.name,
                isTableCheckinEnabled = true,
                isPromocodeEnabled = params.organization.isCheckInWithChequeCodeSupported()
            )
        )
        // Same pattern as onRpkCheckInClicked, keyed on cheque-code support.
        if (params.organization.isCheckInWithChequeCodeSupported()) {
            viewState.showChequeCodeCheckInScreen(params.organization)
        } else {
            Timber
                .tag(TAG)
                .e(
                    UnsupportedOperationException("BUTTON MUST BE HIDDEN"),
                    "Ошибка! Кнопка должна быть спрятана"
                )
        }
    }

    private fun logOpenEnterTableScreenEvent() {
        analytics.trackEvent(
            Events.checkInEnterTableScreenOpenEvent(
                id = params.organization.id,
                name = params.organization.name,
                isTableCheckinEnabled = true,
                isFastFoodEnabled = params.organization.isCheckInWithRpkCodeSupported()
            )
        )
    }

}
