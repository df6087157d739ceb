package com.redmadrobot.evnovel.cardbind

/**
 * Результат попытки привязать карту
 */
sealed class BindCardResult {
    /** Показать ошибку с возможностью повторить проверку привязки*/
    data class ShowErrorWithCheckRetry(val resultUrl: String) : BindCardResult()

    /** Произошла ошибка, привязка невозможна */
    object Failed : BindCardResult()

    /** Пользователю необходимо пройти 3ds*/
    data class Start3DSecure(
        val startUrl: String,
        val resultUrl: String,
        val encodedPayload: ByteArray?
    ) : BindCardResult()

    /** Карта успешно привязана*/
    object Completed : BindCardResult()
}
