package com.redmadrobot.plazius.session.host.event

/**
 * Empty interface with no members, taken by SessionHost.setEventListener.
 */
interface SessionEvent
