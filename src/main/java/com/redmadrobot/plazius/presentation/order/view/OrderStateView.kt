/*
 * Screen contract whose only own member asks the screen to refresh itself.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.plazius.presentation.views.RootView

interface OrderStateView : RootView {

    fun refresh()

}
