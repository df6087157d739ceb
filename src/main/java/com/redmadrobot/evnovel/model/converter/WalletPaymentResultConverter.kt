/*
 * Converts a payment result one way, from the network model. The caller supplies currency, which
 * is copied onto the result unchanged. The error field passes through without a presence check,
 * while code, sum and state go through getOrDie.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.WalletPaymentResult
import com.redmadrobot.evnovel.model.network.NWWalletPaymentResult

object WalletPaymentResultConverter {
    fun fromNetwork(source: NWWalletPaymentResult, currency: CurrencyInfo): WalletPaymentResult {
        return source.run {
            WalletPaymentResult(
                code = code.getOrDie("code"),
                sum = sum.getOrDie("sum").toInt(),
                currency = currency,
                state = state.getOrDie("state"),
                error = error
            )
        }
    }
}
