/*
 * Builds the OkHttp client for report traffic with 5-second connect, read and write timeouts. Its
 * interceptor set is smaller than ClientFactory's: session, language, request id and logging,
 * without the feature-header and status-code interceptors.
 */
package com.redmadrobot.plazius.network

import android.content.Context

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.interceptor.AcceptLanguageHeaderInterceptor
import com.redmadrobot.plazius.network.interceptor.MobileRequestIdInterceptor
import com.redmadrobot.plazius.network.interceptor.SessionInterceptor
import com.redmadrobot.plazius.network.utils.disableSSLOnDebug

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import ru.evnovel.guestapp.network.interceptor.getLoggingInterceptor

class ReportClientFactory(
    val context: Context,
    val storage: PersistentStorage
) {
    /**
     * Built once per factory, so every client one factory builds shares these interceptor
     * instances; ReportApiHolder makes a new factory for each API instance.
     */
    private val interceptors = listOf<Interceptor>(
        SessionInterceptor(context, storage),
        AcceptLanguageHeaderInterceptor(),
        MobileRequestIdInterceptor(),
        getLoggingInterceptor()
    )

    fun build(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(REPORT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            readTimeout(REPORT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            writeTimeout(REPORT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            disableSSLOnDebug()

            // Logging comes last, so it records each request after the other three interceptors
            // have changed it.
            interceptors().addAll(interceptors)
        }.build()
    }

    companion object {

        private const val REPORT_CONNECT_TIMEOUT_MILLIS = 5_000L

        private const val REPORT_WRITE_TIMEOUT_MILLIS = 5_000L

        private const val REPORT_READ_TIMEOUT_MILLIS = 5_000L
    }
}
