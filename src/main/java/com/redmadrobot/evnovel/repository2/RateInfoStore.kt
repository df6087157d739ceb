/*
 * Exposes the current RateInfo as a read-only value and accepts a new integer rate through
 * setRateValue.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app_logic.order.RateInfo

/**
 * Хранилище информации об оценке
 */
interface RateInfoStore {

    val rateInfo: RateInfo

    fun setRateValue(rateValue: Int)
}
