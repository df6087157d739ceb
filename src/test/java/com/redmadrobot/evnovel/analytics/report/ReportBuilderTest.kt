/*
 * Checks ReportBuilder.buildErrorMap under Robolectric, which supplies the application context and
 * string resources it reads; each case compares a whole map or one entry of it.
 */
package com.redmadrobot.evnovel.analytics.report

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.resources2.AppResources
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.exception.ServerException
import ru.evnovel.guestapp.exception.XException

/** The error code and message each analytics report carries. */
@RunWith(RobolectricTestRunner::class)
class ReportBuilderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The crash reporter does nothing, so these tests see only the returned maps.
     */
    private val builder = ReportBuilder(context, AppResources(context), object : CrashReporter {
        override fun logMessage(text: String) {}
        override fun recordException(throwable: Throwable) {}
        override fun setCustomKey(key: String, level: String) {}
    })

    private fun map(e: Throwable) = builder.buildErrorMap(e)

    @Test
    fun serverErrorsKeepTheirCodeAndOthersGetHttpMarker() {
        assertEquals(mapOf("error_code" to "777", "message" to "bad"), map(XException.WrongParamsException(777, "bad", "id")))
        // A wrapped server error gets a fixed code instead of its HTTP status; here 404 gets -2222
        // with http_code added, while 500 falls to the generic -2000 without it.
        assertEquals(mapOf("error_code" to "-2222", "http_code" to "404", "message" to "nf"),
            map(XException.UnknownException(ServerException(404, null, "nf"))))
        assertEquals(mapOf("error_code" to "-2000", "message" to "x"), map(XException.UnknownException(ServerException(500, null, "x"))))
    }

    @Test
    fun otherErrorsAreCodedByTheFirstMatchingPhrase() {
        val codes = listOf(
            SocketTimeoutException("timeout"), Exception("Платежная система отказала: timeout"), Exception("Заведение закрыто"),
            Exception("Connection closed by peer"), Exception("UNIQUE constraint failed"), Exception("boom")
        ).map { map(it)["error_code"] }

        // The second message holds a payment phrase and "timeout" yet gets -2013, not the
        // timeout's -2002, so the payment phrase wins; "boom" matches nothing and gets -2000.
        assertEquals(listOf("-2002", "-2013", "-3001", "-2001", "-2012", "-2000"), codes)
        // An exception with no message gets the localized unknown-error text as its message.
        assertEquals(context.getString(ru.evnovel.meyramgroup.R.string.unknown_error), map(Exception())["message"])
    }
}
