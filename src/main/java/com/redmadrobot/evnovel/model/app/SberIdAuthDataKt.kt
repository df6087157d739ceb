/*
 * Builds two Sber ID authorization URIs from SberIdAuthData: an HTTPS web address and an app deep
 * link. Each starts from a Uri.Builder with its own scheme and authority, and both then pass
 * through appendSberIdQueryParameters, so their queries match.
 */
@file:JvmName("SberIdAuthDataKt")

package com.redmadrobot.evnovel.model.app

import android.net.Uri

/**
 * Only the web form adds the path constant; the deep link has none.
 */
fun SberIdAuthData.toSberIdUri(codeChallenge: String): Uri {
    val uriBuilder = Uri.Builder()
        .scheme(SberIdAuthData.HTTPS_SCHEME)
        .authority(SberIdAuthData.HTTPS_SBER_AUTHORITY)
        .path(SberIdAuthData.HTTPS_SBER_PATH)
    return appendSberIdQueryParameters(uriBuilder, data = this, codeChallenge).build()
}

fun SberIdAuthData.toSberIdDeepLink(codeChallenge: String): Uri {
    val uriBuilder = Uri.Builder()
        .scheme(SberIdAuthData.DEEP_LINK_SBER_SCHEME)
        .authority(SberIdAuthData.DEEP_LINK_SBER_AUTHORITY)
    return appendSberIdQueryParameters(uriBuilder, data = this, codeChallenge).build()
}

private fun appendSberIdQueryParameters(
    builder: Uri.Builder,
    data: SberIdAuthData,
    codeChallenge: String
): Uri.Builder {
    // Uri.Builder percent-encodes each value, and code_challenge_method S256 tells the server that
    // codeChallenge is a PKCE SHA-256 challenge.
    return builder.appendQueryParameter("response_type", "code")
        .appendQueryParameter("nonce", data.nonce)
        .appendQueryParameter("scope", data.scope)
        .appendQueryParameter("state", data.state)
        .appendQueryParameter("client_id", data.clientId)
        .appendQueryParameter("redirect_uri", data.redirectUri)
        .appendQueryParameter("code_challenge", codeChallenge)
        .appendQueryParameter("code_challenge_method", "S256")
}
