/*
 * Both functions only assign the Boolean to the view's erroneous property, so any visual change is
 * whatever that property's setter does.
 */
package ru.evnovel.guestapp.ui.activity.auth

import com.redmadrobot.evnovel.ui.view.auth.CSLTextView
import com.redmadrobot.evnovel.ui.view.auth.DottedSmsView

/**
 * The error look of the code input views, set in the setter form the code screens use.
 */
internal fun DottedSmsView.setErroneous(erroneous: Boolean) {
    this.erroneous = erroneous
}

internal fun CSLTextView.setErroneous(erroneous: Boolean) {
    this.erroneous = erroneous
}
