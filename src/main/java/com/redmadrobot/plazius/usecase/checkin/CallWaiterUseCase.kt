/*
 * Submits a call-waiter request for an order with an optional tip through the rating API, tagging
 * each call with a fresh random UUID as its request id.
 */
package com.redmadrobot.plazius.usecase.checkin

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.repository2.RatingApi
import io.reactivex.Completable
import java.util.UUID

class CallWaiterUseCase(private val waiterRepository: RatingApi) : BaseViewModel() {

    fun callWaiter(orderId: String, tip: String?): Completable {
        val requestId = UUID.randomUUID().toString()
        return waiterRepository.submitRating(orderId, requestId, tip)
    }
}
