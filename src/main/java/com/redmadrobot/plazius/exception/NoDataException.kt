/*
 * Unchecked exception with no message or cause of its own.
 */
package com.redmadrobot.plazius.exception

class NoDataException : RuntimeException()
