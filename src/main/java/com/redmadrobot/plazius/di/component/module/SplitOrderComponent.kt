package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.presentation.main.di.SplitOrderPresenter
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter
import com.redmadrobot.plazius.ui.dialog.splitorder.SplitOrderDialog
import com.redmadrobot.evnovel.ui.view.split_order.SplitOrderBottomPanelLayout

/**
 * Injection points for split order presenters, dialog and bottom panel.
 */
interface SplitOrderComponent {

    interface Builder {
        fun build(): SplitOrderComponent
    }

    fun inject(splitOrderPresenter: SplitOrderPresenter)
    fun inject(subOrderWaitingPresenter: SubOrderWaitingPresenter)
    fun inject(splitOrderDialog: SplitOrderDialog)
    fun inject(splitOrderBottomPanelLayout: SplitOrderBottomPanelLayout)
}
