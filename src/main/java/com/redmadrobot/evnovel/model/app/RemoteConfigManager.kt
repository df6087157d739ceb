/*
 * Starts a Firebase Remote Config fetch when constructed, then reads the Android app version
 * string from the shared Remote Config instance.
 */
package com.redmadrobot.evnovel.model.app

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.redmadrobot.plazius.session.Marker

class RemoteConfigManager : Marker {

    companion object {

        private const val CACHE_TIME = 600L
        private const val APP_VERSION_KEY = "app_version_android"
    }

    init {
        FirebaseRemoteConfig.getInstance().also { config ->
            config.fetch(CACHE_TIME)
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        // Fetched values take effect only after activation, so a failed fetch
                        // leaves the earlier values in use.
                        config.activateFetched()
                    }
                }
        }
    }

    fun getAppVersion(): String {
        return FirebaseRemoteConfig.getInstance().getString(APP_VERSION_KEY)
    }
}
