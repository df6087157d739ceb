/*
 * Keeps negative app-side error codes, apart from the positive server codes, and turns a raw error
 * message into one of them by case-insensitive substring search. Most codes are public so callers
 * can compare against them. Three are private and reach callers only as results of getCustomCode.
 */
package ru.evnovel.guestapp.exception

object CustomErrors {
    const val CUSTOM_ERROR_CODE_CONVERT_ERROR = -2003
    const val CUSTOM_ERROR_CODE_TRY_COUNT_EXCEEDED = -2017
    const val CUSTOM_HTTP_ERROR_CODE = -500
    const val CUSTOM_ERROR_CODE_HTTP = -2222
    const val CUSTOM_ERROR_CODE_CHEQUE_CODE_INVALID = -2016
    const val CUSTOM_ERROR_CODE_CANNOT_PAY = -2011
    const val CUSTOM_ERROR_CODE_GOOGLE_PAY_ERROR = -2018
    const val CUSTOM_ERROR_CODE_ORDER_EMPTY = -2014
    const val CUSTOM_ERROR_CODE_ORDER_INVALID_STATE = -2015
    const val CUSTOM_ERROR_CODE_USER_REQUEST_RESENT_SMS = -2006
    const val CUSTOM_ERROR_CODE_ERROR_UNKNOWN = -2000
    const val CUSTOM_ERROR_CODE_CONNECTION_TIMEOUT = -2002
    private const val CUSTOM_ERROR_CODE_ERROR_OTHER = -2012
    private const val CUSTOM_ERROR_CODE_PAYMENT_REFUSED = -2013
    private const val CUSTOM_ERROR_CODE_CONNECTION_NO = -2001

    const val CUSTOM_ERROR_SBER_ID = -2301

    const val CUSTOM_ERROR_PLACE_CLOSED = -3001

    /**
     * Branches are tried top to bottom and the first match wins, so their order settles overlaps.
     * "Read timed out" returns CUSTOM_ERROR_CODE_CONNECTION_TIMEOUT, while "Socket closed" falls
     * through to the connection branch. A null message fails every check, because each is compared
     * with == true, and yields CUSTOM_ERROR_CODE_ERROR_UNKNOWN, as does any text that matches
     * nothing.
     */
    fun getCustomCode(error: String?): Int {
        return when {
            error?.contains("Платежная система отказала", ignoreCase = true) == true -> {
                CUSTOM_ERROR_CODE_PAYMENT_REFUSED
            }
            error?.contains("Заведение закрыто", ignoreCase = true) == true -> {
                CUSTOM_ERROR_PLACE_CLOSED
            }
            // A message containing both "timeout" and "closed" lands here, because this branch
            // comes before the connection branch.
            error?.contains("timeout", ignoreCase = true) == true ||
                    error?.contains("timed out", ignoreCase = true) == true -> {
                CUSTOM_ERROR_CODE_CONNECTION_TIMEOUT
            }
            error?.contains("failed to connect", ignoreCase = true) == true
                    || error?.contains("SSL", ignoreCase = true) == true
                    || error?.contains("Handshake failed", ignoreCase = true) == true
                    || error?.contains("Отсутствует соединение", ignoreCase = true) == true
                    || error?.contains("Unable to resolve host", ignoreCase = true) == true
                    || error?.contains("Ошибка соединения", ignoreCase = true) == true
                    || error?.contains("Connection closed by peer", ignoreCase = true) == true
                    || error?.contains("Trust anchor for certification path not found", ignoreCase = true) == true
                    || error?.contains("Could not validate certificate", ignoreCase = true) == true
                    || error?.contains("not verified:\\n certificate", ignoreCase = true) == true
                    || error?.contains("Chain validation failed", ignoreCase = true) == true
                    || error?.contains("Software caused connection abort", ignoreCase = true) == true
                    || error?.contains("closed", ignoreCase = true) == true
            -> {
                CUSTOM_ERROR_CODE_CONNECTION_NO
            }
            // Stream cut-offs, thread interrupts, allocation failures and local database errors
            // all share the generic "other" code.
            error?.contains("unexpected end of stream", ignoreCase = true) == true ||
                    error?.contains("thread interrupted", ignoreCase = true) == true
                    || error?.contains("Failed to allocate", ignoreCase = true) == true
                    || error?.contains("UNIQUE constraint failed", ignoreCase = true) == true
                    || error?.contains("database or disk is full", ignoreCase = true) == true
            -> {
                CUSTOM_ERROR_CODE_ERROR_OTHER
            }
            else -> CUSTOM_ERROR_CODE_ERROR_UNKNOWN
        }
    }
}
