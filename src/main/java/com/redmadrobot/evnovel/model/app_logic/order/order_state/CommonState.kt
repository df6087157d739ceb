package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.app.OrderPaymentState
import java.io.Serializable

/**
 * Общее состояние документа
 * Не принадлежит конкретному блоку. Содержит общие данные документа
 */
data class CommonState(
    /** Признак завершенности заказа */
    val isOrderCompleted: Boolean,
    /** Способ оплаты */
    val orderPaymentState: OrderPaymentState
): Serializable
