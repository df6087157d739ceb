/*
 * Callback a host implements to hear whether the tips confirmation was continued or cancelled.
 */
package ru.evnovel.guestapp.ui.dialog.order

interface OnGooglePayTipsListener {

    fun onConfirmTipsClick()

    fun onCancelTipsClick()
}
