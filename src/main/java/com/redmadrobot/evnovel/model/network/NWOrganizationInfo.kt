package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationDataSource
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationType

/**
 * Detailed organization information; each field is nullable and stays null when its key is absent.
 */
data class NWOrganizationInfo(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("logoImageUrl") val logoImageUrl: Url? = null,
        @SerializedName("promoImageUrl") val promoImageUrl: Url? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("longitude") val longitude: Double? = null,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("website") val website: Url? = null,
        @SerializedName("averageCheque") val averageCheque: Int? = null,
        @SerializedName("openingHours") val openingHours: List<NWOpeningHours?>? = null,
        @SerializedName("organizationType") val organizationType: OrganizationType? = null,
        @SerializedName("supportedFeatures") val supportedFeatures: List<OrganizationFeatureCode>? = null,
        @SerializedName("currency") val currency: NWCurrencyInfo? = null,
        @SerializedName("distance") val distance: Double? = null,
        @SerializedName("networkId") val networkId: String? = null,
        @SerializedName("images") val images: List<String>? = null,
        @SerializedName("source") val source: OrganizationDataSource? = null,
        @SerializedName("detailInfo") val detailInfo: NWOrganizationDetailInfo? = null,
        @SerializedName("formattedWorkingHours") val formattedWorkingHours: List<String>? = null,
        @SerializedName("socialNetworks") val socialNetworks: List<NWSocialNetwork?>? = null
)
