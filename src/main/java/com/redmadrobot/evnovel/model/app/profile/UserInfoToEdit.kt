/*
 * Holds optional profile edits and merges them over an existing UserInfo, where a null field means
 * "keep the current value".
 */
package com.redmadrobot.evnovel.model.app.profile

import android.net.Uri
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import org.joda.time.DateTime

/**
 * Only null falls back, so an empty firstName still replaces the name; for example
 * UserInfoToEdit(firstName = "Ann") changes just the name, and phone, middleName, nickName, the
 * promo flag and imageUrl are always copied from the given UserInfo.
 */
data class UserInfoToEdit(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val birthDay: DateTime? = null,
    val gender: Gender? = null,
    val photo: Uri? = null
) {
    // Edited values take priority; unset ones fall back to the current user info.
    fun mapToUserInfo(userInfo: UserInfo): UserInfo = UserInfo(
        userInfo.phone,
        firstName ?: userInfo.name,
        userInfo.middleName,
        lastName ?: userInfo.lastName,
        userInfo.nickName,
        if (birthDay != null) EvnovelDate(birthDay) else userInfo.birthday,
        email ?: userInfo.email,
        gender ?: userInfo.sex,
        userInfo.shouldReceivePromoActionsInfo,
        userInfo.imageUrl
    )
}
