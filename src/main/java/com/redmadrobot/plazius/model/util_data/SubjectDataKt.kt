/*
 * Converts a SubjectData to an Arrow Either, putting the stored exception in Left and the result
 * in Right.
 */
@file:JvmName("SubjectDataKt")

package com.redmadrobot.plazius.model.util_data

import arrow.core.Either
import arrow.core.left
import arrow.core.right

fun <T> SubjectData<out T>.toEither(): Either<Throwable, T> {
    return if (this.hasError()) this.error.left() else this.getResult().right()
}
