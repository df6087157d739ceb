/*
 * Sends a user-entered cheque code to the activation use case and routes the returned action to
 * the view. The result can open the split order or check screen, or show one of three error forms.
 * The screen type passed to the constructor goes both into each ChequeCode request and into the
 * open-screen analytics event. After the first activation result, each new activation releases the
 * order scope and re-injects the dependencies.
 */
package com.redmadrobot.plazius.chequecode.presenter

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app_logic.order.ChequeCode
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.splitorder.SplitOrderView
import com.redmadrobot.plazius.checkin.action.ActivateChequeCodeAction
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase
import com.redmadrobot.plazius.checkin.action.PayOrder as PayOrderAction
import com.redmadrobot.plazius.checkin.action.ShowBlockingError as ShowBlockingErrorAction
import com.redmadrobot.plazius.checkin.action.ShowInfoError as ShowInfoErrorAction
import com.redmadrobot.plazius.checkin.action.ShowTimeoutError
import com.redmadrobot.plazius.checkin.action.SplitOrder
import javax.inject.Inject
import timber.log.Timber

/**
 * The screen value is also copied into every ChequeCode built by activateChequeCode.
 */
class InputChequeCodePresenter(val screen: Events.ChequeCodeScreenType) :
    BasePresenter<SplitOrderView>() {

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    @Inject
    lateinit var inputChequeCodeUseCase: InputChequeCodeUseCase

    @Inject
    lateinit var schedulers: ResourceProvider

    @Inject
    lateinit var analytics: AnalyticsTracker

    // Set once an activation result arrives; the next activation then gets a fresh component.
    private var needsReinjection: Boolean = false

    /**
     * The reinjection step must come before the subscription, because the use case field may be
     * replaced there. Loading is hidden in doFinally on both success and error. A stream error is
     * only logged under the InputChequeCodePresenter tag; the view gets no error state for it.
     */
    fun activateChequeCode(orderCode: String) {
        reinjectDependencies()
        safeSubscribe {
            inputChequeCodeUseCase
                .activateChequeCode(ChequeCode(chequeCode = orderCode, screen = screen), null)
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe(
                    { action -> processActivateChequeCodeAction(action) },
                    Timber.tag("InputChequeCodePresenter")::e
                )
        }
    }

    /**
     * A timeout retry resubmits the cheque code string stored in the params. The screen value
     * still comes from this presenter.
     */
    fun activateFromArgs(params: ChequeCodeErrorRetryParams) {
        activateChequeCode(params.chequeCode.chequeCode)
    }

    fun close() {
        viewState.close()
    }

    fun trackScreenOpened() {
        analytics.trackEvent(Events.chequeCodeOpenEvent(screen))
    }

    /**
     * Every branch, including each error action, sets the flag. The when is exhaustive over the
     * five action types, so a new ActivateChequeCodeAction subtype would need its own branch here.
     */
    private fun processActivateChequeCodeAction(action: ActivateChequeCodeAction) {
        needsReinjection = true
        return when (action) {
            is SplitOrder -> viewState.switchToSplitOrderScreen(action.splitOrderParams)

            is PayOrderAction -> viewState.switchToCheckScreen(action.checkParams)

            is ShowBlockingErrorAction -> viewState.showErrorDialog(action.message)

            is ShowInfoErrorAction -> viewState.showError(action.message)

            is ShowTimeoutError -> viewState.showErrorWithRetry(action.message, action.params)
        }
    }

    /**
     * Nothing here resets needsReinjection to false. Once set, it makes every later activation
     * build a new order component.
     */
    private fun reinjectDependencies() {
        if (needsReinjection) {
            with(ComponentRegistry.instance) {
                componentManager.releaseOrderScope()
                // Inside with, this refers to ComponentRegistry.instance, so the presenter is
                // named explicitly. Injecting after releaseOrderScope fills the lateinit fields
                // from the new component.
                componentManager.getOrderComponent().inject(this@InputChequeCodePresenter)
            }
        }
    }

    companion object
}
