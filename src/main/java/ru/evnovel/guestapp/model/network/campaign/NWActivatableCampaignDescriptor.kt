package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName

/**
 * Whether the user has activated the campaign; null when the key is absent.
 */
class NWActivatableCampaignDescriptor(
    @SerializedName("activated")
    val activated: Boolean?
)
