/*
 * Carries a user's profile details as one immutable, Serializable value.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender
import java.io.Serializable

/**
 * Only phone, sex and the promo flag are non-null; every other field may be absent.
 */
data class UserInfo(
    val phone: String,
    val name: String?,
    val middleName: String?,
    val lastName: String?,
    val nickName: String?,
    val birthday: EvnovelDate?,
    val email: String?,
    val sex: Gender,
    val shouldReceivePromoActionsInfo: Boolean,
    val imageUrl: Url?
) : Serializable
