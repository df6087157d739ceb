package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.enum_to_splitt.WalletPaymentResultStatus

/**
 * Результат оплаты заказа бонусной картой
 * code "bonus" [String] Код платежа (bonus и др.)
 * sum "1100" [Number] Сумма заказа минус списанные со счета бонусы
 * state "applied" [String] Результат применения бонусной карты
 * error "invalid" [String] Результат авторизации (успешно, неправильный заказ)
 */
data class NWWalletPaymentResult(
    @SerializedName("code")
    val code: PaymentTypeCode? = null,
    @SerializedName("sum")
    val sum: Int? = null,
    @SerializedName("state")
    val state: WalletPaymentResultStatus? = null,
    @SerializedName("error")
    val error: OrderPaymentResultStatus? = null
)
