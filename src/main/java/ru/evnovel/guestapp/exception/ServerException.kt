/*
 * Carries an HTTP status, an optional server code and a message, which also becomes the
 * Throwable's message.
 */
package ru.evnovel.guestapp.exception

class ServerException(val httpCode: Int, val serverErrorCode: Int?, val errorMessage: String) : Throwable(errorMessage)
