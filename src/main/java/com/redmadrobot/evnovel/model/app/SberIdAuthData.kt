/*
 * Holds the OAuth parameters for a Sber ID authorization request, plus the scheme, host and path
 * constants used to build its web and app URIs.
 */
package com.redmadrobot.evnovel.model.app

import android.net.Uri

data class SberIdAuthData(
    val clientId: String,
    val scope: String,
    val state: String,
    val nonce: String,
    val redirectUri: String
) {
    companion object {
        const val HTTPS_SCHEME = "https"
        const val HTTPS_SBER_AUTHORITY = "online.sberbank.ru"
        const val HTTPS_SBER_PATH = "CSAFront/oidc/sberbank_id/authorize.do"
        const val DEEP_LINK_SBER_SCHEME = "sberbankidlogin"
        const val DEEP_LINK_SBER_AUTHORITY = "sberbankid"
        /**
         * A new URI is built on each access, with only the app scheme and authority and no path or
         * query.
         */
        val uriToCheckSberApp: Uri
            get() = Uri.Builder()
                .scheme(DEEP_LINK_SBER_SCHEME)
                .authority(DEEP_LINK_SBER_AUTHORITY)
                .build()
    }
}
