/*
 * Adds an mrid header holding a fresh random UUID string to each outgoing request.
 */
package com.redmadrobot.plazius.network.interceptor

import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Each call returns a new random UUID in its hyphenated text form, and StatusCodeInterceptor also
 * calls it to tag its own requests.
 */
fun getMobileRequestId(): String = UUID.randomUUID().toString()

internal class MobileRequestIdInterceptor : Interceptor {

    companion object {
        const val HEADER_MOBILE_REQUEST_ID = "mrid"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
                chain.request().newBuilder()
                        .addHeader(HEADER_MOBILE_REQUEST_ID, getMobileRequestId())
                        .build()
        )
    }
}
