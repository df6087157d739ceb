/*
 * Sends a cheque code for activation and turns the resulting action into a screen change or an
 * error display. activateChequeCode is the entry point. It first re-injects dependencies if an
 * earlier attempt produced an action, then subscribes to the use case, showing loading for the
 * whole request and logging stream failures under TAG. processActivateChequeCodeAction dispatches
 * each emitted action by type and sets the activated flag that resetDependencies reads. Retries
 * after a timeout error go through the same path via activateFromParams.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app_logic.order.ChequeCode
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.plazius.presentation.order.view.OrderView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeData
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import com.redmadrobot.plazius.checkin.action.ActivateChequeCodeAction
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase
import com.redmadrobot.plazius.checkin.action.PayOrder as PayOrderAction
import com.redmadrobot.plazius.checkin.action.ShowBlockingError as ShowBlockingErrorAction
import com.redmadrobot.plazius.checkin.action.ShowInfoError as ShowInfoErrorAction
import com.redmadrobot.plazius.checkin.action.ShowTimeoutError
import com.redmadrobot.plazius.checkin.action.SplitOrder
import timber.log.Timber
import javax.inject.Inject

class ChequeCodePresenter(val params: CheckInChequeCodeParams) :
        BasePresenter<OrderView>() {

    companion object {
        private const val TAG = "CheckInChequeCodePresenter"
    }

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    @Inject
    internal lateinit var inputChequeCodeUseCase: InputChequeCodeUseCase

    @Inject
    internal lateinit var router: ResourceProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Set when any action arrives, error actions included, and never cleared, so every later
     * activation re-creates the order scope.
     */
    private var activated: Boolean = false

    override fun onFirstViewAttach() {
        logScreenOpened()
        viewState.initViews(
                CheckInChequeCodeData(
                        iconRes = params.navigationType.iconRes,
                        organizationIconUrl = params.organization.logoImageUrl))
    }

    fun activateChequeCode(orderCode: String) {
        // Runs before the subscription so that this attempt uses the use case from the refreshed
        // component.
        resetDependencies()

        safeSubscribe {
            inputChequeCodeUseCase.activateChequeCode(ChequeCode(orderCode, params.screen),
                    source = params.organization.id)
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe(FunctionConsumer {
                        // Errors raised by the stream go to the Timber consumer and are only
                        // logged; the errors the user sees arrive here as actions.
                        processActivateChequeCodeAction(it)
                    }, FunctionConsumer<Throwable>(Timber.tag(TAG)::e))
        }
    }

    /**
     * Replays the code carried by the retry parameters, but the screen type still comes from this
     * presenter's own params.
     */
    fun activateFromParams(params: ChequeCodeErrorRetryParams){
        activateChequeCode(params.chequeCode.chequeCode)
    }

    fun close() {
        viewState.close()
    }

    fun logScreenOpened() {
        analytics.trackEvent(Events.chequeCodeOpenEvent(screen = params.screen))
    }

    private fun processActivateChequeCodeAction(action: ActivateChequeCodeAction) {
        activated = true
        // An action that matches none of these branches changes nothing on screen, though
        // activated is already set.
        when (action) {
            is SplitOrder -> {
                viewState.switchToSplitOrderScreen(action.splitOrderParams)
            }
            is PayOrderAction -> {
                viewState.switchToCheckScreen(action.checkParams)
            }
            is ShowBlockingErrorAction -> {
                viewState.showErrorDialog(action.message)
            }
            is ShowInfoErrorAction -> {
                viewState.showError(action.message)
            }
            is ShowTimeoutError -> {
                viewState.showTimeoutErrorWithRetry(action.message, action.params)
            }
        }
    }

    // After a code has been activated, the component is recreated before the next attempt
    private fun resetDependencies() {
        if (activated) {
            // The scope is released before the component is requested again, and the presenter is
            // then re-injected from that component.
            ComponentRegistry.instance.componentManager.releaseOrderScope()
            ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
        }
    }
}
