/*
 * On click, passes a new OpenPaymentMethodsSecondAction to debounceClick instead of calling the
 * presenter itself.
 */
package ru.evnovel.guestapp.ui.fragment.order

import android.view.View
import com.redmadrobot.evnovel.ui.debounceClick

internal class OpenPaymentMethodsSecondClick(val fragment: CheckFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        debounceClick(touchEvent = OpenPaymentMethodsSecondAction(this))
    }
}
