/*
 * Builds the code-validation repository, and a CashValidationInteractor that combines it with a
 * PreChequeUseCase and analytics.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.evnovel.checkout2.CashValidationInteractor
import com.redmadrobot.evnovel.validatecode.ValidateCodeRepository
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase

class ValidateCodeModule {
    fun createValidateCodeRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): com.redmadrobot.evnovel.repository2.CodeValidationApi {
        // Needs only the API holder and the session, passed in the same order as this method's
        // parameters.
        return ValidateCodeRepository(api, authHolder)
    }

    fun createValidateCodeUseCase(
        validateCodeRepository: com.redmadrobot.evnovel.repository2.CodeValidationApi,
        preChequeUseCase: PreChequeUseCase,
        analytics: AnalyticsTracker
    ): com.redmadrobot.evnovel.checkout2.CashValidationInteractor {
        // The PreChequeUseCase is not built in this module, so the caller must supply it.
        return CashValidationInteractor(validateCodeRepository, preChequeUseCase, analytics)
    }
}
