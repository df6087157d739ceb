/*
 * Checks SecureStorageImpl on top of the preference stores that the init block sets up with Gson
 * and the Robolectric application. A second instance reads what the first wrote, so the values
 * live in those stores rather than in the object. Clearing through one instance is seen by the
 * other. Clearing auth data keeps the code verifier and session id, and a blank token counts as no
 * token.
 */
package com.redmadrobot.plazius.storage

import com.google.gson.Gson
import com.redmadrobot.evnovel.model.storage.SecureStorage
import com.redmadrobot.plazius.storage.prefs.PreferenceStore
import com.redmadrobot.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecureStorageImplTest {
    /**
     * This init block comes before the storage property, and Kotlin runs initializers in
     * declaration order, so both stores are ready before SecureStorageImpl is built.
     */
    init {
        AppPreferences.init(Gson(), RuntimeEnvironment.getApplication())
        PreferenceStore.init(Gson(), RuntimeEnvironment.getApplication())
    }

    private val storage: SecureStorage = SecureStorageImpl()

    @Test
    fun authDataPersistsAndLogoutClearsItButNotTheSberIdFlow() {
        // The last argument, true, is what isAuthedBySberId reads back.
        storage.setAuthData("u-1", "hash", "token", true)
        storage.setSberIdCodeVerifier("verifier")
        storage.setSberIdSessionId("session")

        val again: SecureStorage = SecureStorageImpl()
        assertEquals(listOf("u-1", "hash", "token"), listOf(again.userId, again.hashedPhone, again.accessToken))
        assertTrue(again.isAuthedBySberId && again.hasAccessToken())

        // The values are cleared through again but checked through storage, which shows the two
        // instances share state.
        again.clearAuthData()
        assertNull(storage.userId ?: storage.hashedPhone ?: storage.accessToken)
        assertFalse(storage.isAuthedBySberId || storage.hasAccessToken())
        assertEquals("verifier", storage.getSberIdCodeVerifier())
        assertEquals("session", storage.getSberIdSessionId())
    }

    @Test
    fun blankTokenIsNoToken() {
        // The flag argument is left out and isAuthedBySberId reads false; a token of one space
        // fails hasAccessToken.
        storage.setAuthData("u-1", "hash", " ")

        assertFalse(storage.hasAccessToken())
        assertFalse(storage.isAuthedBySberId)
    }
}
