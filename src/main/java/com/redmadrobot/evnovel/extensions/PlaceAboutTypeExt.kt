package com.redmadrobot.evnovel.extensions

import ru.evnovel.guestapp.model.place.PlaceAboutType

/**
 * Every privileges type has an about screen, so the about icon shows whenever a type is given.
 */
fun PlaceAboutType?.hasAboutIcon(): Boolean = this != null
