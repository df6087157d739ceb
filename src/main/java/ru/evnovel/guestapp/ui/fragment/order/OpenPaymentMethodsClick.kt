/*
 * On click, hands a new OpenPaymentMethodsAction to debounceClick rather than calling the
 * presenter directly.
 */
package ru.evnovel.guestapp.ui.fragment.order

import android.view.View
import com.redmadrobot.evnovel.ui.debounceClick

internal class OpenPaymentMethodsClick(val fragment: CheckFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        debounceClick(touchEvent = OpenPaymentMethodsAction(this))
    }
}
