/*
 * Wraps the Google Pay Wallet client so the app can check whether Google Pay can be used and can
 * build payment-sheet tasks for order and tip amounts, with every request JSON supplied by
 * GooglePayConverter. getGooglePayState turns the asynchronous isReadyToPay task into one Boolean
 * callback. Completion and cancellation are routed through two private handlers that report
 * problems to crashReporter. The order and tips methods share getPaymentDataRequest, and all calls
 * use one lazily built PaymentsClient.
 */
package ru.evnovel.guestapp.business_logic.payment

import android.content.Context

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.redmadrobot.evnovel.model.analytics.CrashReporter

import org.json.JSONException

import ru.evnovel.guestapp.model.converter.google_pay.GooglePayConverter
import ru.evnovel.guestapp.repository.payment.GooglePayGateway

class GooglePayGatewayImpl(
    private val context: Context,
    private val crashReporter: CrashReporter
) : GooglePayGateway {
    /**
     * Built on first use and reused by every later call.
     */
    private val paymentsClient: PaymentsClient by lazy {
        Wallet.getPaymentsClient(
            context,
            Wallet.WalletOptions.Builder()
                .setEnvironment(1)
                .build()
        )
    }


    /**
     * If building the request throws, no listener is attached and onComplete is never called.
     */
    @Throws(JSONException::class)
    override fun getGooglePayState(onComplete: (Boolean) -> Unit) {
        val request = IsReadyToPayRequest.fromJson(GooglePayConverter.getReadyToPayRequestJson())
        val task = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener(object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                onGetPayStateTaskCompleted(task, onComplete)
            }
        })
        task.addOnCanceledListener(object : OnCanceledListener {
            override fun onCanceled() {
                onGetPayStateTaskCanceled(onComplete)
            }
        })
    }

    private fun onGetPayStateTaskCompleted(task: Task<Boolean>, callback: (Boolean) -> Unit) {
        // A cancelled task also reaches the complete listener, so returning here lets
        // onGetPayStateTaskCanceled answer alone and the callback runs once.
        if (task.isCanceled) return
        var available = false
        try {
            // An ApiException failure is logged and reported, and a null result also counts as
            // unavailable, so both cases answer false.
            available = task.getResult(ApiException::class.java) ?: false
        } catch (exception: ApiException) {
            crashReporter.logMessage("GPay failed with Exception")
            crashReporter.recordException(exception)
        }
        return callback.invoke(available)
    }

    /**
     * Cancellation is reported as an exception and answered with false, so callers treat it like
     * unavailability.
     */
    private fun onGetPayStateTaskCanceled(callback: (Boolean) -> Unit) {
        crashReporter.logMessage("GPay payment canceled")
        crashReporter.recordException(IllegalStateException("GPay payment canceled"))
        return callback.invoke(false)
    }

    @Throws(JSONException::class)
    override fun getTokenFromResponse(responseData: String): String {
        return GooglePayConverter.getTokenFromResponseJson(responseData)
    }

    /**
     * Listeners are left to the caller, which observes the returned task itself.
     */
    override fun getOrderPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        return getPaymentDataRequest(GooglePayConverter.getOrderTokenRequestJson(price, currencyName))
    }

    override fun getTipsPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        return getPaymentDataRequest(GooglePayConverter.getTipsTokenRequestJson(price, currencyName))
    }

    private fun getPaymentDataRequest(paymentDataRequestJson: String): Task<PaymentData> {
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson)
        return paymentsClient.loadPaymentData(request)
    }

}
