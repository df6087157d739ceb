/*
 * Fetches a PaymentCode as an Rx Single.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.PaymentCode
import io.reactivex.Single

interface PaymentCodeApi {
    fun getPaymentCode(): Single<PaymentCode>
}
