package com.redmadrobot.evnovel.extensions

/**
 * Works on the decimal toString form, so a minus sign counts as a character.
 */
fun groupDigits(number: Int): String {
    val result = StringBuilder()

    val three = number.toString().trim()

    // a space is inserted before every third character, counted from the right
    for ((index, char) in three.iterator().withIndex()) {
        if (index != 0 && (three.length - index) % 3 == 0) {
            result.append(" ")
        }
        result.append(char)
    }

    return result.toString().trim()
}
