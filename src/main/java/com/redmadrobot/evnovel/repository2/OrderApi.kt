/*
 * Fetches order info by id, and switches that order's notifications on or off as a Completable.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.OrderInfo
import io.reactivex.Completable
import io.reactivex.Single

interface OrderApi {
    fun getOrderInfo(orderId: String): Single<OrderInfo>

    fun setOrderNotificationsEnabled(orderId: String, enabled: Boolean): Completable
}
