package com.redmadrobot.plazius.push

/**
 * Reports push registration and enabled state and can reset both.
 */
interface PushController {

    fun isRegistered(): Boolean
    fun isEnabled(): Boolean
    fun reset()
}
