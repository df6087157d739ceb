package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import java.io.Serializable

/**
 * Данные о заказе и оплате для демонстрации модуля результата оплаты
 */
data class PaymentResultData(val paymentData: PaymentData,
                             val bonuses: Int,
                             val marketingCampaigns: List<MarketingCampaignResult>,
                             val paymentResult: OrderPaymentResult):Serializable
