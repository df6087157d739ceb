package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode

/**
 * Данные для платежа
 * code "bonus" PaymentTypeCode Код платежа (bonus и др.)
 * sum 1001 Integer Сумма заказа минус списанные со счета бонусы
 * payload Дополнительные данные для запроса типа оплаты [Object] см. NWPaymentPayload
 */
data class NWWalletPayment(
    @SerializedName("code")
    val code: PaymentTypeCode? = null,
    @SerializedName("sum")
    val sum: Int? = null,
    @SerializedName("payload")
    val payload: NWPaymentPayload? = null
)
