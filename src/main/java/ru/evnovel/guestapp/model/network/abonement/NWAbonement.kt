package ru.evnovel.guestapp.model.network.abonement

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * One abonement as the server sends it; every field may be null when its key is absent.
 */
class NWAbonement(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("iconImageUrl")
    val iconImageUrl: String?,

    @SerializedName("usedItemsCount")
    val usedItemsCount: Int?,

    @SerializedName("itemsCount")
    val itemsCount: Int?,

    @SerializedName("expirationDate")
    val expirationDate: EvnovelDateTime?
)
