/*
 * RootView contract that binds a CheckInState and exposes a separate load call.
 */
package com.redmadrobot.evnovel.presentation.root

import com.redmadrobot.plazius.checkin.state.CheckInState
import com.redmadrobot.plazius.presentation.views.RootView

interface SelectionView : RootView {
    fun bind(checkInState: CheckInState)
    fun load()
}
