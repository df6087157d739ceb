/*
 * On click, passes a new OpenPromocodeAction to debounceClick instead of opening the screen
 * directly.
 */
package ru.evnovel.guestapp.ui.fragment.order

import android.view.View
import com.redmadrobot.evnovel.ui.debounceClick

internal class OpenPromocodeClick(val fragment: CheckFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        debounceClick(touchEvent = OpenPromocodeAction(this))
    }
}
