/*
 * Tips choice is either a preset position or a custom sum, each serializable.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

sealed class SelectedTipsData: Serializable {
    class Predefined(val position: Int): SelectedTipsData()

    class Custom(val sum: Int): SelectedTipsData()
}
