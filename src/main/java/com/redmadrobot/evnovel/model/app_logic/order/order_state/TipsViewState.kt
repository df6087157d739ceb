/*
 * Serializable choice of three tips display states, where only Unavailable carries data: an id.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import java.io.Serializable

sealed class TipsViewState : Serializable {
    object Available : TipsViewState()
    data class Unavailable(
        val id: Int
    ) : TipsViewState()

    object Gone : TipsViewState()
}
