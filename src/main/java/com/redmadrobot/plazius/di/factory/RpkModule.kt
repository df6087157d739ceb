/*
 * Builds a PaymentCodeRepository from the API holder and the session, then a PaymentCodeProvider
 * over the resulting PaymentCodeApi.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.payment.PaymentCodeProvider
import com.redmadrobot.evnovel.repository.PaymentCodeRepository
import com.redmadrobot.plazius.session.UserSession

class RpkModule {
    fun createRpkRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.PaymentCodeApi {
        return PaymentCodeRepository(api, authHolder)
    }

    fun createRpkUseCase(
        rpkRepository: com.redmadrobot.evnovel.repository2.PaymentCodeApi
    ): com.redmadrobot.evnovel.payment.PaymentCodeProvider {
        // Accepts any PaymentCodeApi, so the provider can also run over an implementation other
        // than the one createRpkRepository returns.
        return PaymentCodeProvider(rpkRepository)
    }
}
