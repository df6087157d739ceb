/*
 * Holds the package name and deep-link scheme used to reach the delivery app.
 */
package ru.evnovel.guestapp.utils.apps

class DeliveryClubUtils {
    companion object {
        const val DELIVERY_CLUB_APP_PACKAGE_NAME = "com.deliveryclub"
        const val DELIVERY_CLUB_APP_DEEPLINK = "dclub://"
    }
}
