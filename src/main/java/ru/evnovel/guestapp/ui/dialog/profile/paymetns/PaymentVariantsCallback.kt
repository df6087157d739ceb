package ru.evnovel.guestapp.ui.dialog.profile.paymetns

import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData

/**
 * Выбор нового способа оплаты из всего возможного в аккаунте
 */
interface PaymentVariantsCallback {
	/**
	 * Receives the payment method picked from PaymentVariantsDialog.
	 */
	fun onPaymentMethodSelected(paymentType: PaymentTypeData)
}
