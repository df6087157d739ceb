/*
 * Wraps UserPaymentAccountsInfo under a single data field.
 */
package com.redmadrobot.evnovel.model.app

data class UserPaymentAccountsInfoData(
        val data: UserPaymentAccountsInfo
)
