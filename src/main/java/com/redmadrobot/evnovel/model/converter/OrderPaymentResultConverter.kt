/*
 * Turns a network payment result into the app model, checking required fields through getOrDie by
 * field name. Currency is converted once and shared by the tips list and the payment list. Each
 * wallet payment entry that throws XException.ConvertException is logged under TAG and dropped, so
 * a bad entry shortens its list without failing the whole result.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.network.NWOrderPaymentResult
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object OrderPaymentResultConverter {
    private const val TAG = "OrderPaymentResultConverter"

    fun fromNetwork(source: NWOrderPaymentResult): OrderPaymentResult {
        val reqCashSum = source.requiredCashPaymentSum
            .getOrDie("requiredCashPaymentSum").toInt()
        val nextRetryMs = source.nextRetryMs
            .getOrDie("nextRetryMs").toDouble()
        // Currency is converted before the two lists because every entry in them is built with it.
        val currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency"))
        val error = source.error
        val state = source.state
        // For example, three tips entries where the second throws give a list of the other two, in
        // their original order.
        val tipsResults = source.tipsResults
            .getOrDie("tipsResults")
            .mapNotNull {
                try {
                    WalletPaymentResultConverter.fromNetwork(it, currency)
                } catch (ex: XException.ConvertException) {
                    Timber.tag(TAG).e(ex)
                    null
                }
            }
        val paymentResults = source.paymentResults
            .getOrDie("paymentResults")
            .mapNotNull {
                try {
                    WalletPaymentResultConverter.fromNetwork(it, currency)
                } catch (ex: XException.ConvertException) {
                    Timber.tag(TAG).e(ex)
                    null
                }
            }
        return OrderPaymentResult(
            paymentResults = paymentResults,
            tipsResults = tipsResults,
            requiredCashPaymentSum = reqCashSum,
            currency = currency,
            nextRetryMs = nextRetryMs,
            error = error,
            state = state
        )
    }
}
