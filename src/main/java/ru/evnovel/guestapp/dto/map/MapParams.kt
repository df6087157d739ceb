/*
 * Describes which places a map screen shows. Each subclass names one source: an inline place list,
 * or a single network, campaign, coupon, abonement or gift id. The title and the full-screen-list
 * flag live in the base class, and every subclass defaults that flag to true. Because the class is
 * sealed, a when over it can cover every case.
 */
package ru.evnovel.guestapp.dto.map

import java.io.Serializable
import ru.evnovel.guestapp.model.place.ShortPlace

sealed class MapParams(val title: String, val allowFullScreenList: Boolean) : Serializable {

    /**
     * Java serialization needs ShortPlace to be Serializable, and both extra fields default to
     * empty.
     */
    class FixedPlacesParams(
        title: String,
        val compilationId: Long? = null,
        val places: List<ShortPlace> = emptyList(),
        allowFullScreenList: Boolean = true
    ) : MapParams(title, allowFullScreenList)

    class NetworkPlacesPrams(title: String, val networkId: String, allowFullScreenList: Boolean = true) :
        MapParams(title, allowFullScreenList)

    class CampaignPlacesParams(title: String, val campaignId: String, allowFullScreenList: Boolean = true) :
        MapParams(title, allowFullScreenList)

    class CouponPlacesParams(title: String, val couponId: String, allowFullScreenList: Boolean = true) :
        MapParams(title, allowFullScreenList)

    class AbonementPlacesParams(title: String, val abonementId: String, allowFullScreenList: Boolean = true) :
        MapParams(title, allowFullScreenList)

    class GiftPlacesParams(title: String, val giftId: Long, allowFullScreenList: Boolean = true) :
        MapParams(title, allowFullScreenList)
}
