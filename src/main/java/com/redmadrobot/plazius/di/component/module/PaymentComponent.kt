/*
 * Declares a component whose Builder takes a PaymentUseCaseFactory through paymentResultModule
 * before build, and one inject for PaymentResultPresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.evnovel.di.factory.PaymentUseCaseFactory
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter

interface PaymentComponent {

    interface Builder {
        fun build(): PaymentComponent
        fun paymentResultModule(factory: PaymentUseCaseFactory): Builder
    }

    fun inject(presenter: PaymentResultPresenter)

}
