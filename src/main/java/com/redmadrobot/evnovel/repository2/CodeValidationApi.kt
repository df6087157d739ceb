/*
 * Validates a cheque code against an order id and returns ValidateCodeData as a Single.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.ValidateCodeData
import io.reactivex.Single

interface CodeValidationApi {

    fun validateCode(chequeCode: String, orderId: String): Single<ValidateCodeData>
}
