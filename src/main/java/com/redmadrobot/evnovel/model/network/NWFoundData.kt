/*
 * Search results as a mutable list of string-keyed maps, one map per found item.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWFoundData(
    @SerializedName("foundItems")
    var foundItems: MutableList<HashMap<String, Any>>? = null
)
