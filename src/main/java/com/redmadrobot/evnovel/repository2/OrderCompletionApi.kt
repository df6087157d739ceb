/*
 * Completes an order by token, where the promo code and external payment flag default to null.
 */
package com.redmadrobot.evnovel.repository2

import io.reactivex.Completable

interface OrderCompletionApi {
    fun completeOrder(token: String, promoCode: String? = null, externalPayment: Boolean? = null): Completable
}
