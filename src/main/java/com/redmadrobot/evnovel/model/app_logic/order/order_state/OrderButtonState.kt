package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import java.io.Serializable

/**
 * Состояние кнопки "Оплатить"
 */
sealed class OrderButtonState: Serializable {
    /** Подключить карту */
    object LinkCard : OrderButtonState()

    /** "Продолжить" */
    object Continue : OrderButtonState()

    /** Оплата наличными */
    object PayCash : OrderButtonState()

    /** Оплачиваем мобильной оплатой */
    sealed class MobilePayment(
        val sum: Int,
        val currency: CurrencyInfo,
        val needConfirmation: Boolean
    ) : OrderButtonState() {

        /** Оплатить картой */
        class PayCard(
            sum: Int,
            currency: CurrencyInfo,
            needConfirmation: Boolean
        ) : MobilePayment(sum, currency, needConfirmation)

        /** Оплатить Google Pay */
        class PayGPay(
            sum: Int,
            currency: CurrencyInfo,
            needConfirmation: Boolean
        ) : MobilePayment(sum, currency, needConfirmation)

        /** Оплатить бонусами */
        class PayBonuses(
            sum: Int,
            currency: CurrencyInfo,
            needConfirmation: Boolean
        ) : MobilePayment(sum, currency, needConfirmation)
    }

    /**
     * Блок для оплаты чаевых
     */
    sealed class Tips : OrderButtonState() {
        /** Оплатить чаевые, картой */
        object PayTipsCard : Tips()

        /** Оплатить чаевые, GPay */
        object PayTipsGPay : Tips()

        /** Не оплачивать чаевые */
        object DontPayTips : Tips()
    }
}
