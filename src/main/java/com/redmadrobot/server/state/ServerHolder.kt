/*
 * Keeps one process-wide ServerSettings; reading current before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.redmadrobot.server.state

object ServerHolder {

    lateinit var current: ServerSettings

}
