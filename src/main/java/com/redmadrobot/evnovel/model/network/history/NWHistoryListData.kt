/*
 * Wraps the list of history entries under its own "data" key; the list stays null if that key is
 * absent.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName

data class NWHistoryListData(
    @SerializedName("data") val data: List<NWHistoryItem>? = null
)
