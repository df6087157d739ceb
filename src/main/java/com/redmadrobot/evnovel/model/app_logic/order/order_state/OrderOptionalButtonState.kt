package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

/**
 * Состоняние опциональной кнопки
 */
sealed class OrderOptionalButtonState : Serializable {
    /** Пропустить оплатить чаевые */
    class Skip : OrderOptionalButtonState()

    /** Кнопка оплатить чаевые отсуствует */
    class Gone : OrderOptionalButtonState()
}
