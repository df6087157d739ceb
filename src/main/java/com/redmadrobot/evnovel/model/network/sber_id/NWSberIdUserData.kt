/*
 * Groups a user id, a token and a phone number, any of which may be null.
 */
package com.redmadrobot.evnovel.model.network.sber_id

data class NWSberIdUserData(
    val userId: String?,
    val token: String?,
    val phone: String?
)
