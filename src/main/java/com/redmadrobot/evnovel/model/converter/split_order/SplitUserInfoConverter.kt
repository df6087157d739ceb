/*
 * Converts a split participant and marks whether that participant is the viewing user.
 */
package com.redmadrobot.evnovel.model.converter.split_order

import com.redmadrobot.evnovel.model.app.split_order.SplitUserInfo
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.split_order.NWSplitUserInfo

object SplitUserInfoConverter {

    /**
     * isCurrentUser compares the checked id with currentUserId by string equality; for example,
     * ids "42" and "42" give true. name and imageUrl may be null, but phone is required.
     */
    fun fromNetwork(source: NWSplitUserInfo, currentUserId: String): SplitUserInfo {
        val id = source.id.getOrDie("id")
        return SplitUserInfo(
            id = id,
            name = source.name,
            phone = source.phone.getOrDie("phone"),
            imageUrl = source.imageUrl,
            isCurrentUser = id == currentUserId
        )
    }

}
