/*
 * Turns failed requests, responses, crashes and timed actions into BaseReport objects for the
 * analytics reporters. Every builder stamps the current time through currentDateTime and fills its
 * text fields from helpers here: stack traces are printed into a string, OkHttp requests and
 * responses are rendered as plain-text dumps, and exceptions are flattened into Gson JSON maps.
 * Error messages come from getErrorMessageForReport or, for an XException, from its
 * getErrorMessage, which also receives the CrashReporter.
 */
package com.redmadrobot.evnovel.analytics.report

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.plazius.push.ResourceProvider
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.joda.time.DateTime
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.exception.CustomErrors
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.getErrorMessageForReport
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException

class ReportBuilder(
        private val context: Context,
        private val resourceManager: ResourceProvider,
        private val crashReporter: CrashReporter
) {
    private val gson: Gson = Gson()

    /**
     * Создаем отчет об исключении со всей полезной информацией
     * для отладки
     */
    @SuppressLint("HardwareIds")
    fun buildRequestExceptionReport(request: Request, throwable: Throwable, mobileRequestId: String): BaseReport {
        val currentTime = currentDateTime()

        val requestText = "\n{${requestToString(request)}}\n"
        val errorTitle: String = getErrorMessageForReport(throwable, resourceManager)
        val stackInfo: String = stackTraceToString(throwable)
        return BaseReport.RequestExceptionReport(
                currentTime,
                errorTitle,
                mobileRequestId,
                requestText,
                stackInfo
        )
    }

    @SuppressLint("HardwareIds")
    fun buildCrashReport(throwable: Throwable): BaseReport {
        val currentTime = currentDateTime()
        val errorTitle: String = getErrorMessageForReport(throwable, resourceManager)
        val stackInfo: String = stackTraceToString(throwable)
        return BaseReport.CrashReport(
                currentTime,
                errorTitle,
                stackInfo
        )
    }

    /**
     * Reading the response body can throw IOException, which is passed on to the caller rather
     * than caught.
     */
    @Throws(IOException::class)
    fun buildResponseReport(response: Response, mobileRequestId: String): BaseReport {
        val currentTime = currentDateTime()

        // response.request() is the request that produced this response, so both halves of the
        // exchange land in one report.
        val requestText = "\n{${requestToString(response.request())}}\n"
        val responseText: String = "\n{${responseToString(response)}}\n"
        return BaseReport.ResponseReport(
                currentTime,
                mobileRequestId,
                requestText,
                responseText
        )
    }

    @SuppressLint("HardwareIds")
    fun buildMetricReport(duration: Long, actionMetric: String, params: Map<String, String>?, throwable: Throwable?): BaseReport {
        val currentTime = currentDateTime()

        // organizationId is looked up under the "organizationId" key and stays null when params or
        // that key is missing.
        val organizationId: String? = params?.get(ANALYTICS_EXTRA_ORG_ID)
        val errorCode: String = throwable?.let { serializeErrorMap(it) }.orEmpty()
        // Only an XException supplies a mobile request id; any other throwable, or none, leaves it
        // null.
        val mobileRequestId = (throwable as? XException)?.mobileRequestId
        val serverRequest: String = throwable?.let { serializeException(it) }.orEmpty()
        // The duration travels in the serverResponse slot as a decimal string, so 350 becomes
        // "350"; with a null throwable the error code, server request and stack trace are all
        // empty strings.
        val serverResponse: String = duration.toString()
        val stackTrace: String = throwable?.let { stackTraceToString(throwable) }.orEmpty()
        return BaseReport.MetricReport(
                currentTime,
                errorCode,
                organizationId,
                mobileRequestId,
                serverRequest,
                serverResponse,
                actionMetric,
                stackTrace
        )
    }

    /**
     * Joda DateTime.now() uses the default time zone; the value is wrapped in the app's
     * EvnovelDateTime.
     */
    fun currentDateTime(): EvnovelDateTime {
        val now: DateTime = DateTime.now()
        return EvnovelDateTime(now)
    }

    /**
     * An empty map gives "" rather than "{}"; for a non-null throwable buildErrorMap always adds a
     * message, so JSON is produced here.
     */
    private fun serializeErrorMap(e: Throwable): String {
        val errorMap = buildErrorMap(e)

        return if (errorMap.isEmpty()) "" else gson.toJson(errorMap)
    }

    /**
     * Derives error_code, an optional http_code and message; a null throwable gives an empty map.
     * An XException with httpCode 404, no serverErrorCode and a non-empty message gets error_code
     * -2222 plus http_code 404; with httpCode 500 instead, the code comes from
     * CustomErrors.getCustomCode(message).
     */
    fun buildErrorMap(e: Throwable?): Map<String, String> {
        if (e == null) {
            return emptyMap()
        }
        var httpCode = null as Int?
        var serverErrorCode = null as Int?
        var xMessage: String? = getErrorMessageForReport(e, resourceManager)

        if (e is XException) {
            httpCode = e.httpCode
            serverErrorCode = e.serverErrorCode
            xMessage = e.getErrorMessage(resourceManager, crashReporter, "ReportBuilder")
        }

        var message: String? = xMessage

        // -2222 is set only when a message exists, the server sent no code and an HTTP code other
        // than 500 or -500 is known; an empty message is replaced by a fixed fallback text, which
        // then feeds getCustomCode.
        if (!message.isNullOrEmpty() && serverErrorCode == null && httpCode != null && httpCode != 500 && httpCode != -500) {
            serverErrorCode = -2222
        } else if (message.isNullOrEmpty()) {
            message = "Неизвестная ошибка"
        }

        if (serverErrorCode == null) {
            serverErrorCode = CustomErrors.getCustomCode(message)
        }

        val errorMap = mutableMapOf<String, String>()

        // error_code is written only for a non-null code, and http_code only next to the -2222
        // code.
        serverErrorCode?.let {
            errorMap[ERROR_MAP_ERROR_CODE] = it.toString()
        }
        serverErrorCode?.let { code ->
            if (code == -2222) {
                errorMap[ERROR_MAP_HTTP_CODE] = httpCode.toString()
            }
        }
        // By this point the message is never empty, thanks to the fallback above.
        errorMap[ERROR_MAP_MESSAGE] = message.orEmpty()

        return errorMap
    }

    /**
     * Only an XException yields JSON, with httpCode (the string "null" when absent, since toString
     * runs on a nullable Int), an optional code and message; note these keys differ from
     * buildErrorMap's. Any other throwable gives "".
     */
    private fun serializeException(e: Throwable?): String {
        if (e is XException) {
            val httpCode: Int? = e.httpCode
            val errorMap = mutableMapOf<String, String>().apply {
                put(ERROR_JSON_HTTP_CODE, httpCode.toString())
                e.serverErrorCode?.let { put(ERROR_MAP_CODE, it.toString()) }
                put(
                        ERROR_MAP_MESSAGE,
                        e.getErrorMessage(resourceManager, crashReporter, "ReportBuilder"))
            }
            return gson.toJson(errorMap) ?: ""
        }
        return ""
    }

    /**
     * printStackTrace includes the chained causes, so the whole trace ends up in the string.
     */
    private fun stackTraceToString(throwable: Throwable): String {
        val os = ByteArrayOutputStream()
        throwable.printStackTrace(PrintStream(os))
        return String(os.toByteArray(), StandardCharsets.UTF_8)
    }

    /**
     * Renders method and URL, then headers, then the body; Content-Type and Content-Length headers
     * are skipped in the loop and taken from the body instead, each only when known, where
     * contentLength -1 means unknown.
     */
    private fun requestToString(request: Request): String {
        val sb = StringBuilder()
        val requestBody = request.body()
        var body: String? = null

        sb.append("Method:\n")
        sb.append(request.method() + "--" + request.url())
        sb.append("\nHeaders:\n")
        for (i in 0 until request.headers().size()) {
            val name = request.headers().name(i)
            if (name.toLowerCase() != "Content-Type".toLowerCase() && name.toLowerCase() != "Content-Length".toLowerCase()) {
                sb.append(name + " - " + request.headers().value(i) + "\n")
            }
        }
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                sb.append("Content-Type:  (" + requestBody.contentType() + ") \n")
            }
            if (requestBody.contentLength() != -1L) {
                sb.append("Content-Length: (" + requestBody.contentLength() + ") " + "\n")
            }

            sb.append("\nBody:\n")
            try {
                // writeTo copies the body into a local okio Buffer for decoding, using the content
                // type's charset or UTF-8 when none is given.
                val buffer = Buffer()
                val charset = requestBody.contentType()?.charset(Charset.forName(UTF8))
                    ?: Charset.forName(UTF8)
                requestBody.writeTo(buffer)
                body = buffer.readString(charset)
                sb.append(body)
                sb.append("\nEnd")
            } catch (e: UnsupportedCharsetException) {
                sb.append("\ncannot decode request body")
            }
        }

        return sb.toString()
    }

    /**
     * source.request(Long.MAX_VALUE) buffers the whole body, and reading from a clone of that
     * buffer leaves the bytes in place, so the body can still be read by its consumer afterwards.
     */
    @Throws(IOException::class)
    private fun responseToString(response: Response): String {
        val sb = StringBuilder()

        sb.append("Method:\n")
        sb.append(response.code().toString() + " " + response.message() + "\n")
        sb.append("Headers:\n")
        for (i in 0 until response.headers().size()) {
            sb.append(response.headers().name(i) + " - " + response.headers().value(i))
        }

        val responseBody = response.body()
        responseBody?.let { responseBody ->
            sb.append("Body:\n")
            val source = responseBody.source()

            source.request(Long.MAX_VALUE)
            val buffer = source.buffer()
            try {
                val charset: Charset = responseBody.contentType()?.charset(Charset.forName(UTF8))
                    ?: Charset.forName(UTF8)
                // Only a length of exactly 0 skips decoding; -1 (unknown) still decodes whatever
                // was buffered.
                if (responseBody.contentLength() != 0L) {
                    sb.append("")
                    sb.append(buffer.clone().readString(charset))
                }
                sb.append("\nEnd")
            } catch (e: UnsupportedCharsetException) {
                sb.append("\ncannot decode request body")
            }
        }
        return sb.toString()
    }

    companion object {
        private const val ANALYTICS_EXTRA_ORG_ID = "organizationId"
        private const val ERROR_MAP_ERROR_CODE = "error_code"
        private const val ERROR_MAP_HTTP_CODE = "http_code"
        private const val ERROR_MAP_CODE = "code"
        private const val ERROR_MAP_MESSAGE = "message"
        private const val ERROR_JSON_HTTP_CODE = "httpCode"
        private const val UTF8 = "UTF-8"
    }
}
