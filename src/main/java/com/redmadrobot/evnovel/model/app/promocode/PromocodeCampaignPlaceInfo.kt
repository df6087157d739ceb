/*
 * Holds a place's name and a logo URL that may be null.
 */
package com.redmadrobot.evnovel.model.app.promocode

import java.io.Serializable

data class PromocodeCampaignPlaceInfo(
    val name: String,
    val logoUrl: String?
) : Serializable
