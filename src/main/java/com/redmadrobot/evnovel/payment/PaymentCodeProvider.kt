/*
 * Returns payment codes by forwarding each request unchanged to the injected PaymentCodeApi's
 * Single.
 */
package com.redmadrobot.evnovel.payment

import com.redmadrobot.evnovel.model.app.PaymentCode
import com.redmadrobot.evnovel.repository2.PaymentCodeApi

import io.reactivex.Single

class PaymentCodeProvider(private val rpkRepository: PaymentCodeApi) {

    fun getPaymentCode(): Single<PaymentCode> =
        rpkRepository.getPaymentCode()
}
