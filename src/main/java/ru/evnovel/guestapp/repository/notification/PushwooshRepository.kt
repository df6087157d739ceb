/*
 * Single synchronous call that reports whether the user is logged in.
 */
package ru.evnovel.guestapp.repository.notification

interface PushwooshRepository {

    fun sendLoginStatus(isLoggedIn: Boolean)
}
