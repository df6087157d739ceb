/*
 * Builds report API instances, cached per TokenProvider by AbstractApiHolder. Unlike ApiHolder, it
 * does not go through ApiFactory: it wires Retrofit directly to a ReportClientFactory client and
 * the network Gson of a new GsonFactory.
 */
package com.redmadrobot.plazius.network

import android.content.Context

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.host.token.TokenProvider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A holder that provides valid API for each server URL
 */
class ReportApiHolder<T>(
    configurationManager: SessionHost,
    clazz: Class<T>,
    val context: Context,
    val persistentStorage: PersistentStorage
) : AbstractApiHolder<T>(configurationManager, clazz) {

    /**
     * Runs only when the provider changes, and each run creates a fresh client factory and
     * GsonFactory, none shared with ClientFactory.
     */
    override fun createApi(clazz: Class<T>, apiUrl: TokenProvider): T {
        return Retrofit.Builder()
            .baseUrl(apiUrl.token)
            .client(ReportClientFactory(context, persistentStorage).build())
            .addConverterFactory(GsonConverterFactory.create(GsonFactory().createNetwork()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }
}
