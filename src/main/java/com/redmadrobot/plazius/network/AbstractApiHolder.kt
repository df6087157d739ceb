/*
 * Caches one API instance together with the TokenProvider it was built for, and builds a new one
 * through the subclass's createApi whenever a different provider arrives. provide reads the
 * session host's current tokenProvider, and apply receives change events as a ServerUrlObserver.
 * Both lock on the holder, so the cached pair is checked and replaced by one thread at a time.
 */
package com.redmadrobot.plazius.network

import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.host.event.ServerUrlObserver
import com.redmadrobot.plazius.session.host.token.TokenProvider

/**
 * A holder that provides valid API for each server URL
 */
abstract class AbstractApiHolder<T>(
    private val configurationManager: SessionHost,
    private val clazz: Class<T>
) : ServerUrlObserver {

    private var instance: Pair<TokenProvider, T>? = null

    fun serverUrl(): TokenProvider? = instance?.first

    override fun apply(serverUrl: TokenProvider) = onServerUrlChanged(serverUrl)

    fun provide(): T {
        return synchronized(this) {
            val pair = createApiInstance(configurationManager.tokenProvider)
            pair.second
        }
    }

    private fun onServerUrlChanged(url: TokenProvider) {
        synchronized(this) {
            createApiInstance(url)
        }
    }

    private fun createApiInstance(url: TokenProvider): Pair<TokenProvider, T> {
        val instanceLocal = instance

        // Reuse depends on equality of the provider. An equal provider returns the cached
        // instance, and any other builds a new instance that replaces it.
        if (instanceLocal != null && instanceLocal.first == url) {
            return instanceLocal
        }

        val value = Pair(url, createApi(clazz, url))
        instance = value

        return value
    }

    abstract fun createApi(clazz: Class<T>, apiUrl: TokenProvider): T
}
