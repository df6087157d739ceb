/*
 * Runs AuthRepository against a LocalServer wired in by Wiring. Replies are queued in the order
 * the requests will come, and the Rx results are awaited. The recorded requests are then taken
 * back to check method, path, body and headers. The push settings stub only records the user ids
 * it is given.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.extensions.PhoneHasher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings
import testkit.LocalServer
import testkit.Wiring
import testkit.error

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * A new server per test, closed in stop after each one.
     */
    private val server = LocalServer()
    private val app = Wiring(server.url)
    private val pushUsers = mutableListOf<String>()
    private val repository = AuthRepository(
        app.api, app.storage, app.analytics,
        object : PushwooshSettings {
            override fun registerForPushNotifications() {}
            override fun setUserId(userId: String) { pushUsers += userId }
            override fun clearUserData() {}
        },
        object : PushwooshRepository { override fun sendLoginStatus(isLoggedIn: Boolean) {} },
        app.session
    )

    @After
    fun stop() = server.close()

    @Test
    fun loginStoresTheSessionThatLaterRequestsCarry() {
        // The login answer, then the currencies list asked for afterwards.
        server.reply(200, """{"userId":"u-1","token":"t-1"}""").reply(200, """{"data":[]}""")

        // awaitDone bounds the wait to 10 seconds, so a stalled call fails the test instead of
        // hanging it.
        repository.requestLoginWithCredentials("+7 (700) 123-45-67", "1234").test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).assertComplete()
        app.api.provide().getCurrencies().test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)

        val login = server.take()
        assertEquals("POST /v3/auth/checkSms", "${login.method} ${login.path}")
        assertEquals("""{"userPhone":"+7 (700) 123-45-67","password":"1234"}""", login.body)
        // The login request goes out before any session exists, so it has no Token header; the
        // next request carries both Token and userid.
        assertNull(login.header("Token"))
        assertEquals("guest-android", login.header("AppKey"))
        assertEquals("u-1", app.secure.userId)
        assertEquals("t-1", app.secure.accessToken)
        // The phone is hashed from its digits only: "+7 (700) 123-45-67" becomes 77001234567.
        assertEquals(PhoneHasher.hash("77001234567"), app.secure.hashedPhone)
        assertEquals(listOf("u-1"), pushUsers)
        // The session token returned here is the user id, not the access token.
        assertEquals("u-1", repository.getSessionToken())
        val next = server.take()
        assertEquals("t-1", next.header("Token"))
        assertEquals("u-1", next.header("userid"))
    }

    @Test
    fun answerWithoutTokenStoresNothing() {
        server.reply(200, """{"userId":"u-1"}""")

        // Without a token the answer fails conversion, nothing is stored, the session token is the
        // empty string and one logout is recorded.
        assertTrue(repository.requestLoginWithCredentials("+77001234567", "1").error() is XException.ConvertException)
        assertNull(app.secure.userId)
        assertEquals("", repository.getSessionToken())
        assertEquals(1, app.logouts.size)
    }
}
