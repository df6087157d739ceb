/*
 * Assigning text runs LoadingButton's own property setter, so any extra behaviour lives there.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import com.redmadrobot.plazius.ui.view.LoadingButton

/**
 * The button's label, in the setter form the referral screens use.
 */
internal fun LoadingButton.setText(text: String) {
    this.text = text
}
