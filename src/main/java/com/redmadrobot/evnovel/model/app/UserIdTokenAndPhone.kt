/*
 * Extends the user id and token pair with a phone; all three are non-null Strings.
 */
package com.redmadrobot.evnovel.model.app

data class UserIdTokenAndPhone(
    val userId: String,
    val token: String,
    val phone: String
)
