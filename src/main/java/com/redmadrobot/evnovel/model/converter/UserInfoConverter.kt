/*
 * Maps UserInfo to and from its network form and builds edited copies of it. fromNetwork and
 * toNetwork pass the same ten fields in the same order.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import com.redmadrobot.evnovel.model.network.NWUserInfo
import org.joda.time.DateTime

object UserInfoConverter {

    /**
     * Only phone, sex and shouldReceivePromoActionsInfo are required; the other fields stay
     * nullable and are passed through.
     */
    fun fromNetwork(source: NWUserInfo): UserInfo =
        UserInfo(
            source.phone.getOrDie("phone"),
            source.name,
            source.middleName,
            source.lastName,
            source.nickName,
            source.birthday,
            source.email,
            source.sex.getOrDie("sex"),
            source.shouldReceivePromoActionsInfo.getOrDie("shouldReceivePromoActionsInfo"),
            source.imageUrl
        )

    fun toNetwork(source: UserInfo): NWUserInfo =
        NWUserInfo(
            source.phone,
            source.name,
            source.middleName,
            source.lastName,
            source.nickName,
            source.birthday,
            source.email,
            source.sex,
            source.shouldReceivePromoActionsInfo,
            source.imageUrl
        )

    /**
     * Returns a new UserInfo in which each non-null argument replaces its field and a null
     * argument keeps the old value, so this cannot clear a field. The birthday DateTime is wrapped
     * in EvnovelDate. Phone, middleName, nickName, imageUrl and the promo flag are always copied
     * unchanged. For example, name "Ann" with every other argument null changes only the name.
     */
    fun editUserInfo(
        userInfo: UserInfo,
        name: String?,
        lastName: String?,
        email: String?,
        birthday: DateTime?,
        gender: Gender?
    ): UserInfo =
        UserInfo(
            userInfo.phone,
            name ?: userInfo.name,
            userInfo.middleName,
            lastName ?: userInfo.lastName,
            userInfo.nickName,
            birthday?.let { EvnovelDate(it) } ?: userInfo.birthday,
            email ?: userInfo.email,
            gender ?: userInfo.sex,
            userInfo.shouldReceivePromoActionsInfo,
            userInfo.imageUrl
        )

}
