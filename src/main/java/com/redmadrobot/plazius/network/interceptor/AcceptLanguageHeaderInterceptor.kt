/*
 * Adds the device language to every request that passes through the OkHttp chain.
 */
package com.redmadrobot.plazius.network.interceptor

import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server the language of the device, so texts come back in it.
 */
internal class AcceptLanguageHeaderInterceptor : Interceptor {
    companion object {
        private const val HEADER_LABEL_ACCEPT_LANGUAGE = "Accept-Language"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any Accept-Language set earlier; the default locale is read on each
        // request, so a locale switch takes effect from the next call, for example sending ru-RU.
        val request = chain.request().newBuilder()
                .header(HEADER_LABEL_ACCEPT_LANGUAGE, Locale.getDefault().toLanguageTag())
                .build()
        return chain.proceed(request)
    }
}
