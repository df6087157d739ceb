/*
 * Keeps the signed-in user's id, hashed phone, access token and Sber ID values in preferences,
 * each under its own key, and reads them fresh on every access with no caching. setAuthData and
 * clearAuthData change the four auth values together. Clearing resets the Sber ID flag to false
 * but leaves the code verifier and session id stored.
 */
package com.redmadrobot.plazius.storage

import com.redmadrobot.evnovel.model.storage.SecureStorage
import com.redmadrobot.plazius.storage.preference.AppStringPreference
import com.redmadrobot.prefs.types.BooleanPreference
import com.redmadrobot.prefs.types.StringPreference

class SecureStorageImpl : SecureStorage {

    /**
     * The user id goes through AppStringPreference and putValue, unlike the other strings, which
     * use StringPreference and write.
     */
    private val userIdPref = AppStringPreference("userId")
    private val accessTokenPref = StringPreference("access_token")
    private val hashedPhonePref = StringPreference("hashedPhone")

    private val isAuthedBySberIdPref = BooleanPreference("isAuthedBySberId")

    private val sberIdCodeVerifierPref = StringPreference("sberIdCodeVerifier")
    private val sberIdSessionIdPref = StringPreference("sberidSessionId")

    override val userId: String? get() = userIdPref.read()

    override val hashedPhone: String? get() = hashedPhonePref.read()

    override val accessToken: String? get() = accessTokenPref.read()

    override fun hasAccessToken(): Boolean {
        // A null, empty or whitespace-only token counts as absent.
        return !accessTokenPref.read().isNullOrBlank()
    }

    override fun clearAuthData() {
        userIdPref.putValue(null)
        hashedPhonePref.write(null)
        accessTokenPref.write(null)
        isAuthedBySberIdPref.write(false)
    }

    override fun setAuthData(
        userId: String,
        hashedPhone: String,
        accessToken: String,
        isAuthedBySberId: Boolean
    ) {
        userIdPref.putValue(userId)
        hashedPhonePref.write(hashedPhone)
        accessTokenPref.write(accessToken)
        isAuthedBySberIdPref.write(isAuthedBySberId)
    }

    /**
     * An unset flag, or a null read, yields false.
     */
    override val isAuthedBySberId: Boolean get() = isAuthedBySberIdPref.read(false) ?: false


    override fun getSberIdCodeVerifier(): String? {
        return sberIdCodeVerifierPref.read()
    }

    override fun setSberIdCodeVerifier(sberIdCodeVerifier: String) {
        sberIdCodeVerifierPref.write(sberIdCodeVerifier)
    }

    override fun getSberIdSessionId(): String? {
        return sberIdSessionIdPref.read()
    }

    override fun setSberIdSessionId(sberIdSessionId: String) {
        sberIdSessionIdPref.write(sberIdSessionId)
    }
}
