/*
 * Synchronous calls to register for push notifications, set the user id and clear user data.
 */
package ru.evnovel.guestapp.repository.notification

interface PushwooshSettings {

    fun registerForPushNotifications()

    fun setUserId(userId: String)

    fun clearUserData()
}
