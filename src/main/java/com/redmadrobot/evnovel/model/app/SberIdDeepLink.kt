/*
 * Sber ID login deep link result; toType maps error code "5" to unsupported_response_type and any
 * other value, null included, to unknown.
 */
package com.redmadrobot.evnovel.model.app

data class SberIdDeepLink(
        val state: String?,
        val authCode: String?,
        val errorCode: String? = null
): DeepLink() {
    fun toType(): String {
        return when (errorCode) {
            "5" -> "unsupported_response_type"
            else -> "unknown"
        }
    }
}
