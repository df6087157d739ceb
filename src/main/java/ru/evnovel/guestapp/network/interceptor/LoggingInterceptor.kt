/*
 * Builds an OkHttp logging interceptor set to level NONE, which logs nothing.
 */
package ru.evnovel.guestapp.network.interceptor

import okhttp3.logging.HttpLoggingInterceptor

private val logLevel = HttpLoggingInterceptor.Level.NONE

fun getLoggingInterceptor(): HttpLoggingInterceptor {
    val result = HttpLoggingInterceptor()
    result.level = logLevel
    return result
}
