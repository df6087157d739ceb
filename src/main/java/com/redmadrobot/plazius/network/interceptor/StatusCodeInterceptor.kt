/*
 * Turns failed HTTP exchanges into typed XException errors and reports them to analytics. Each
 * request gets a fresh mrid header before it is sent. If sending throws, the error is reported
 * with that id and rethrown unchanged. Responses below 400 pass through, and any other response is
 * reported, parsed into a ServerException and mapped by processServerError onto an XException that
 * carries the same mrid. Some auth mappings also log the user out.
 */
package com.redmadrobot.plazius.network.interceptor

import android.content.Context
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.resources.AppResources
import com.redmadrobot.plazius.session.UserSession
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.evnovel.guestapp.exception.ServerException
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter

internal class StatusCodeInterceptor(
        private val context: Context,
        private val internalServerErrorConverter: InternalServerErrorConverter,
        private val authHolder: UserSession,
        private val analytics: AnalyticsTracker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The id is kept in a local value so that the same id reaches the header, the analytics
        // call and whichever exception is thrown.
        val mobileRequestId = getMobileRequestId()
        val request: Request = chain.request().newBuilder()
                .addHeader(MobileRequestIdInterceptor.HEADER_MOBILE_REQUEST_ID, mobileRequestId)
                .build()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            analytics.reportRequestError(request, e, mobileRequestId)
            throw e
        }

        // Anything under 400, including 3xx, is returned unchanged, while a 404 or a 503 falls
        // through to the error path.
        if (response.code() < 400) {
            return response
        }

        analytics.reportResponseError(response, mobileRequestId)
        // processServerError returns an exception in every branch, so a status of 400 or more
        // always ends in a throw and never reaches the caller as a Response.
        throw processServerError(internalServerErrorConverter.fromNetwork(response), mobileRequestId)
    }

    /**
     * Chooses the exception by HTTP code first and, for 500 and 401, by the server's own error
     * code second. For example, HTTP 500 with code 2302 gives TableNotFoundException, and any code
     * not listed becomes UnknownException wrapping the ServerException.
     */
    private fun processServerError(e: ServerException, mobileRequestId: String): XException {
        return when (e.httpCode) {
            // For 408, the server's message is replaced by a localized timeout text.
            408 -> XException.TimeOutException(
                    context.getString(AppResources.StringResources.error_request_timeout_error),
                    mobileRequestId
            )

            500 -> when (e.serverErrorCode) {
                209 -> XException.AuthException.WrongPassWordException(e.errorMessage, mobileRequestId)
                211 -> XException.AuthException.AttemptsCountExceededException(e.errorMessage, mobileRequestId)
                216 -> XException.AuthException.BlockedByDeviceIdException(e.errorMessage, mobileRequestId)
                213 -> XException.OrderException.UserDeactivatedInBizException(e.errorMessage, mobileRequestId)
                214 -> XException.OrderException.UserBannedByAntifrodException(e.errorMessage, mobileRequestId)
                554 -> XException.OrderException.OrderIsClosedException(e.errorMessage, mobileRequestId)
                // Code 555 under HTTP 500 logs the session out first, then returns
                // WrongTokenException with the localized logout text and the real HTTP code.
                555 -> {
                    authHolder.logout()
                    XException.AuthException.WrongTokenException(
                            e.httpCode,
                            context.getString(AppResources.StringResources.error_logout),
                            mobileRequestId
                    )
                }
                556 -> XException.OperationBlockedException(
                        e.httpCode,
                        e.errorMessage,
                        mobileRequestId
                )
                557 -> XException.PaymentException.IncorrectTipsSumException(e.errorMessage, mobileRequestId)
                558 -> XException.OrderException.OrderBindToAnotherUserException(e.errorMessage, mobileRequestId)
                559 -> XException.OrderException.UserUnBindException(e.errorMessage, mobileRequestId)
                560 -> XException.OrderException.UserNotBindException(e.errorMessage, mobileRequestId)
                613 -> XException.OrderException.NoCashboxConnectionException(e.errorMessage, mobileRequestId)
                551 -> XException.PaymentException.IncorrectBonusSumException(e.errorMessage, mobileRequestId)
                552 -> XException.PaymentException.IncorrectPaymentSumException(e.errorMessage, mobileRequestId)
                553 -> XException.PaymentException.PaymentCardProblemException(e.errorMessage, mobileRequestId)
                880 -> XException.NfcTagNotFoundException(e.errorMessage, mobileRequestId)
                3002 -> XException.ReservationFailedException(e.errorMessage, mobileRequestId)
                2301 -> XException.CheckInException.TableBusyException(e.errorMessage, mobileRequestId)
                2302 -> XException.CheckInException.TableNotFoundException(e.errorMessage, mobileRequestId)
                2303 -> XException.CheckInException.CheckInAfterPrechequeNotAllowedException(
                        e.errorMessage, mobileRequestId
                )

                2304 -> XException.CheckInException.TableWaitingTimeOutException(e.errorMessage, mobileRequestId)
                else -> XException.UnknownException(e, mobileRequestId)
            }

            // Every 400 maps to WrongParamsException whatever the server code is, and that code is
            // kept on the exception.
            400 -> XException.WrongParamsException(e.serverErrorCode, e.errorMessage, mobileRequestId)

            401 -> when (e.serverErrorCode) {
                555 -> {
                    authHolder.logout()
                    XException.AuthException.WrongTokenException(
                            401,
                            context.getString(AppResources.StringResources.error_logout),
                            mobileRequestId
                    )
                }
                // Under 401, code 556 replaces the server message with a localized text, while the
                // 500 branch keeps the server's message.
                556 -> XException.OperationBlockedException(e.httpCode, context.getString(AppResources.StringResources.error_frod), mobileRequestId)
                else -> {
                    // Any other 401 code logs out with the localized logout message and returns
                    // AuthFailedException carrying both the HTTP code and the server code.
                    authHolder.logout(context.getString(AppResources.StringResources.error_logout))
                    XException.AuthException.AuthFailedException(
                            e.httpCode,
                            e.serverErrorCode,
                            context.getString(AppResources.StringResources.error_logout),
                            mobileRequestId
                    )
                }
            }
            else -> XException.UnknownException(e, mobileRequestId)
        }
    }
}
