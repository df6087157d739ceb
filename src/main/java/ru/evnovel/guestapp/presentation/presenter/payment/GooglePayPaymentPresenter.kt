/*
 * Runs the Google Pay payment screen. Each view callback (first attach, success, cancel, error,
 * invalid response, tips confirmation) starts one use case stream with applyIoToMain and
 * subscribeSafe. Every GooglePayPaymentAction emitted is routed to a single view command by
 * handleProcessPaymentAction. Order and tips payments each end in a token request to the view, and
 * a finished payment is packed with loyalty data and returned as the close result. The use case
 * and resource provider are injected from the order component at construction.
 */
package ru.evnovel.guestapp.presentation.presenter.payment

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.checkout.GPayPaymentParams
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData as OrderPaymentData
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider

import javax.inject.Inject

import ru.evnovel.guestapp.presentation.presenter.GooglePayPaymentView
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase

class GooglePayPaymentPresenter(
    val params: GPayPaymentParams
) : BasePresenter<GooglePayPaymentView>() {

    companion object {
        private const val TAG = "GooglePayPaymentPresenter"
    }

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var useCase: GooglePayPaymentUseCase

    init {
        // Fills both lateinit fields as soon as the presenter is constructed, so the order
        // component must already be available then, and useCase is ready before onFirstViewAttach
        // reads it.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // Starts the flow from the Google Pay data and check context held in params; any actions
        // it emits go to handleProcessPaymentAction.
        safeSubscribe {
            useCase.initGooglePayPayment(params.googlePayData, params.checkContext).applyIoToMain()
                .subscribeSafe(::handleProcessPaymentAction)
        }
    }

    fun onSuccessResponse(isForOrder: Boolean, data: PaymentData?) {
        safeSubscribe {
            useCase.processGooglePayResponse(isForOrder, data).applyIoToMain()
                .subscribeSafe(::handleProcessPaymentAction)
        }
    }

    fun onTipsConfirmed() {
        safeSubscribe {
            useCase.processGooglePayTips().applyIoToMain()
                .subscribeSafe(::handleProcessPaymentAction)
        }
    }

    fun onCancelResponse(isForOrder: Boolean) = onPaymentCancel(isForOrder)

    /**
     * Cancelling tips reuses the cancel path with isForOrder fixed to false.
     */
    fun onCancelTipsResponse() = onPaymentCancel(isForOrder = false)

    private fun onPaymentCancel(isForOrder: Boolean) {
        safeSubscribe {
            useCase.onPaymentCancel(isForOrder).applyIoToMain()
                .subscribeSafe(::handleProcessPaymentAction)
        }
    }

    fun onErrorResponse(isForOrder: Boolean, status: Status?) {
        safeSubscribe {
            useCase.onErrorResponse(isForOrder, status).applyIoToMain()
                .subscribeSafe(::handleProcessPaymentAction)
        }
    }

    fun onInvalidResponse(isForOrder: Boolean) {
        safeSubscribe {
            useCase.onInvalidResponse(isForOrder).applyIoToMain()
                .subscribeSafe(::handleProcessPaymentAction)
        }
    }

    /**
     * Maps each action to exactly one view command; the view's Google Pay outcomes come back
     * through the response methods above, which start new streams that feed actions back here.
     */
    private fun handleProcessPaymentAction(action: GooglePayPaymentAction) {
        when (action) {
            is GooglePayPaymentAction.ShowPaymentErrorAndClose -> {
                viewState.closeWithError(action.errorMessage)
            }

            is GooglePayPaymentAction.StartOrderPayment -> {
                viewState.requestTokenForOrderPayment(action.task)
            }

            is GooglePayPaymentAction.ShowTipsPaymentConfirmationDialog -> {
                viewState.showTipsConfirmationDialog(action.sumToPay)
            }

            is GooglePayPaymentAction.StartTipsPayment -> {
                viewState.requestTokenForTipsPayment(action.task)
            }

            // Matched by equality rather than with is, so CloseWithCancel is a single object with
            // no data.
            GooglePayPaymentAction.CloseWithCancel -> {
                viewState.closeWithCancel()
            }

            is GooglePayPaymentAction.ReturnPaymentResult -> {
                onGPayPaymentCompleted(action.paymentData, action.paymentResult, action.loyaltyResult)
            }
        }
    }

    private fun onGPayPaymentCompleted(
        paymentData: OrderPaymentData,
        paymentResult: OrderPaymentResult,
        loyaltyResult: LoyaltyResult
    ) {
        // Bonuses and marketing campaign results come from loyaltyResult and sit between the order
        // payment data and the payment result.
        val paymentResultData = PaymentResultData(
            paymentData,
            loyaltyResult.bonuses,
            loyaltyResult.marketingCampaignsResult,
            paymentResult
        )

        viewState.closeWithPaymentResult(paymentResultData)
    }

    /**
     * Both flow notifications only forward to the use case and send nothing to the view.
     */
    fun onGooglePayFlowFinished() {
        useCase.onGooglePayFlowFinished()
    }

    fun onGooglePayFlowStarted() {
        useCase.onGooglePayFlowStarted()
    }

}
