/*
 * Sealed navigation requests to the ordering or split screen, each carrying that screen's params.
 */
package com.redmadrobot.evnovel.splitorder

import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams

/**
 * Unlike RouterEffect, this has no idle case, so every value names a screen to switch to.
 */
sealed class SplitRouteEffect {
    data class SwitchToOrderingScreen(val params: OrderUpdatingParams): SplitRouteEffect()
    data class SwitchToSplitScreen(val params: SplitOrderParams): SplitRouteEffect()
}
