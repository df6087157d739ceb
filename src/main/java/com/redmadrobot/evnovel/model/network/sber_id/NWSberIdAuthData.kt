/*
 * Holds authorization parameters (client id, scope, state, nonce and redirect URL), all of them
 * nullable.
 */
package com.redmadrobot.evnovel.model.network.sber_id

data class NWSberIdAuthData(

    val clientId: String?,

    val scope: String?,

    val state:String?,

    val nonce: String?,

    val redirectUrl: String?
)
