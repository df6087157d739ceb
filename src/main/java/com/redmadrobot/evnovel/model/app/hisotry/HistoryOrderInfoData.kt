/*
 * Wraps one HistoryOrderInfo in a data field, marked Serializable.
 */
package com.redmadrobot.evnovel.model.app.hisotry

import java.io.Serializable

data class HistoryOrderInfoData(
    val data: HistoryOrderInfo
) : Serializable
