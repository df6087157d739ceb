/*
 * When invoked, asks the fragment's presenter to open the promocode screen.
 */
package ru.evnovel.guestapp.ui.fragment.order

internal class OpenPromocodeAction(private val listener: OpenPromocodeClick) : () -> Unit {
    override fun invoke() {
        listener.fragment.localOrderPresenter.openPromocodeScreen()
    }
}
