/*
 * Decides what the main check-in screen shows from the user's active visits, loaded on first
 * attach and again through refreshActiveVisit. The use case answers with an Either: a Left
 * VisitAction becomes an error, a message, a reset or nothing, and a Right ViewCommand switches to
 * check-in info or split order, does nothing, or starts payment. Payment first loads the table
 * order's elements and then opens the check screen; a failure there is sorted by processError into
 * shown, logged or reported outcomes. Tab taps only send analytics events.
 */
package com.redmadrobot.evnovel.presentation.presenters.main

import android.Manifest
import arrow.core.Either
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase
import com.redmadrobot.evnovel.activevisit.Default as DefaultAction
import com.redmadrobot.evnovel.activevisit.Empty
import com.redmadrobot.evnovel.activevisit.RunPayment
import com.redmadrobot.evnovel.activevisit.ShowError
import com.redmadrobot.evnovel.activevisit.ShowErrorAction
import com.redmadrobot.evnovel.activevisit.ShowErrorWithRetry
import com.redmadrobot.evnovel.activevisit.SwitchToCheckInScreen
import com.redmadrobot.evnovel.activevisit.SwitchToSplitOrderScreen
import com.redmadrobot.evnovel.activevisit.VisitAction
import com.redmadrobot.evnovel.activevisit.ViewCommand
import com.redmadrobot.evnovel.checkout2.OrderElementsSource
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.isConnectionError
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.views.checkin.CheckInView
import javax.inject.Inject
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import ru.evnovel.meyramgroup.R

class MainPresenter : BasePresenter<CheckInView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var activeVisitsUseCase: ActiveVisitsUseCase
    @Inject
    lateinit var orderPaymentUseCase: OrderElementsSource
    @Inject
    lateinit var permissionsManager: LocationPermissions
    @Inject
    lateinit var resourceManager: ResourceProvider
    @Inject
    lateinit var crashReporter: CrashReporter

    companion object;

    init {
        // Runs at construction, so every lateinit field is set before onFirstViewAttach can reach
        // it.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        checkActiveVisit()
    }

    fun onChequeCodeTabTap() {
        trackChequeCodeTabTap()
    }

    fun onFeedTabTap() {
        trackFeedTabTap()
    }

    fun refreshActiveVisit() = checkActiveVisit()

    private fun checkActiveVisit() {
        safeSubscribe {
            activeVisitsUseCase.loadActiveVisits()
                .applyIoToMain()
                .subscribe(::handleCheckActiveVisitResult)
        }
    }

    /**
     * Left carries a VisitAction and Right a ViewCommand; each side goes to its own when.
     */
    private fun handleCheckActiveVisitResult(result: Either<VisitAction, ViewCommand>) =
        when (result) {
            is Either.Left -> {
                showActiveVisitError(result.a)
            }
            is Either.Right -> {
                showActiveVisitState(result.b)
            }
        }

    /**
     * This when is the function's value and has no else, so these four branches must cover every
     * VisitAction subtype, and a new subtype stops compilation here. ShowErrorWithRetry goes to
     * showMessage, not showError, and ShowErrorAction does nothing.
     */
    private fun showActiveVisitError(action: VisitAction) =
        when (action) {
            is ShowError -> viewState.showError(action.message)
            is ShowErrorWithRetry -> viewState.showMessage(action.message)
            is Empty -> viewState.reset()
            is ShowErrorAction -> Unit
        }

    /**
     * The same exhaustiveness rule holds for ViewCommand; only RunPayment starts more work, while
     * the check-in and split-order commands hand their data straight to the view.
     */
    private fun showActiveVisitState(command: ViewCommand) =
        when (command) {
            is SwitchToCheckInScreen -> viewState.showCheckInInfo(
                command.organizationInfo,
                command.tableNumber,
                command.activeVisit
            )
            is SwitchToSplitOrderScreen -> viewState.showSplitOrder(command.params)
            is RunPayment -> loadTableOrder(command.orderId)
            is DefaultAction -> Unit
        }

    private fun loadTableOrder(orderId: String) {
        safeSubscribe {
            orderPaymentUseCase.loadOrderElements(Table(orderId))
                .subscribe({
                    // The check screen is told it comes from check-in and should open main
                    // afterwards, as a regular table order; the organization id comes from the
                    // loaded payment data, and checkInData repeats the Table(orderId) used for the
                    // load.
                    viewState.showCheckScreen(
                        CheckParams(
                            isFromCheckIn = true,
                            shouldOpenMainAfter = true,
                            orderType = OrderType.REGULAR,
                            checkInType = CheckInType.TABLE,
                            organizationId = it.paymentData.organization.id,
                            checkInData = Table(orderId),
                            orderElements = it
                        )
                    )
                }, {
                    Timber.tag("MainPresenter").e(it)
                    showError(it)
                })
        }
    }

    /**
     * processError takes one callback per case it tells apart; retry is empty here, so nothing is
     * requested again.
     */
    private fun showError(e: Throwable) {
        processError(e,
            doOnXError = {
                if (isConnectionError(it)) {
                    // Connection errors show the message that getErrorMessage builds.
                    viewState.showError(getErrorMessage(it, resourceManager, crashReporter, "MainPresenter"))
                } else {
                    // Among other X errors, only InvalidOrderStateException is handled: its
                    // message is logged at debug and recorded with the crash reporter inside an
                    // IllegalStateException, with nothing shown to the user, and the rest are
                    // ignored.
                    when (it) {
                        is XException.OrderException.InvalidOrderStateException -> {
                            val errorMessage = getErrorMessage(it, resourceManager, crashReporter, "MainPresenter")
                            Timber.tag("MainPresenter").d(errorMessage)
                            crashReporter.recordException(IllegalStateException(errorMessage))
                        }
                        else -> Unit
                    }
                }
            },
            offlineAction = {
                viewState.showMessage(resourceManager.getString(R.string.error_server_no_connection_text))
            },
            retry = {},
            doOnError = { Timber.tag("MainPresenter").e(it) }
        )
    }

    private fun trackChequeCodeTabTap() {
        analytics.trackEvent(Events.CHEQUE_CODE_TAB_TAP_EVENT)
    }

    private fun trackFeedTabTap() {
        // Read at tap time, so the event reflects whether coarse location access is granted when
        // the tab is opened.
        val hasPermission = hasLocationPermission()
        analytics.trackEvent(Events.feedTabTap(hasPermission))
    }

    private fun hasLocationPermission() = permissionsManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
}
