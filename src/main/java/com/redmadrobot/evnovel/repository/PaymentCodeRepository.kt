/*
 * Fetches a payment code for the current user and converts the network model into the app's
 * PaymentCode.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.PaymentCode
import com.redmadrobot.evnovel.model.converter.PaymentCodeConverter
import com.redmadrobot.evnovel.model.network.NWPaymentCode
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.GenerateCodeRequest
import com.redmadrobot.evnovel.repository2.PaymentCodeApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import io.reactivex.functions.Function

class PaymentCodeRepository(

    private val apiHolder: ApiHolder<Api>,
    authHolder: UserSession,

    ) : BaseRepository(authHolder), PaymentCodeApi {

    /**
     * makeAuthRequestSingle supplies the user id to the action, which sends it both as a call
     * argument and inside GenerateCodeRequest.
     */
    override fun getPaymentCode(): Single<PaymentCode> = makeAuthRequestSingle(
        action = { userId ->
            apiHolder.provide().generateCode(userId, GenerateCodeRequest(userId)).map(PaymentCodeMapper)
        }
    )

    /**
     * A stateless singleton, so every call reuses one Function instance; it only delegates to
     * PaymentCodeConverter.fromNetwork.
     */
    private object PaymentCodeMapper : Function<NWPaymentCode, PaymentCode> {
        override fun apply(it: NWPaymentCode) = PaymentCodeConverter.fromNetwork(it)
    }

}
