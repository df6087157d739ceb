/*
 * When invoked, asks the check fragment's presenter to open the payment methods screen.
 */
package ru.evnovel.guestapp.ui.fragment.order

internal class OpenPaymentMethodsAction(private val listener: OpenPaymentMethodsClick) : () -> Unit {
    override fun invoke() {
        listener.fragment.localOrderPresenter.openPaymentMethods()
    }
}
