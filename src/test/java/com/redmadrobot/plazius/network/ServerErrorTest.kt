/*
 * Sends getCurrencies through Wiring to a LocalServer that answers with one chosen status and
 * body. It then checks the XException the call fails with: its subtype, serverErrorCode, httpCode,
 * message and mobile request id. Wiring also records logouts, crash reports and error reports, so
 * each test checks which of these the error caused. The local server is closed after each test.
 */
package com.redmadrobot.plazius.network

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import testkit.LocalServer
import testkit.Wiring
import testkit.error

/** HTTP errors become the app's XException through StatusCodeInterceptor and InternalServerErrorConverter. */
@RunWith(RobolectricTestRunner::class)
class ServerErrorTest {
    private val server = LocalServer()
    private val app = Wiring(server.url)

    @After
    fun stop() = server.close()

    /**
     * Queues one reply for the next request and returns what getCurrencies failed with.
     */
    private fun fail(code: Int, body: String): Throwable {
        server.reply(code, body)
        return app.api.provide().getCurrencies().error()
    }

    private fun text(id: Int) = app.app.getString(id)

    @Test
    fun businessErrorIsTypedByServerCodeAndCarriesTheRequestId() {
        // Code 2301 gives TableBusyException even under HTTP 500, and the message comes from the
        // body.
        val e = fail(500, """{"code":"2301","message":"Стол занят"}""")

        assertTrue(e is XException.CheckInException.TableBusyException)
        e as XException
        assertEquals("Стол занят", e.errorMessage)
        // The exception carries the mrid header that the app sent with the request.
        assertEquals(server.take().header("mrid"), e.mobileRequestId)
        assertEquals("Стол занят", e.getErrorMessage(app.resources, app.crashReporter, "t"))
        // A business error signs nobody out.
        assertTrue(app.logouts.isEmpty())
    }

    @Test
    fun httpStatusFromBodyWinsAndUnlistedCodeIsUnknown() {
        // The body's httpStatusCode 400 wins over the response's 500 and picks
        // WrongParamsException; code 777 is kept as a number. Code 1 below gives UnknownException.
        val e = fail(500, """{"code":"777","httpStatusCode":400,"message":"m"}""") as XException

        assertTrue(e is XException.WrongParamsException)
        assertEquals(777, e.serverErrorCode)
        assertEquals(400, e.httpCode)
        assertTrue(fail(500, """{"code":"1","message":"x"}""") is XException.UnknownException)
    }

    @Test
    fun unauthorizedLogsOutWithMessage() {
        // Status 401 gives AuthFailedException, with the error_logout string as its message. A
        // logout is recorded with that same message.
        val e = fail(401, """{"code":"12"}""") as XException

        assertTrue(e is XException.AuthException.AuthFailedException)
        assertEquals(12, e.serverErrorCode)
        assertEquals(text(R.string.error_logout), e.errorMessage)
        assertEquals(listOf<String?>(text(R.string.error_logout)), app.logouts)
    }

    @Test
    fun wrongTokenLogsOutAndBlockedOperationDoesNot() {
        // Code 555 gives WrongTokenException under both 500 and 401, and each records a logout
        // with a null message.
        assertTrue(fail(500, """{"code":"555"}""") is XException.AuthException.WrongTokenException)
        assertTrue(fail(401, """{"code":"555"}""") is XException.AuthException.WrongTokenException)
        assertEquals(listOf<String?>(null, null), app.logouts)

        // Code 556 under 401 gives OperationBlockedException and adds no third logout.
        val blocked = fail(401, """{"code":"556"}""") as XException
        assertTrue(blocked is XException.OperationBlockedException)
        assertEquals(401, blocked.httpCode)
        assertEquals(2, app.logouts.size)
    }

    @Test
    fun nestedErrorFormatKeepsHttpStatus() {
        // Nested error object: the status 400 picks the type, the non-numeric code E12 leaves
        // serverErrorCode null, and one crash is reported.
        val e = fail(400, """{"error":{"code":"E12","message":"bad phone"}}""") as XException

        assertTrue(e is XException.WrongParamsException)
        assertNull(e.serverErrorCode)
        assertEquals("bad phone", e.errorMessage)
        assertEquals(1, app.crashes.size)
    }

    @Test
    fun unreadableBodyIsUnknownWithRawTextOrGenericMessage() {
        // An HTML body is not JSON. The type is UnknownException, the status stays 503, the raw
        // body becomes the message and one crash is reported; an empty body falls back to
        // error_network_unknown.
        val e = fail(503, "<html>down</html>") as XException
        assertTrue(e is XException.UnknownException)
        assertEquals(503, e.httpCode)
        assertEquals("<html>down</html>", e.errorMessage)
        assertEquals(1, app.crashes.size)

        assertEquals(text(R.string.error_network_unknown), (fail(502, "") as XException).errorMessage)
    }

    @Test
    fun timeoutIsANetworkErrorForTheUser() {
        server.reply(408) // OkHttp repeats a request answered 408 once
        // This second queued 408 answers the repeated request, so the call still ends with 408.
        val e = fail(408, "")

        assertTrue(e is XException.TimeOutException)
        assertEquals(text(R.string.error_unable_to_connect), e.getErrorMessage(app.resources, app.crashReporter, "t"))
    }

    @Test
    fun everyErrorResponseIsReported() {
        fail(500, """{"code":"554","message":"closed"}""")

        // Exactly one report, tied to the request by its mrid header.
        assertTrue(app.reports.single().let { it.mobileRequestId == server.take().header("mrid") })
    }
}
