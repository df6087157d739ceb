/*
 * Converts a network card-binding result into the app model; PaymentCardRepository.bindCard
 * applies it to the server answer after the delayed request.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.converter.PaymentCardBindResultConverter
import com.redmadrobot.evnovel.model.network.NWPaymentCardBindResult

internal object PaymentCardBindResultMapper {
    fun map(result: NWPaymentCardBindResult): PaymentCardBindResult {
        return PaymentCardBindResultConverter.fromNetwork(result)
    }
}
