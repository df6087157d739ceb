/*
 * Specializes AbstractApiHolder so that each API instance it builds is produced by
 * ApiFactory.createUpload.
 */
package com.redmadrobot.evnovel.network

import com.redmadrobot.plazius.network.AbstractApiHolder
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.host.token.TokenProvider

class UploadApiHolder<T>(
        configurationManager: SessionHost,
        clazz: Class<T>,
        val apiFactory: ApiFactory
) : AbstractApiHolder<T>(configurationManager, clazz) {

    /**
     * Passes the class and TokenProvider unchanged to createUpload; nothing is cached at this
     * level.
     */
    override fun createApi(clazz: Class<T>, apiUrl: TokenProvider): T {
        return apiFactory.createUpload(clazz, apiUrl)
    }
}
