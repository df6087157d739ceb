package com.redmadrobot.evnovel.extensions

import android.view.View

/**
 * Form of [handleVisibility] whose trailing lambda is the action for a present value: the view is
 * shown and [onVisible] gets the value; a null value hides the view.
 */
fun <T> View.handleVisibility(value: T?, onVisible: (T) -> Unit) = handleVisibility(value, onVisible, {})
