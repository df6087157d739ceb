/*
 * Builds a deep-link push from its network payload, the alert text and the app's URI scheme.
 */
package com.redmadrobot.evnovel.model.converter

import android.net.Uri
import com.redmadrobot.evnovel.model.app.DeepLinkPush
import com.redmadrobot.evnovel.model.network.push.NWDeepLinkPush

object DeepLinkPushConverter {
    fun fromNetwork(source: NWDeepLinkPush, alert: String, appScheme: String): DeepLinkPush {
        // There are two checks in a row: the raw link string passes through getOrDie, and so does
        // the result of EvnovelDeepLinkConverter.fromUri for appScheme.
        val deepLink = EvnovelDeepLinkConverter.fromUri(
            Uri.parse(source.deepLink.getOrDie("deepLinkString")),
            appScheme
        )
            .getOrDie("deepLink")

        return DeepLinkPush(
            alert,
            deepLink
        )
    }
}
