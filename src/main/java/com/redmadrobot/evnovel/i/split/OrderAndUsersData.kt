/*
 * Pairs a split order with a list of user info; unlike its neighbours it is not Serializable.
 */
package com.redmadrobot.evnovel.i.split

import com.redmadrobot.evnovel.model.app.split_order.SplitOrder
import com.redmadrobot.evnovel.model.app.split_order.SplitUserInfo

data class OrderAndUsersData(
    val order: SplitOrder,
    val users: List<SplitUserInfo>
)
