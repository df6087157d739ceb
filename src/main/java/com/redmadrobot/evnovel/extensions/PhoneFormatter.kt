/*
 * Strips phone-mask characters at three strengths and adds small string helpers: exceptions from
 * messages, conditional appending, filtered joining and hashing a phone with its mask and plus
 * removed. PhoneFormatter forwards to these under the names callers use.
 */
package com.redmadrobot.evnovel.extensions

/**
 * Keeps the plus: "+7 (999) 123-45-67" becomes "+79991234567".
 */
fun String.removeMask(): String {
    return this
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
}

/**
 * Same as removeMask but also drops the plus, giving "79991234567".
 */
fun String.removePhoneFullMask(): String {
    return this
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
}

/**
 * Keeps spaces and the plus: "+7 (999) 123-45-67" becomes "+7 999 1234567".
 */
fun String.clearPhoneSymbols(): String {
    return this
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
}

/**
 * Attaches the cause only when one is given.
 */
fun String.toException(cause: Throwable? = null): Exception {
    return Exception(this).apply {
        if (cause != null) {
            initCause(cause)
        }
    }
}

/**
 * The condition runs once, at the call, and addition is appended through its string form.
 */
inline fun String.plusIf(expression: () -> Boolean, addition: Any): String {
    return if (expression())
        plus(addition)
    else this
}

inline fun joinFiltered(descriptions: Array<String>, separator: String = ", ",
                        predicate: (String) -> Boolean = { !it.isNullOrEmpty() }): String {
    return descriptions.filter { predicate(it) }.joinToString(separator)
}


fun String.asHashedPhone(): String {
    return this
            .removeMask()
            .replace("+", "")
            .run { PhoneHasher.hash(this) }
}

/**
 * The form callers use, `PhoneFormatter.format(phone)`; each member hands over to the functions
 * above.
 */
object PhoneFormatter {

    fun format(phone: String): String = phone.removeMask()

    fun normalize(phone: String): String = phone.removeMask()

    fun cleanPhone(phone: String): String = phone.clearPhoneSymbols()

    fun formatForRequest(phone: String): String = phone.removePhoneFullMask()

    fun formatForAnalytics(phone: String): String = phone.asHashedPhone()

    /**
     * Nulls are dropped first, then empty strings by joinFiltered's default predicate.
     */
    fun join(descriptions: Array<String?>, separator: String = ", "): String =
        joinFiltered(descriptions.filterNotNull().toTypedArray(), separator)

    inline fun addPrefixIf(value: String, expression: () -> Boolean, addition: Any): String =
        value.plusIf(expression, addition)
}
