/*
 * Maps card-binding results between the app model and the network model in both directions. Nested
 * auth data is converted through AuthDataConverter, and a ConvertException there is logged and
 * leaves authData null instead of failing the whole result. Going from the network model,
 * nextRetryMs and paymentState are required, while error passes through as it is.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.network.NWPaymentCardBindResult
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object PaymentCardBindResultConverter {

    fun toNetwork(source: PaymentCardBindResult) = NWPaymentCardBindResult(
        authData = source.authData?.let {
            try {
                AuthDataConverter.toNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
        error = source.error,
        nextRetryMs = source.nextRetryMs,
        paymentState = source.paymentState,
    )

    fun fromNetwork(source: NWPaymentCardBindResult) = PaymentCardBindResult(
        authData = source.authData?.let {
            try {
                AuthDataConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
        error = source.error,
        nextRetryMs = source.nextRetryMs.getOrDie("nextRetryMs").toInt(),
        paymentState = source.paymentState.getOrDie("paymentState"),
    )

}
