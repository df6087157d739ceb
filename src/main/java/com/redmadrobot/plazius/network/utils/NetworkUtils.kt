/*
 * Holds the platform and key values that the request headers use, plus an OkHttp builder extension
 * that returns the builder it was given, unchanged.
 */
package com.redmadrobot.plazius.network.utils

import okhttp3.OkHttpClient

/**
 * Header values every request of the app sends.
 */
object NetworkConstants {
    const val PLATFORM = "Android"

    /**
     * The key the app introduces itself with in the AppKey header.
     */
    const val API_KEY = "guest-android"
}

/**
 * Certificate checks are turned off only in debug builds; this is a release build, so the client
 * is left as it is.
 */
fun OkHttpClient.Builder.disableSSLOnDebug(): OkHttpClient.Builder = this
