/*
 * Immutable holder of a processing flag, an error and a result; the default is idle with neither
 * an error nor a result.
 */
package com.redmadrobot.evnovel.model.common

data class ProcessingState<Result>(
    val isProcessing: Boolean = false,
    val error: Throwable? = null,
    val result: Result? = null
) {
    /**
     * Converts only the result and keeps the flag and error, so a null result stays null and
     * convert is never called.
     */
    fun <R> convertToState(convert: (Result) -> R): ProcessingState<R> {
        return ProcessingState(
            isProcessing,
            error,
            result?.let { convert.invoke(it) }
        )
    }

    companion object {
        fun <T> default() = ProcessingState<T>(false, null, null)
    }
}
