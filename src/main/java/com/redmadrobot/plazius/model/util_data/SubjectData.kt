/*
 * Holds either a result or an exception, and the init block rejects every construction with both
 * or neither. Callers test hasError and then read getResult or error, pass both branches to
 * process, or use getOrFall to rethrow the stored exception.
 */
package com.redmadrobot.plazius.model.util_data

data class SubjectData<T>(
    private val result: T? = null,
    private val exception: Throwable? = null
) {
    fun getResult(): T = result!!

    val resultOrNull: T?
        get() = result

    val error: Throwable
        get() = exception!!

    fun hasError(): Boolean {
        return exception != null
    }

    inline fun process(
        success: (T) -> Unit,
        error: (Throwable) -> Unit
    ) {
        if (hasError()) {
            error(this.error)
        } else {
            success(getResult())
        }
    }

    fun getOrFall(): T {
        if (hasError()) {
            throw error
        }
        return getResult()
    }

    companion object {
        fun <T> of(value: T): SubjectData<T> {
            return SubjectData(result = value)
        }

        fun <T> error(exception: Throwable): SubjectData<T> {
            return SubjectData<T>(exception = exception)
        }
    }

    init {
        when {
            // A null value cannot be stored, so of(null) throws here because result and exception
            // are then both null.
            result == null && exception == null -> throw IllegalArgumentException("both argument of SubjectData are null")
            result != null && exception != null -> throw IllegalArgumentException("both argument of SubjectData are not null")
            else -> Unit
        }
    }
}
