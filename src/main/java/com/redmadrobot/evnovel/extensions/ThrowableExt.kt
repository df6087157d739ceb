package com.redmadrobot.evnovel.extensions

/**
 * An error whose message is this text, keeping the cause when there is one.
 */
fun String.toThrowable(cause: Throwable? = null): Throwable = Throwable(this, cause)
