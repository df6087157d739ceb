/*
 * Reads and writes rate info through persistent storage and keeps no copy in memory.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app_logic.order.RateInfo
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository2.RateInfoStore

class RateInfoStorage(private val storage: PersistentStorage) : RateInfoStore {

    /**
     * Each access reads storage again. A missing record yields RateInfo.NULL instead of null.
     */
    override val rateInfo: RateInfo
        get() = storage.storage().readRateInfo() ?: RateInfo.NULL

    override fun setRateValue(value: Int) {
        // Only the version is set. Other fields take the defaults RateInfo declares.
        storage.storage().writeRateInfo(RateInfo(version = value))
    }

}
