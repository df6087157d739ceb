/*
 * Tips check outcome: OutOfLimits carries the TipsLimits, and Valid carries no data.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.TipsLimits

sealed class TipsAction : PaymentResultBase() {
    data class OutOfLimits(val tipsLimits: TipsLimits) : TipsAction()
    object Valid : TipsAction()
}
