/*
 * Takes the data field out of an NWDataResponse and converts it into UserPaymentAccountsInfo;
 * PaymentCardRepository maps each payment-accounts answer through it.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.converter.UserPaymentAccountsInfoConverter
import com.redmadrobot.evnovel.model.network.NWUserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.network.base.NWDataResponse

internal object UserPaymentAccountsInfoMapper {
    fun map(response: NWDataResponse<NWUserPaymentAccountsInfo>): UserPaymentAccountsInfo {
        return UserPaymentAccountsInfoConverter.fromNetwork(response.data)
    }
}
