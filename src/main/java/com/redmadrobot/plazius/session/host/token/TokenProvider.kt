package com.redmadrobot.plazius.session.host.token

/**
 * Declares a read-only, non-null token string for implementations to supply.
 */
interface TokenProvider {

    val token: String
}
