/*
 * Converts auth data between network and app models in both directions. The uri is required from
 * the network via getOrDie and redirectHost passes through unchanged. Params are converted one by
 * one with AuthParamConverter: a param failing with ConvertException is logged under TAG and
 * dropped, while a null list stays null.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.AuthData
import com.redmadrobot.evnovel.model.network.NWAuthData
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object AuthDataConverter {

    private var TAG = "AuthDataConverter"

    fun fromNetwork(source: NWAuthData) = AuthData(
        uri = source.uri.getOrDie("uri"),

        params = source.params?.mapNotNull {
            try {
                AuthParamConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.tag(TAG).e(e)
                null
            }
        },
        redirectHost = source.redirectHost,
    )

    fun toNetwork(source: AuthData) = NWAuthData(
        uri = source.uri,

        params = source.params?.mapNotNull {
            try {
                AuthParamConverter.toNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.tag(TAG).e(e)
                null
            }
        },
        redirectHost = source.redirectHost,
    )
}
