/*
 * Builds OkHttp clients that share connect and read timeouts and one set of application
 * interceptors. There are two variants: a regular client and an upload client whose write timeout
 * grows from 15 to 30 seconds. Both go through buildClientWith, which sets the timeouts, calls
 * disableSSLOnDebug on the builder and appends a freshly built interceptor list.
 */
package com.redmadrobot.plazius.network

import android.content.Context

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.interceptor.AcceptLanguageHeaderInterceptor
import com.redmadrobot.plazius.network.interceptor.FeaturesHeaderInterceptor
import com.redmadrobot.plazius.network.interceptor.SessionInterceptor
import com.redmadrobot.plazius.network.interceptor.StatusCodeInterceptor
import com.redmadrobot.plazius.network.utils.disableSSLOnDebug
import com.redmadrobot.plazius.session.UserSession

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import ru.evnovel.guestapp.network.interceptor.getLoggingInterceptor

class ClientFactory(
    private val context: Context,
    private val storage: PersistentStorage,
    private val internalServerErrorConverter: InternalServerErrorConverter,
    private val authHolder: UserSession,
    private val analytics: AnalyticsTracker
) {
    fun create(): OkHttpClient {
        return buildClientWith()
    }

    fun createUpload(): OkHttpClient {
        return buildClientWith(writeTimeoutMillis = UPLOAD_WRITE_TIMEOUT_MILLIS)
    }

    private fun buildClientWith(
        writeTimeoutMillis: Long = WRITE_TIMEOUT_MILLIS
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
            disableSSLOnDebug()

            // Application interceptors handle the request in list order and the response in
            // reverse order. So logging, last in the list, sees the request after the session,
            // feature and language interceptors have run, and StatusCodeInterceptor sees each
            // response after logging.
            interceptors().addAll(getInterceptors())
        }.build()
    }

    /**
     * Evaluated once per built client, so the regular and upload clients never share interceptor
     * instances.
     */
    private fun getInterceptors(): List<Interceptor> = listOf(
        SessionInterceptor(context, storage),
        FeaturesHeaderInterceptor(),
        AcceptLanguageHeaderInterceptor(),
        StatusCodeInterceptor(context, internalServerErrorConverter, authHolder, analytics),
        getLoggingInterceptor()
    )

    companion object {
        private const val CONNECT_TIMEOUT_MILLIS = 15_000L

        private const val WRITE_TIMEOUT_MILLIS = 15_000L

        // Only the write timeout differs for uploads; connect stays at 15 seconds and read at 30.
        private const val UPLOAD_WRITE_TIMEOUT_MILLIS = 30_000L

        private const val READ_TIMEOUT_MILLIS = 30_000L
    }
}
