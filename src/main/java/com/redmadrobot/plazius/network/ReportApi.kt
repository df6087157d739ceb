/*
 * Declares the Retrofit endpoint that posts a ReportRequest as a body to v3/events/send and
 * completes without reading a response body.
 */
package com.redmadrobot.plazius.network

import com.redmadrobot.evnovel.model.analytics.report.ReportRequest

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {

    @POST("v3/events/send")
    fun sendEvents(@Body event: ReportRequest): Completable
}
