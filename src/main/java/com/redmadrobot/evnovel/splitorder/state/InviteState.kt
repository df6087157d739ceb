/*
 * Immutable pair of loading and clicked flags, both false by default.
 */
package com.redmadrobot.evnovel.splitorder.state

data class InviteState(
    val isLoading: Boolean = false,
    val isClicked: Boolean = false
)
