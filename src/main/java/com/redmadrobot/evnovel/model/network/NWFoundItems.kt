/*
 * Holds the search results under the JSON key "data" in a mutable field.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWFoundItems(
    @SerializedName("data")
    var data: NWFoundData? = null
)
