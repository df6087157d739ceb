/*
 * Checks a cheque code against an order for the signed-in user: validateCode gets a token through
 * makeAuthRequestSingle, sends a ValidateCodeRequest through the Api from the holder, and converts
 * the reply into ValidateCodeData.
 */
package com.redmadrobot.evnovel.validatecode

import com.redmadrobot.evnovel.model.app.ValidateCodeData
import com.redmadrobot.evnovel.model.converter.ValidateCodeConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.ValidateCodeRequest
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.evnovel.response.getResponseData
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.repository2.CodeValidationApi
import io.reactivex.Single

class ValidateCodeRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseRepository(authHolder), CodeValidationApi {

    override fun validateCode(chequeCode: String, orderId: String): Single<ValidateCodeData> =
        makeAuthRequestSingle { token: String ->
            val request = ValidateCodeRequest(token, chequeCode, orderId)

            // getResponseData pulls the payload out of the network response, then
            // ValidateCodeConverter.fromNetwork maps it to the app model; the labelled return
            // makes this Single the lambda's result.
            return@makeAuthRequestSingle api.provide().validateCode(request)
                .getResponseData()
                .map(ValidateCodeConverter::fromNetwork)
        }
}
