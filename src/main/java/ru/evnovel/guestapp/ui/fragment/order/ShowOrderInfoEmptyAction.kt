/*
 * A callback that does nothing, shared as a single object.
 */
package ru.evnovel.guestapp.ui.fragment.order

internal object ShowOrderInfoEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
