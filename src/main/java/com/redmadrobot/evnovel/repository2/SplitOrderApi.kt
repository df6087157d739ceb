/*
 * Split order operations, mostly keyed by order code. They fetch a split order by id and code or
 * by code alone, and fetch the split users for a list of user ids. They also create, update,
 * delete and leave a split order, and create an invite link.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.app.split_order.SplitUserInfo
import io.reactivex.Completable
import io.reactivex.Single

interface SplitOrderApi {

    fun fetchSplitOrder(orderId: Long, orderCode: String): Single<SplitOrder>

    fun fetchSplitOrderByCode(orderCode: String): Single<SplitOrder>

    fun fetchSplitUsers(orderCode: String, userIds: List<String>): Single<List<SplitUserInfo>>

    fun isSplitOrderActive(orderId: Long): Boolean

    fun createSplitOrder(orderCode: String): Single<SplitOrder>

    /**
     * This is synchronous and nullable, unlike createInviteLink, which returns a Single.
     */
    fun getInviteLink(): ShareLink.SplitOrderInviteLink?

    fun createInviteLink(orderCode: String): Single<ShareLink.SplitOrderInviteLink>

    fun updateSplitOrder(splitOrderId: Long, orderCode: String): Single<SplitOrder>

    fun deleteSplitOrder(orderCode: String): Completable

    fun leaveSplitOrder(orderCode: String): Completable
}
