package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Organizations (map points) list
 */
data class NWOrganizationMapInfoData(
        @SerializedName("data") val data: List<NWOrganizationMapInfo>? = null
)
