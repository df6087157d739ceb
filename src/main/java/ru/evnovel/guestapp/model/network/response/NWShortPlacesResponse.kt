/*
 * Carries the places Gson reads from the "organizations" JSON key; the list may be absent.
 */
package ru.evnovel.guestapp.model.network.response

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.model.network.NWShortPlace

class NWShortPlacesResponse(
    @SerializedName("organizations") val organizations: List<NWShortPlace>?
)
