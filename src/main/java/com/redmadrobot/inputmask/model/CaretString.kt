package com.redmadrobot.inputmask.model

/**
 * A text together with the position of the caret in it.
 */
data class CaretString(
    val string: String,
    val caretPosition: Int
)
