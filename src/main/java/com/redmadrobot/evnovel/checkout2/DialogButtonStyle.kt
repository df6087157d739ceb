/*
 * Dialog button styles, in ordinal order NEUTRAL, POSITIVE, NEGATIVE.
 */
package com.redmadrobot.evnovel.checkout2

enum class DialogButtonStyle {
    NEUTRAL,

    POSITIVE,

    NEGATIVE,
}
