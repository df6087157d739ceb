/*
 * Maps each Gender to a string resource id; UNKNOWN maps to the not-set label.
 */
package com.redmadrobot.plazius.ui.profile

import com.redmadrobot.evnovel.model.enum_to_splitt.Gender

import ru.evnovel.meyramgroup.R

fun Gender.getResourceId(): Int = when (this) {
    Gender.MALE -> R.string.profile_gender_male
    Gender.FEMALE -> R.string.profile_gender_female
    Gender.UNKNOWN -> R.string.profile_gender_not_set
}
