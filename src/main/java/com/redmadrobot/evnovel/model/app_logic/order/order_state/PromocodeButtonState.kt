/*
 * Serializable flag for whether the promocode button is available.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

data class PromocodeButtonState(val isAvailable: Boolean) : Serializable
