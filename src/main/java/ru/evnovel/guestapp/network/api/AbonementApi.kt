/*
 * Retrofit interface for abonements: one call lists abonements for a client id, the other lists
 * organizations tied to one abonement, and each result arrives as an RxJava Single that emits
 * once.
 */
package ru.evnovel.guestapp.network.api

import com.redmadrobot.evnovel.model.network.base.NWDataResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.evnovel.guestapp.model.network.abonement.NWAbonementResponse
import ru.evnovel.guestapp.model.network.response.NWShortPlacesResponse
import ru.evnovel.guestapp.network.ApiUrl

interface AbonementApi {
    @GET(ApiUrl.MY_ABONEMENTS_BY_ORGANIZATION)
    fun getMyAbonementsByOrganization(
            @Query("clientId") clientId: String
    ): Single<NWDataResponse<NWAbonementResponse>>

    /**
     * Retrofit leaves a null latitude or longitude out of the query, so both coordinates may be
     * omitted.
     */
    @GET(ApiUrl.ORGANIZATIONS_BY_ABONEMENT)
    fun getOrganizationsByAbonement(
            @Path("id") id: String,
            @Query("latitude") latitude: Double?,
            @Query("longitude") longitude: Double?
    ): Single<NWDataResponse<NWShortPlacesResponse>>

}
