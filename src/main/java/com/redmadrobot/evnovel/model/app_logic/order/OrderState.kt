/*
 * Groups nine separate state objects, one for each part of an order (common, organization, items,
 * overall, promo code button, tips, payment, main and optional buttons), into one serializable
 * value. As a data class it offers copy, so one part can be swapped while the rest stay unchanged.
 */
package com.redmadrobot.evnovel.model.app_logic.order

import com.redmadrobot.evnovel.model.app_logic.order.order_state.CommonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PaymentState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsState
import java.io.Serializable

/**
 * Java serialization of this class throws NotSerializableException unless each part's runtime
 * object is serializable too.
 */
data class OrderState(
    val commonState: CommonState,
    val organizationState: OrganizationState,
    val orderItemsState: OrderItemsState,
    val overallState: OverallState,
    val promocodeButtonState: PromocodeButtonState,
    val tipsState: TipsState,
    val paymentState: PaymentState,
    val orderButtonState: OrderButtonState,
    val orderOptionalButtonState: OrderOptionalButtonState
) : Serializable
