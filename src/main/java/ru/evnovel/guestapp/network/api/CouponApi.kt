/*
 * Retrofit interface for coupons: one call lists coupons for a client id, the other lists
 * organizations for one coupon id, and each result arrives as an RxJava Single.
 */
package ru.evnovel.guestapp.network.api

import com.redmadrobot.evnovel.model.network.base.NWDataResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.coupon.NWCouponResponse
import ru.evnovel.guestapp.model.network.response.NWShortPlacesResponse
import ru.evnovel.guestapp.network.ApiUrl

interface CouponApi {
    @GET(ApiUrl.MY_COUPONS_BY_ORGANIZATION)
    fun getMyCouponsByOrganization(
            @Query("clientId") clientId: String
    ): Single<NWDataResponse<NWCouponResponse>>

    /**
     * The coupon id fills {id}, and null coordinates are left out of the query.
     */
    @GET(ApiUrl.ORGANIZATIONS_BY_COUPONS)
    fun getOrganizationsByCoupon(
            @Path("id") id: String,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<NWShortPlacesResponse>>

}
