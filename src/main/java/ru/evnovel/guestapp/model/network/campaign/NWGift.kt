package ru.evnovel.guestapp.model.network.campaign

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * A gift of the user at a place; every field may be null when its key is absent.
 */
class NWGift(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("settingsId")
    val settingsId: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("smallImageUrl")
    val smallImageUrl: String?,

    @SerializedName("expirationDate")
    val expirationDate: EvnovelDateTime?,

    @SerializedName("bonusAmount")
    val bonusAmount: Int?
)
