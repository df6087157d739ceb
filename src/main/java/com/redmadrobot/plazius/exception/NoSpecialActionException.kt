/*
 * Exception carrying only a message; because it is not a RuntimeException, Java callers must catch
 * or declare it.
 */
package com.redmadrobot.plazius.exception

class NoSpecialActionException(message: String) : Exception(message)
