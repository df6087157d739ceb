package com.redmadrobot.plazius.network

import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.host.token.TokenProvider

/**
 * A holder that provides valid API for each server URL
 */
class ApiHolder<T>(
    configurationManager: SessionHost,
    clazz: Class<T>,
    val apiFactory: ApiFactory
) : AbstractApiHolder<T>(configurationManager, clazz) {

    /**
     * Each call builds a fresh Retrofit and OkHttp client; AbstractApiHolder caches the result per
     * provider.
     */
    override fun createApi(clazz: Class<T>, apiUrl: TokenProvider): T {
        return apiFactory.create(clazz, apiUrl)
    }
}
