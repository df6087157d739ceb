/*
 * Fetches lists of nearby places tied to a network, campaign, coupon, abonement or gift id,
 * sending that id plus the latitude and longitude from the given Coordinates to one of four API
 * holders. Each response is turned into ShortPlace objects by ShortPlaceConverter.fromNetwork.
 * provide() is called on a holder each time a method runs, not once at construction. Every method
 * except getNetworkPlaces wraps its request in makeAuthRequestSingle from BaseRepository, which is
 * built with the UserSession given to the constructor.
 */
package ru.evnovel.guestapp.business_logic.place

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository

class NetworkCampaignPlacesDataRepository(
        val api: ApiHolder<Api>,
        val couponApi: ApiHolder<CouponApi>,
        val abonementApi: ApiHolder<AbonementApi>,
        val giftApi: ApiHolder<GiftApi>,
        authHolder: UserSession
) : BaseRepository(authHolder), NetworkCampaignPlacesRepository {
    /**
     * Unlike the other four methods, this request is not wrapped in makeAuthRequestSingle, and the
     * response's data goes straight to the converter.
     */
    override fun getNetworkPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> {
        return api.provide()
                .getNetworkPlaces(id, coordinates.lat, coordinates.lon)
                .map { ShortPlaceConverter.fromNetwork(it.data) }
    }

    override fun getCampaignPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> {
        return makeAuthRequestSingle {
            api.provide()
                    .getCampaignPlaces(id, coordinates.lat, coordinates.lon)
                    .map { ShortPlaceConverter.fromNetwork(it.data) }
        }
    }

    /**
     * Coupon, abonement and gift responses nest the places under data.organizations. Because of
     * the safe call, a null organizations value reaches the converter as null rather than as an
     * empty list.
     */
    override fun getCouponPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> {
        return makeAuthRequestSingle {
            couponApi.provide()
                    .getOrganizationsByCoupon(id, coordinates.lat, coordinates.lon)
                    .map { ShortPlaceConverter.fromNetwork(it.data.organizations?.toList()) }
        }
    }

    override fun getAbonementPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> {
        return makeAuthRequestSingle {
            abonementApi.provide()
                    .getOrganizationsByAbonement(id, coordinates.lat, coordinates.lon)
                    .map { ShortPlaceConverter.fromNetwork(it.data.organizations?.toList()) }
        }
    }

    /**
     * Gift ids are Long, while the other four methods take String ids.
     */
    override fun getGiftPlaces(id: Long, coordinates: Coordinates): Single<List<ShortPlace>> {
        return makeAuthRequestSingle {
            giftApi.provide()
                    .getOrganizationsByGift(id, coordinates.lat, coordinates.lon)
                    .map { ShortPlaceConverter.fromNetwork(it.data.organizations?.toList()) }
        }
    }

}
