/*
 * Declares storage of auth data: token, user id, hashed phone and the Sber ID flag, which defaults
 * to false, are set together by setAuthData, while the verifier and session id have their own
 * setters.
 */
package com.redmadrobot.evnovel.model.storage

interface SecureStorage {
    val hashedPhone: String?
    val accessToken: String?
    val userId: String?
    val isAuthedBySberId: Boolean

    fun clearAuthData()
    fun setAuthData(
        accessToken: String,
        userId: String,
        hashedPhone: String,
        isAuthedBySberId: Boolean = false
    )

    fun hasAccessToken(): Boolean
    fun getSberIdCodeVerifier(): String?
    fun setSberIdCodeVerifier(sberIdCodeVerifier: String)
    fun getSberIdSessionId(): String?
    fun setSberIdSessionId(sberIdSessionId: String)
}
