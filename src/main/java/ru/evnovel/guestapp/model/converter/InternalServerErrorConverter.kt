/*
 * Turns an HTTP error response into a ServerException by reading the body once and trying two JSON
 * error shapes in turn. NWError is tried first and counts only if it yields a code; otherwise
 * NWErrorV4 with its nested error object is tried. When neither matches, the status and raw body
 * are logged and sent to the crash reporter, and an exception with no server code is returned.
 * Messages fall back to the raw body, or to a generic unknown-network-error string when the body
 * is empty.
 */
package ru.evnovel.guestapp.model.converter

import com.google.gson.Gson
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.network.NWError
import com.redmadrobot.evnovel.model.network.NWErrorV4
import com.redmadrobot.evnovel.resources.AppResources
import com.redmadrobot.plazius.push.ResourceProvider

import java.io.IOException

import timber.log.Timber

import okhttp3.Response

import ru.evnovel.guestapp.exception.ServerException

/**
 * Конвертер из ошибок сервера в исключение, инкапсулирующее в себе код и сообщение ошибки.
 */
class InternalServerErrorConverter(
    private val gson: Gson,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) {

    /**
     * Конвертировать ошибку из сетевого ответа в исключение.
     *
     * @param response Сетевой ответ.
     *
     * @return Исключение, инкапсулирующее в себе код и сообщение ошибки
     */
    @Throws(IOException::class)
    fun fromNetwork(response: Response): ServerException {
        val httpStatusCode = response.code()
        // body().string() consumes the stream, so it is read once here and the same string feeds
        // every parse attempt below; this read is where IOException can come from.
        val errorBodyString = response.body()?.string()

        // Parse failures are swallowed so a body of another shape simply moves on to the next
        // format.
        val networkError = try {
            gson.fromJson(errorBodyString, NWError::class.java)
        } catch (e: Exception) {
            null
        }
        val apiCode = networkError?.code
        // Only a present code marks the body as the NWError shape; a code of "42" gives server
        // code 42, and the error's own httpStatusCode, when set, overrides the response status.
        if (apiCode != null) {
            val internalCode = tryToGetIntCode(apiCode)
            return ServerException(
                httpCode = networkError.httpStatusCode ?: httpStatusCode,
                serverErrorCode = internalCode,
                errorMessage = networkError.message ?: tryGetStringFromResponse(errorBodyString)
            )
        }
        val errorData = try {
            gson.fromJson(errorBodyString, NWErrorV4::class.java)
        } catch (e: Exception) {
            null
        }
        val error = errorData?.error
        // In this format the HTTP code always comes from the response itself.
        if (error != null) {
            val internalCode = tryToGetIntCode(error.code)
            return ServerException(
                httpCode = httpStatusCode,
                serverErrorCode = internalCode,
                errorMessage = error.message ?: tryGetStringFromResponse(errorBodyString)
            )
        }

        "httpStatusCode=$httpStatusCode, error=$errorBodyString".also {
            // Reaching this point means neither format matched, so the raw status and body are
            // reported for diagnosis.
            Timber.tag(TAG).e(it)
            crashReporter.recordException(IllegalArgumentException(it))
        }

        return ServerException(
            httpCode = httpStatusCode,
            serverErrorCode = null,
            errorMessage = tryGetStringFromResponse(errorBodyString)
        )
    }

    /**
     * Returns null for a null code and also for a non-numeric one such as "E42", which is
     * additionally logged and recorded; the caller still builds a ServerException, just with a
     * null server code.
     */
    private fun tryToGetIntCode(apiCode: String?): Int? {
        var internalCode: Int? = null
        try {
            internalCode = apiCode?.toInt()
        } catch (e: NumberFormatException) {
            "apiCode $apiCode should be int".also {
                Timber.tag(TAG).e(it)
                crashReporter.recordException(IllegalArgumentException(it))
            }
        }
        return internalCode
    }

    /**
     * A null or empty body maps to the localized unknown-network-error string; any other body,
     * even plain non-JSON text, becomes the message verbatim.
     */
    private fun tryGetStringFromResponse(errorBodyString: String?): String {
        return if (errorBodyString.isNullOrEmpty()) {
            resourceManager.getString(AppResources.StringResources.error_network_unknown)
        } else {
            errorBodyString
        }
    }

    companion object {
        private const val TAG = "InternalServerErrorConverter"
    }

}
