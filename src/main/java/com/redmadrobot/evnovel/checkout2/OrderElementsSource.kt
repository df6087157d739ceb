/*
 * Fetches order elements for given check-in data through OrderPaymentApi as an RxJava Single.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.repository2.OrderPaymentApi

class OrderElementsSource(private val orderRepository: OrderPaymentApi) {
    /**
     * Returns the repository's Single unchanged, so its errors and scheduling come from
     * getCheckInElements.
     */
    fun loadOrderElements(checkInData: CheckInData): io.reactivex.Single<OrderElements> {
        return orderRepository.getCheckInElements(checkInData)
    }
}
