/*
 * Retrofit interface for gifts: it lists gifts for a client id and organizations for one gift,
 * each delivered through an RxJava Single.
 */
package ru.evnovel.guestapp.network.api

import com.redmadrobot.evnovel.model.network.base.NWDataResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.campaign.NWGiftsResponse
import ru.evnovel.guestapp.model.network.response.NWShortPlacesResponse
import ru.evnovel.guestapp.network.ApiUrl

interface GiftApi {
    @GET(ApiUrl.MY_GIFTS_BY_ORGANIZATION)
    fun getMyGiftsByOrganization(
            @Query("clientId") clientId: String
    ): Single<NWDataResponse<NWGiftsResponse>>

    /**
     * Unlike the string ids in the abonement and coupon calls, the gift id is a Long, which is
     * formatted into {id}.
     */
    @GET(ApiUrl.ORGANIZATIONS_BY_GIFT)
    fun getOrganizationsByGift(
            @Path("id") id: Long,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<NWShortPlacesResponse>>
}
