/*
 * Carries one profile-edit message as a code, a type and a display text.
 */
package com.redmadrobot.evnovel.model.app

data class EditProfileMessage(
    val code: String,
    val type: String,
    val text: String
)
