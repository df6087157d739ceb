/*
 * Names the numeric codes the server reports. The first six are HTTP status values, and the rest
 * are server error codes grouped by area, such as user, check-in, payment and order. Some values
 * repeat across groups, so a code means something only together with where it was read, for
 * example ServerException's httpCode versus its serverErrorCode.
 */
package ru.evnovel.guestapp.exception

object ServerErrorCode {
    const val HTTP_ERROR_CODE_WRONG_PARAMS = 400
    const val HTTP_ERROR_CODE_AUTH_ERROR = 401
    const val HTTP_ERROR_CODE_FORBIDDEN = 403
    const val HTTP_ERROR_CODE_NOT_FOUND = 404
    const val HTTP_ERROR_CODE_TIMEOUT = 408
    const val HTTP_ERROR_CODE_BUSINESS_ERROR = 500

    /**
     * Внутренняя ошибка
     */
    const val SERVER_ERROR_INTERNAL = 0

    /**
     * Доступ к приложению запрещен
     */
    const val SERVER_ERROR_APP_ACCESS_DENIED = 901

    /* Пользователь */
    const val SERVER_ERROR_USER_WRONG_PASSWORD = 209
    const val SERVER_ERROR_USER_ATTEMPTS_COUNT_EXCEEDED = 211
    const val SERVER_ERROR_USER_CHANGE_ATTEMPTS_COUNT_EXCEEDED = 212
    const val SERVER_ERROR_USER_DEACTIVATE_IN_BIZ = 213
    const val SERVER_ERROR_USER_BANNED_BY_ANTIFROD = 214
    const val SERVER_ERROR_USER_BLOCKED_BY_DEVICE_ID = 216

    const val SERVER_ERROR_USER_PROFILE_NOT_COMPLETE = 702

    /* Транзакция */
    const val SERVER_ERROR_TRANSACTION_WRONG_ID = 1001

    /* Бронь */
    const val SERVER_ERROR_RESERVATION_FAILURE = 2202
    /**
     * Has the same magnitude as CustomErrors.CUSTOM_ERROR_PLACE_CLOSED, but that one is negative,
     * so the two never compare equal.
     */
    const val SERVER_ERROR_MARKETING_CAMPAIGN_NOT_FOUND = 3001
    const val SERVER_ERROR_RESERVATION_FAILED = 3002

    const val SERVER_ERROR_CHECK_IN_WRONG_CHEQUE_CODE = 801
    const val SERVER_ERROR_CHECK_IN_OUTDATED_CHEQUE_CODE = 802

    /*
    * Check in Table
    * */
    const val SERVER_ERROR_CHECK_IN_TABLE_BUSY = 2301
    const val SERVER_ERROR_CHECK_IN_TABLE_NOT_FOUND = 2302
    const val SERVER_ERROR_CHECK_IN_TABLE_NOT_ALLOWED_AFTER_PRECHEQUE = 2303
    const val SERVER_ERROR_CHECK_IN_TABLE_ORDER_WAITING_TIMEOUT = 2304
    /**
     * Listed with the table check-in codes, though its value lies outside their 2301–2304 run.
     */
    const val SERVER_ERROR_CHECK_IN_NFC_TAG_NOT_FOUND = 880

    /*
    * PAYMENT
    * */
    const val SERVER_ERROR_PAYMENT_CARD_NOT_FOUND = 501
    /**
     * Equal to HTTP_ERROR_CODE_BUSINESS_ERROR, so in a when that lists both, only the earlier
     * branch can ever match.
     */
    const val SERVER_ERROR_PAYMENT_CARD_3DS_NOT_SUPPORTED = 500
    const val SERVER_ERROR_PAYMENT_BONUS_SUM_DIFFERS = 551
    const val SERVER_ERROR_PAYMENT_CARD_SUM_DIFFERS = 552
    const val SERVER_ERROR_PAYMENT_CARD_TECH_ERROR = 553
    const val SERVER_ERROR_PAYMENT_TIPS_WRONG_SUM = 557
    const val SERVER_ERROR_PAYMENT_NO_PHOTO = 701

    /*
    * USER
    * */
    const val SERVER_ERROR_USER_CARD_USED_BY_OTHER_USER = 401
    const val SERVER_ERROR_USER_CARD_NOT_FOUND = 402
    const val SERVER_ERROR_USER_IMAGE_WRONG_TYPE = 601
    const val SERVER_ERROR_USER_WRONG_TOKEN = 555
    const val SERVER_ERROR_USER_OPERATION_BLOCKED = 556
    const val SERVER_ERROR_USER_NOT_BIND = 560
    const val SERVER_ERROR_USER_UNBIND = 559

    /*
    * ORDER
    * */
    const val SERVER_ERROR_ORDER_IS_CLOSED = 554
    const val SERVER_ERROR_ORDER_BIND_TO_ANOTHER_USER = 558
    const val SERVER_ERROR_ORDER_OLD_SPLIT_ALREADY_PAID = 561
    const val SERVER_ERROR_ORDER_NO_CONNECTION_TO_CASHBOX = 613
    const val SERVER_ERROR_ORDER_SPLIT_NOT_ALLOWED = 603
    const val SERVER_ERROR_ORDER_SPLIT_INVITE_NOT_ALLOWED = 604
    const val SERVER_ERROR_ORDER_SPLIT_INVITE_LINK_RETRY = 605
}
