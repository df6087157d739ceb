/*
 * Contract over Google Pay: extracting a token string from a response, building Play services
 * Tasks that yield PaymentData for order or tips payments, and reporting a boolean state through a
 * callback. Two methods declare JSONException for Java callers.
 */
package ru.evnovel.guestapp.repository.payment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

import org.json.JSONException

interface GooglePayGateway {

    @Throws(JSONException::class)
    fun getTokenFromResponse(response: String): String

    fun getOrderPaymentTask(serializedOrderPayment: String, token: String): Task<PaymentData>

    fun getTipsPaymentTask(serializedTipsPayment: String, token: String): Task<PaymentData>

    @Throws(JSONException::class)
    fun getGooglePayState(result: (Boolean) -> Unit)
}
