/*
 * Gson request body sending session id, authorization code, code verifier and state under matching
 * JSON keys.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

data class UserDataFromSberIdRequest(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("authCode")
    val authCode: String,
    @SerializedName("codeVerifier")
    val codeVerifier: String,
    @SerializedName("state")
    val state: String
)
