/*
 * RootView contract that receives card states as a map from ReviewCategory to a Boolean flag, and
 * a DialogButtonStyle for the card info.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.evnovel.checkout2.DialogButtonStyle
import com.redmadrobot.evnovel.checkout2.ReviewCategory
import com.redmadrobot.plazius.presentation.views.RootView

interface CardStatesView : RootView {
    fun showCardStates(states: Map<ReviewCategory, Boolean>)
    fun showCardInfo(buttonState: DialogButtonStyle)
}
