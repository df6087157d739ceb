/*
 * Value pair of user id and token; the generated toString prints the token too.
 */
package com.redmadrobot.evnovel.model.app

data class UserIdAndToken(
    val userId: String,
    val token: String
)
