/*
 * Models three location outcomes, and only the missing-permission case carries data: the
 * never-ask-again flag.
 */
package ru.evnovel.guestapp.dto

sealed class LocationState {
    data class PermissionsNotGranted(val isNeverAskAgain: Boolean) : LocationState()
    object DeviceLocationDisabled : LocationState()
    object LocationEnabled : LocationState()
}
