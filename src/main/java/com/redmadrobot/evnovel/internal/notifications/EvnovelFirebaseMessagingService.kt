/*
 * Receives Firebase Cloud Messaging callbacks: new tokens go to the push token manager and to
 * AppsFlyer uninstall tracking, and incoming data messages are rebuilt into one JSON string and
 * handed to the push processing use case together with the app scheme. Dependencies are injected
 * from the device component in the constructor, so they are set before any callback runs.
 */
package com.redmadrobot.evnovel.internal.notifications

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.redmadrobot.evnovel.activevisit.push.ProcessPushUseCase
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.plazius.push.ResourceProvider
import org.json.JSONException
import org.json.JSONObject
import ru.evnovel.meyramgroup.R
import javax.inject.Inject

class EvnovelFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var processPushUseCase: ProcessPushUseCase

    @Inject
    lateinit var refreshPushUseCase: PushTokenManager

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var context: Context

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // The token update runs only for a non-null token and its outcome is ignored; AppsFlyer is
        // called either way.
        token?.run {
            refreshPushUseCase.updateTokenIfLoggedIn(token)
                .applyIoToIo()
                .subscribeIgnore { }
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        val data = remoteMessage?.data
        // Messages carrying this key are skipped; all others with a data map go on to processing.
        if (data?.containsKey("af-uinstall-tracking") == true) {
            // AppsFlyer uninstall tracking message, nothing to show
        } else {
            data?.run { handlePushData(this) }
        }
    }

    /**
     * A nested JSON object arrives as a quoted string, e.g. "{\"a\":1}", and is parsed
     * back into {"a":1}. Other values stay plain strings.
     */
    private fun handlePushData(data: Map<String, String>) {
        // Parse nested JSON values so the payload can be parsed as a whole
        val json = JSONObject()
        data.forEach { (key, value) -> json.put(key, parseNested(value)) }
        // org.json escapes each forward slash as backslash-slash in toString, and the replace
        // below undoes that so URLs reach the processor unescaped.
        json
            .toString()
            .replace("\\/", "/")
            .run {
                processPushUseCase.processPush(this, resourceManager.getString(R.string.app_scheme))
            }
    }

    private fun parseNested(value: String): Any =
        if (value.startsWith("{")) {
            try {
                JSONObject(value)
            } catch (e: JSONException) {
                value
            }
        } else {
            value
        }
}
