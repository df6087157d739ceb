/*
 * Both public methods go through one private method and differ only in the flag they pass. That
 * method sends the order id and the flag unchanged to OrderApi.setOrderNotificationsEnabled and
 * returns its Completable.
 */
package ru.evnovel.guestapp.usecase.pre_cheque

import com.redmadrobot.evnovel.repository2.OrderApi

import io.reactivex.Completable

class PreChequeUseCase(
    private val orderUpdatingRepository: OrderApi
){

    fun createPreCheque(orderId: String): Completable {
        return createPreCheque(orderId, force = false)
    }

    fun forceCreatePreCheque(orderId: String): Completable {
        return createPreCheque(orderId, force = true)
    }

    private fun createPreCheque(orderId: String, force: Boolean): Completable {
        return orderUpdatingRepository.setOrderNotificationsEnabled(orderId, force)
    }
}
