package com.redmadrobot.plazius.session

/**
 * Empty interface with no members, so any class can implement it.
 */
interface Marker
