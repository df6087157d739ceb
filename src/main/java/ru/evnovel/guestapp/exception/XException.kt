/*
 * Defines a sealed error hierarchy in which each case fixes the HTTP code and server error code
 * that travel with its message, so handlers can branch exhaustively with when. Errors mapped from
 * server responses mostly use HTTP 500, a positive server code and a request id. Errors raised on
 * the device mostly use -500, a negative code and no request id. Nested sealed groups let a
 * handler catch all check-in, order, payment, custom or auth errors by their parent type.
 */
package ru.evnovel.guestapp.exception

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

/**
 * errorMessage is also passed to Throwable, so message returns the same text. mobileRequestId
 * stays null unless a subclass forwards one.
 */
sealed class XException(val httpCode: Int, val serverErrorCode: Int?, val errorMessage: String, val mobileRequestId: String? = null) : Throwable(errorMessage) {
    /**
     * Неизвестное исключение
     */
    class UnknownException(serverException: ServerException, mobileRequestId: String? = null) : XException(serverException.httpCode, serverException.serverErrorCode, serverException.errorMessage, mobileRequestId)

    /// Модуль запрос
    class NoNetworkException(httpCode: Int, errorMessage: String) : XException(httpCode, null, errorMessage)
    /**
     * The code is fixed at 408 and -2002 whatever caused the timeout, and the request id is
     * optional.
     */
    class TimeOutException(errorMessage: String, mobileRequestId: String? = null) : XException(408, -2002, errorMessage, mobileRequestId)
    class WrongParamsException(serverErrorCode: Int?, errorMessage: String, mobileRequestId: String? = null) : XException(400, serverErrorCode, errorMessage, mobileRequestId)
    /**
     * The HTTP code is -500 and there is no request id, which marks it as a failure raised on the
     * device rather than a server reply.
     */
    class ConvertException(errorMessage: String) : XException(-500, -2003, errorMessage)

    /// Нфс модуль
    class NfcTagNotFoundException(errorMessage: String, mobileRequestId: String) : XException(500, 880, errorMessage, mobileRequestId)

    /**
     * Only the server code 556 is fixed here, while the HTTP status comes from the caller.
     */
    class OperationBlockedException(httpCode: Int, errorMessage: String, mobileRequestId: String) : XException(httpCode, 556, errorMessage, mobileRequestId)
    class ReservationFailedException(errorMessage: String, mobileRequestId: String) : XException(500, 3002, errorMessage, mobileRequestId)

    /**
     * The subclasses below pass both codes explicitly, so each one's pair is fixed at
     * construction.
     */
    sealed class CheckInException(httpCode: Int = 500, serverErrorCode: Int, errorMessage: String, mobileRequestId: String? = null) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {

        class TableBusyException(errorMessage: String, mobileRequestId: String) : CheckInException(500, 2301, errorMessage, mobileRequestId)
        class TableNotFoundException(errorMessage: String, mobileRequestId: String) : CheckInException(500, 2302, errorMessage, mobileRequestId)
        class CheckInAfterPrechequeNotAllowedException(errorMessage: String, mobileRequestId: String) : CheckInException(500, 2303, errorMessage, mobileRequestId)

        /**
         * Server code 2304 follows the 2301–2303 check-in codes above, so each check-in failure
         * has its own code.
         */
        class TableWaitingTimeOutException(errorMessage: String, mobileRequestId: String) : CheckInException(500, 2304, errorMessage, mobileRequestId)

        // just error
        class CheckInProcessingException : CheckInException(-500, -2000, "Подождите. Заказ еще не создан на кассе")
    }

    /**
     * Most subclasses map server codes in the 200 and 500–600 ranges to HTTP 500, and each
     * requires a request id.
     */
    sealed class OrderException(httpCode: Int = 500, serverErrorCode: Int, errorMessage: String, mobileRequestId: String? = null) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {
        class OrderIsClosedException(errorMessage: String, mobileRequestId: String) : OrderException(500, 554, errorMessage, mobileRequestId)
        class NoCashboxConnectionException(errorMessage: String, mobileRequestId: String) : OrderException(500, 613, errorMessage, mobileRequestId)
        class OrderBindToAnotherUserException(errorMessage: String, mobileRequestId: String) : OrderException(500, 558, errorMessage, mobileRequestId)
        class UserUnBindException(errorMessage: String, mobileRequestId: String) : OrderException(500, 559, errorMessage, mobileRequestId)
        class UserNotBindException(errorMessage: String, mobileRequestId: String) : OrderException(500, 560, errorMessage, mobileRequestId)
        class UserBannedByAntifrodException(errorMessage: String, mobileRequestId: String) : OrderException(500, 214, errorMessage, mobileRequestId)
        class UserDeactivatedInBizException(errorMessage: String, mobileRequestId: String) : OrderException(500, 213, errorMessage, mobileRequestId)

