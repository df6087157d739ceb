/*
 * Declares the handle that is passed to a location tracker's start and stop calls, with a single
 * teardown hook.
 */
package ru.evnovel.guestapp.data_providers.location

interface LocationToggler {

    fun onDestroy()

}
