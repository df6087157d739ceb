package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode

/**
 * Organization (map point) information
 */
data class NWOrganizationMapInfo(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("logoImageUrl") val logoImageUrl: Url? = null,
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("longitude") val longitude: Double? = null,
        @SerializedName("supportedFeatures") val supportedFeatures: List<OrganizationFeatureCode>? = null,
        @SerializedName("source") val source: OrganizationDataSource
)
