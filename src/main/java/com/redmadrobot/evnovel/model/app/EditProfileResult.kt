/*
 * Wraps the messages returned by a profile edit; the list may be null rather than empty.
 */
package com.redmadrobot.evnovel.model.app

data class EditProfileResult(
    val messages: List<EditProfileMessage>?
)
