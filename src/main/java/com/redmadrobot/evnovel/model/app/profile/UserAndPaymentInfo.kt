/*
 * Pairs a UserInfo with its UserPaymentAccountsInfo in one immutable value so both are passed
 * together.
 */
package com.redmadrobot.evnovel.model.app.profile

import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo

data class UserAndPaymentInfo(
    val userInfo: UserInfo,
    val userPaymentAccountsInfo: UserPaymentAccountsInfo
)