        // just error
        class SplitOrderCompletedException : OrderException(-500, -2000, "Разделение заказа завершено.")
        /**
         * The status is kept as a property so a handler can read it without parsing the message,
         * which is built from the status's toString.
         */
        class InvalidOrderStateException(val orderStatus: OrderStatus) : OrderException(-500, -2015, "Order status is $orderStatus")
    }

    /**
     * The first four cases require a request id. They carry server codes 551–557, which are not in
     * numeric order by case.
     */
    sealed class PaymentException(httpCode: Int = 500, serverErrorCode: Int, errorMessage: String, mobileRequestId: String? = null) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {
        class IncorrectBonusSumException(errorMessage: String, mobileRequestId: String) : PaymentException(500, 551, errorMessage, mobileRequestId)
        class IncorrectPaymentSumException(errorMessage: String, mobileRequestId: String) : PaymentException(500, 552, errorMessage, mobileRequestId)
        class IncorrectTipsSumException(errorMessage: String, mobileRequestId: String) : PaymentException(500, 557, errorMessage, mobileRequestId)
        class PaymentCardProblemException(errorMessage: String, mobileRequestId: String) : PaymentException(500, 553, errorMessage, mobileRequestId)

        /**
         * This shares -2000 with several cases in other groups, so a handler has to check the
         * type, not just the code.
         */
        class IncorrectPaymentParamsException(errorMessage: String) : PaymentException(-500, -2000, errorMessage, null)
    }

    /**
     * Every custom error has HTTP code -500 and never a request id. Only the server code, which
     * may be null, and the text vary.
     */
    sealed class CustomException(serverErrorCode: Int?, errorMessage: String) : XException(-500, serverErrorCode, errorMessage) {

        class CustomBusinessException(serverErrorCode: Int?, errorMessage: String) : CustomException(serverErrorCode, errorMessage)

        /**
         * The message reports the error type and the two flags. For example, errorType "cancel",
         * noAuthCode true and noState false give "Тип ошибки: cancel. AuthCode пустой: true. State
         * пустой: false".
         */
        class SberIdDeepLinkException(errorType: String, noAuthCode: Boolean, noState: Boolean) : CustomException(-2301, "Тип ошибки: $errorType. AuthCode пустой: $noAuthCode. State пустой: $noState")
        class GPayPaymentException(errorMessage: String) : CustomException(-2018, errorMessage)
        class PaymentErrorException : CustomException(-2011, "Не получилось перейти к оплате")

        class NoOrderException : CustomException(-2014, "Заказ пуст")
        class ResendSmsException : CustomException(-2006, "Пользователь запросил повторное СМС")
    }

    /**
     * serverErrorCode is a non-null Int here, so subclasses must supply a concrete code.
     */
    sealed class AuthException(httpCode: Int, serverErrorCode: Int, errorMessage: String, mobileRequestId: String? = null) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {

        // Без кода ошибки от сервера используется -2000
        class AuthFailedException(httpCode: Int, serverErrorCode: Int?, errorMessage: String, mobileRequestId: String) : AuthException(httpCode, serverErrorCode ?: -2000, errorMessage, mobileRequestId)

        class WrongPassWordException(errorMessage: String, mobileRequestId: String) : AuthException(500, 209, errorMessage, mobileRequestId)
        class AttemptsCountExceededException(errorMessage: String, mobileRequestId: String) : AuthException(500, 211, errorMessage, mobileRequestId)
        class BlockedByDeviceIdException(errorMessage: String, mobileRequestId: String) : AuthException(500, 216, errorMessage, mobileRequestId)
        /**
         * Only the server code 555 is fixed, so the same token error can carry different HTTP
         * statuses.
         */
        class WrongTokenException(httpCode: Int, errorMessage: String, mobileRequestId: String) : AuthException(httpCode, 555, errorMessage, mobileRequestId)

        // just error
        class NoValidAuthException : AuthException(-500, -2000, "Необходимо повторно пройти авторизацию пользователя")
    }
}
