package com.redmadrobot.plazius.profile.presenter

import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.repository2.PaymentMethodApi
import io.reactivex.Single

/**
 * Get payable cards from [PaymentMethodApi]
 *
 * @property paymentSourceRepository API for working with payable cards
 */
class PaymentMethodsUseCase(private val paymentSourceRepository: PaymentMethodApi) {
    /**
     * @return list of payable cards
     */
    fun observePaymentMethods(): Single<PaymentMethodsData> = paymentSourceRepository.getPaymentMethods()
}
