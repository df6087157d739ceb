/*
 * Lists server environments; each exposes a base URL built from its scheme and host as its
 * TokenProvider token, and its tag as toString.
 */
package com.redmadrobot.server.config.env

import com.redmadrobot.plazius.session.host.token.TokenProvider

enum class ServerEnvironment(
        private val tag: String,
        private val scheme: String,
        private val host: String,
        private val apiPaths: List<String>
) : TokenProvider {

    PROD("prod", "https", "service.example", CertificatePins.pins);

    override fun toString() = tag

    override val token: String
        get() = "$scheme://$host/api/mobile/"
}
