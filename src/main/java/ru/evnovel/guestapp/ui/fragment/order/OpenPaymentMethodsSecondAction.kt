/*
 * Makes the same presenter call as OpenPaymentMethodsAction, but reaches the fragment through
 * OpenPaymentMethodsSecondClick.
 */
package ru.evnovel.guestapp.ui.fragment.order

internal class OpenPaymentMethodsSecondAction(private val listener: OpenPaymentMethodsSecondClick) :
    () -> Unit {
    override fun invoke() {
        listener.fragment.localOrderPresenter.openPaymentMethods()
    }


}
