package ru.evnovel.guestapp.model.network.abonement

import com.google.gson.annotations.SerializedName

/**
 * The abonement list is nullable, so an absent key gives null rather than an empty list.
 */
class NWAbonementResponse(

    @SerializedName("abonnements")
    val abonnements: List<NWAbonement?>?
)
