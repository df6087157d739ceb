package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName

/**
 * The gift list is nullable, so an absent key gives null rather than an empty list.
 */
class NWGiftsResponse(

    @SerializedName("gifts")
    val gifts: List<NWGift?>?
)
