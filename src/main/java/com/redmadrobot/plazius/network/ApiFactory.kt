/*
 * Builds Retrofit service implementations that use the given TokenProvider's token as base URL,
 * Gson from GsonFactory for bodies and RxJava2 call adapters. The two methods differ only in the
 * OkHttp client: create uses the regular client and createUpload the upload client.
 */
package com.redmadrobot.plazius.network

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.redmadrobot.plazius.session.host.token.TokenProvider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory(
    private val clientFactory: ClientFactory,
    private val gsonFactory: GsonFactory
) {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the token must be a full
     * URL ending with one.
     */
    fun <T> create(clazz: Class<T>, apiUrl: TokenProvider): T {
        return Retrofit.Builder()
            .baseUrl(apiUrl.token)
            .client(clientFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gsonFactory.createNetwork()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }

    fun <T> createUpload(clazz: Class<T>, apiUrl: TokenProvider): T {
        return Retrofit.Builder()
            .baseUrl(apiUrl.token)
            .client(clientFactory.createUpload())
            .addConverterFactory(GsonConverterFactory.create(gsonFactory.createNetwork()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }
}
