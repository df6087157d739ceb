/*
 * Contract for receiving the gender picked in the gender dialog.
 */
package ru.evnovel.guestapp.ui.dialog.profile.edit

import com.redmadrobot.evnovel.model.enum_to_splitt.Gender

interface SelectGenderCallback {
    fun onGenderSelected(gender: Gender)
}
