/*
 * Creates a PreChequeUseCase around the order API, its only dependency; the function carries no
 * scope annotation.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.repository2.OrderApi
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase

class PreChequeModule {

    fun providePreChequeUseCase(
        updatingRepository: OrderApi,
    ): PreChequeUseCase = PreChequeUseCase(updatingRepository)
}
